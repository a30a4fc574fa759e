/*
 * Turns a view holding a swipe-refresh layout, a RecyclerView and an optional StatusLayout into a
 * paged list with several item types. Pull-to-refresh, status-page reload and doRequestPageData
 * reset _currentPage to the start page, and load-more increments it. Each of them then asks the
 * delegate's refreshOrLoadMore for that page. The result comes back through
 * fillInItemsByPageIndex, which compares _currentPage with the start page to decide between
 * replacing and appending data, and which empty or network state to show. Subclasses supply the
 * layout, the item types and the binding, and item clicks are forwarded to the delegate.
 */
package com.pelridor.xchat_core.wrapper

import android.util.SparseIntArray
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.common.widget.StatusLayout
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.NetworkUtils

private const val TAG = "ItemMultiListViewWrapper"

abstract class ItemMultiListViewWrapper<T : MultiItemEntity>(private val _activity: FragmentActivity, _view: View) : DefaultLifecycleObserver,
    ActivityPagerStateWrapperDelegate, ItemListCallback<T>, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {

    private val swipeToRefreshView: SwipeRefreshLayout = _view.findViewById<SwipeRefreshLayout>(R.id.common_id_swipe_refresh_layout)

    protected val stateView: StatusLayout? = _view.findViewById<StatusLayout>(R.id.status_layout)

    private val recyclerView: RecyclerView = _view.findViewById<RecyclerView>(R.id.common_id_recycler_view)

    private var _adapter: GenericMultiQuickAdapter<T>? by WeakReferenceDelegate()

    var _itemListViewWrapperDelegate: ItemListViewWrapperDelegate<T>? by WeakReferenceDelegate()

    /**
     * A refresh always restarts from the start page, which is 1 by default, whatever page was
     * loaded before.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        _currentPage = setDefaultPageStart()
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    /**
     * The page is advanced before the request, so a list on page 2 asks for page 3.
     * fillInItemsByPageIndex steps it back if that load fails offline.
     */
    private val requestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        _currentPage++
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    private var _pageSize = 20

    open fun setDefaultPageSize(): Int = _pageSize

    open fun setDefaultPageStart(): Int = 1

    private var _currentPage: Int = setDefaultPageStart()

    /**
     * The status wrapper calls activityPagerStateWrapperDelegateReload on this instance when the
     * user retries from a status page.
     */
    private val _activityPagerStateWrapper = ActivityPagerStateWrapper(_activity).apply { _delegate = this@ItemMultiListViewWrapper }

    abstract fun getLayoutResId(): Int

    abstract fun addItemType(): SparseIntArray

    abstract fun convert(holder: BaseViewHolder, item: T)

    open fun initManager(): RecyclerView.LayoutManager = LinearLayoutManager(_activity)

    open fun addItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun activityPagerStateWrapperDelegateReload() {
        _currentPage = setDefaultPageStart()
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    /**
     * Any load-more still in flight is completed first, so its footer is not left running while
     * the refresh spinner is shown for the first-page request.
     */
    fun doRequestPageData() {

        _currentPage = setDefaultPageStart()

        if (_adapter?.isLoading == true) {
            _adapter?.loadMoreComplete()
        }

        swipeToRefreshView.isRefreshing = true
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    /**
     * The caller must pass the result for the page that was last requested, because
     * replace-versus-append is decided from _currentPage, not from pageIndex. pageIndex only
     * reaches showNoData.
     */
    fun fillInItemsByPageIndex(list: List<T>?, pageIndex: Int = 0, message: CharSequence? = null) {

        _activityPagerStateWrapper.hideStatus()

        // An empty first page clears the list only when isAutoClearWhenRefreshError is true. It
        // then shows either no-data or a network error, depending on connectivity; otherwise the
        // old items stay.
        if (list.isNullOrEmpty()) {

            if (_currentPage == setDefaultPageStart()) {

                swipeToRefreshView.isRefreshing = false

                if (isAutoClearWhenRefreshError()) {
                    LogUtil.d(TAG, "fillInItemsByPageIndex --> isAutoClearWhenRefreshError : true")
                    _adapter?.setNewData(null)
                    if (NetworkUtils.isNetworkStrictlyAvailable(BasicConfig.INSTANCE.appContext)) {
                        _activityPagerStateWrapper.showNoData(pageIndex, message)
                    } else {
                        _activityPagerStateWrapper.showNetworkErr()
                    }
                } else {
                    LogUtil.d(TAG, "fillInItemsByPageIndex --> isAutoClearWhenRefreshError : false")
                }

            } else {

                if (NetworkUtils.isNetworkStrictlyAvailable(BasicConfig.INSTANCE.appContext)) {
                    _adapter?.loadMoreEnd()
                } else {
                    _currentPage--
                    _adapter?.loadMoreFail()
                }

            }

        } else {

            // A first page replaces all data, and load-more is switched off when the items do not
            // fill the RecyclerView.
            if (_currentPage == setDefaultPageStart()) {
                swipeToRefreshView.isRefreshing = false
                _adapter?.setNewData(list)
                _adapter?.disableLoadMoreIfNotFullPage(recyclerView)
            } else {
                _adapter?.addData(list)
                _adapter?.loadMoreComplete()
            }

        }

    }

    /**
     * This only runs if the wrapper has been added as an observer of a lifecycle. It detaches the
     * listeners and empties the adapter's data.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        swipeToRefreshView.apply {
            isRefreshing = false
            setOnRefreshListener(null)
            clearAnimation()
        }
        _adapter?.apply {
            setOnItemChildClickListener(null)
            setOnItemClickListener(null)
            data.clear()
        }
        super.onDestroy(owner)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The bounds check skips stale or negative positions, for example -1, instead of throwing.
        _adapter?.data?.takeIf { it.isNotEmpty() && position >= 0 && position < it.size }
            ?.get(position)
            ?.apply {
                _itemListViewWrapperDelegate?.listViewControllerOnItemChildSelected(this, position, view)
            }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        _adapter?.data?.takeIf { it.isNotEmpty() && position >= 0 && position < it.size }
            ?.get(position)
            ?.apply {
                _itemListViewWrapperDelegate?.listViewControllerOnItemSelected(this, position)
            }

    }

    /**
     * This runs after every property above has been initialised, so the listeners and the status
     * wrapper already exist when they are attached here.
     */
    init {
        recyclerView.apply {
            addItemDecoration()?.let {
                addItemDecoration(it)
            }
            val m = initManager()
            if (m is LinearLayoutManager) {
                m.recycleChildrenOnDetach = true
            }

            // The adapter receives this wrapper as its ItemListCallback, which supplies the
            // subclass's layout, item types and convert.
            _adapter = GenericMultiQuickAdapter<T>(this@ItemMultiListViewWrapper).apply {
                onItemChildClickListener = this@ItemMultiListViewWrapper
                onItemClickListener = this@ItemMultiListViewWrapper
                setHasStableIds(true)
            }

            swipeToRefreshView.apply {
                setColorSchemeResources(R.color.black)
                setOnRefreshListener(onRefreshListener)
                isEnabled = enableRefresh()
            }
            _adapter?.apply {
                val load = enableLoadMore()
                setEnableLoadMore(load)
                // The load-more listener is only registered when enableLoadMore returns true.
                if (load) {
                    setOnLoadMoreListener(requestLoadMoreListener, recyclerView)
                }
            }

            (recyclerView.itemAnimator as? DefaultItemAnimator)?.apply {
                supportsChangeAnimations = false
            }

            layoutManager = m

            setHasFixedSize(true)
            adapter = _adapter
        }
    }

}
