/*
 * Turns the swipe-to-refresh layout and RecyclerView found in a given view into a paged list:
 * subclasses supply the row layout, and a delegate fetches each page. Pull-to-refresh, a status
 * reload or doLoadNextPageData resets the page counter to the start page before asking the
 * delegate, while reaching the list end increments it first. The delegate hands results back
 * through fillInItemsByPageIndex, which replaces data when the counter equals the start page and
 * appends otherwise. Because the listeners and fillInItemsByPageIndex share that counter, each
 * page's results should be filled in before another request moves it.
 */
package com.pelridor.xchat_core.wrapper

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.common.widget.StatusLayout
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.NetworkUtils

private const val TAG = "ItemListViewWrapper"

/**
 * Registers itself as the adapter's click listeners and as the pager state wrapper's delegate, so
 * those callbacks come back to this instance.
 */
abstract class ItemListViewWrapper<T>(
    private val _activity: FragmentActivity,
    _view: View
) : DefaultLifecycleObserver, ActivityPagerStateWrapperDelegate, ItemListCallback<T>,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The given view must contain both the refresh layout and the recycler view ids, since these
     * properties are non-null; only the status layout may be absent.
     */
    private val swipeToRefreshView: SwipeRefreshLayout =
        _view.findViewById(R.id.common_id_swipe_refresh_layout)
    protected val stateView: StatusLayout? = _view.findViewById(R.id.status_layout)

    private val recyclerView: RecyclerView =
        _view.findViewById(R.id.common_id_recycler_view)

    /**
     * Each use reads these through a null-safe call, because they can read back null.
     */
    var _adapter: GenericQuickAdapter<T>? by WeakReferenceDelegate()
    var _itemListViewWrapperDelegate: ItemListViewWrapperDelegate<T>? by WeakReferenceDelegate()

    /**
     * Restarting at the start page makes fillInItemsByPageIndex replace the list rather than
     * append to it.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        _currentPage = setDefaultPageStart()
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    /**
     * The counter moves before the request; if that page then fails offline,
     * fillInItemsByPageIndex steps it back, e.g. 3 becomes 2 again.
     */
    private val requestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        _currentPage++
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    private var _pageSize = 20
    private val _activityPagerStateWrapper: ActivityPagerStateWrapper

    /**
     * Compared with setDefaultPageStart() to tell a first page, which replaces data, from a later
     * one, which appends.
     */
    private var _currentPage: Int = setDefaultPageStart()


    val currentPage: Int
        get() = _currentPage

    /**
     * Returns the adapter's own list, or an empty list when there is no adapter or its data is
     * null.
     */
    val data: List<T> get() {
        val adapter = _adapter
        return if (adapter != null && adapter.data != null) {
            adapter.data
        } else emptyList()
    }

    /**
     * Only resets the counter; no request is made.
     */
    fun resetCurrentPage() {
        _currentPage = setDefaultPageStart()
    }

    override fun isAutoClearWhenRefreshError(): Boolean {
        return super.isAutoClearWhenRefreshError()
    }

    /**
     * Reached through the pager state wrapper set up in init, and reloads from the start page.
     */
    override fun activityPagerStateWrapperDelegateReload() {
        _currentPage = setDefaultPageStart()
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    override fun enableLoadMore(): Boolean {
        return super.enableLoadMore()
    }

    override fun enableRefresh(): Boolean {
        return super.enableRefresh()
    }

    /**
     * Read once in init to build the adapter.
     */
    abstract fun getLayoutResId(): Int

    abstract fun convert(baseViewHolder: BaseViewHolder, item: T)

    // optional

    open fun setDefaultPageStart(): Int {
        // Called on every comparison, so an override must keep returning the same value.
        return 1
    }

    open fun setDefaultPageSize(): Int {
        return _pageSize
    }

    /**
     * Returning null adds no decoration in init.
     */
    open fun addItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * If the result is a LinearLayoutManager, init turns on recycleChildrenOnDetach.
     */
    open fun initManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_activity)
    }

    /**
     * The adapter argument is ignored; the item comes from _adapter's data, and an empty list,
     * out-of-range position or null item stops without notifying the delegate.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val data = _adapter?.data
        val item = if (data != null && data.isNotEmpty() && position >= 0 && position < data.size) data[position] else return
        if (item != null) {
            _itemListViewWrapperDelegate?.listViewControllerOnItemChildSelected(item, position, view)
        }
    }

    /**
     * Same lookup and guards as for child clicks, but the clicked view is not passed on.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = _adapter?.data
        val item = if (data != null && data.isNotEmpty() && position >= 0 && position < data.size) data[position] else return
        if (item != null) {
            _itemListViewWrapperDelegate?.listViewControllerOnItemSelected(item, position)
        }
    }

    /**
     * Any load-more still in progress is completed first, then the spinner is shown and the start
     * page is requested.
     */
    fun doLoadNextPageData() {
        _currentPage = setDefaultPageStart()
        if (_adapter?.isLoading == true) {
            _adapter?.loadMoreComplete()
        }
        swipeToRefreshView.isRefreshing = true
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    open fun fillInItemsByPageIndex(items: List<T>?) {
        // No placeholder image and an empty description.
        fillInItemsByPageIndex(items, 0, "")
    }

    /**
     * Expected after each refreshOrLoadMore; the branch depends on whether items are empty and
     * whether the counter is at the start page.
     */
    open fun fillInItemsByPageIndex(
        items: List<T>?,
        placeHolderRes: Int = 0,
        placeHolderDescription: CharSequence? = null
    ) {
        // Hidden every time, even when an empty result below shows a new status.
        _activityPagerStateWrapper.hideStatus()
        if (!items.isNullOrEmpty()) {
            if (_currentPage == setDefaultPageStart()) {
                swipeToRefreshView.isRefreshing = false
                _adapter?.setNewData(items)
                // A first page too short to fill the screen switches load-more off.
                _adapter?.disableLoadMoreIfNotFullPage(recyclerView)
            } else {
                _adapter?.addData(items)
                _adapter?.loadMoreComplete()
            }
        } else {
            if (_currentPage == setDefaultPageStart()) {
                swipeToRefreshView.isRefreshing = false
                // When this returns false, an empty first page leaves the old items in place and
                // only stops the spinner.
                if (isAutoClearWhenRefreshError()) {
                    LogUtil.d(TAG, "fillInItemsByPageIndex --> isAutoClearWhenRefreshError : true")
                    _adapter?.setNewData(null)

                    // With network, an empty result means no data; without network, a network
                    // error is shown.
                    if (NetworkUtils.isNetworkStrictlyAvailable(BasicConfig.appContext)) {
                        _activityPagerStateWrapper.showNoData(
                            placeHolderRes,
                            placeHolderDescription
                        )
                    } else {
                        _activityPagerStateWrapper.showNetworkErr()
                    }
                } else {
                    LogUtil.d(
                        TAG,
                        "fillInItemsByPageIndex --> isAutoClearWhenRefreshError : false"
                    )
                }
            } else {
                // An empty later page with network means no more data; offline, the counter rolls
                // back so a retry asks for the same page, e.g. a failed page 4 is requested as 4
                // again.
                if (NetworkUtils.isNetworkStrictlyAvailable(BasicConfig.appContext)) {
                    _adapter?.loadMoreEnd(true)
                } else {
                    _currentPage--
                    _adapter?.loadMoreFail()
                }
            }
        }
    }

    /**
     * The adapter must exist before load-more is set on it, and the layout manager is assigned
     * before the adapter.
     */
    init {

        _activityPagerStateWrapper = ActivityPagerStateWrapper(_activity)
        _activityPagerStateWrapper._delegate = this

        val itemDecoration = addItemDecoration()
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration)
        }

        val layoutManager = initManager()
        if (layoutManager is LinearLayoutManager) {
            layoutManager.recycleChildrenOnDetach = true
        }

        _adapter = GenericQuickAdapter<T>(getLayoutResId()).apply {
            itemListViewWrapperDelegate = this@ItemListViewWrapper
            onItemChildClickListener = this@ItemListViewWrapper
            onItemClickListener = this@ItemListViewWrapper
            setHasStableIds(true)
        }

        swipeToRefreshView.setColorSchemeResources(R.color.black)
        swipeToRefreshView.setOnRefreshListener(onRefreshListener)
        // Read once here, so later changes to enableRefresh() have no effect.
        swipeToRefreshView.isEnabled = enableRefresh()

        val adapter = _adapter
        if (adapter != null) {
            // Read once; the load-more listener is attached only when enabled.
            val loadMoreEnabled = enableLoadMore()
            adapter.setEnableLoadMore(loadMoreEnabled)
            if (loadMoreEnabled) {
                adapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView)
            }
        }
        val animator = recyclerView.itemAnimator
        if (animator is DefaultItemAnimator) {
            // Stops the cross-fade when a single row is changed through setData or
            // notifyItemChanged.
            animator.supportsChangeAnimations = false
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = _adapter
    }


    /**
     * Clears listeners and empties the adapter's list without notifying the adapter.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        swipeToRefreshView.isRefreshing = false
        swipeToRefreshView.setOnRefreshListener(null)
        swipeToRefreshView.clearAnimation()

        _adapter?.let {
            it.onItemChildClickListener = null
            it.onItemLongClickListener = null
            it.onItemClickListener = null
            it.data.clear()
        }
        super.onDestroy(owner)
    }

    fun notifyItemRangeChanged() {
        _adapter?.let {
            // Rebinds every current row without changing the data.
            it.notifyItemRangeChanged(0, it.itemCount)
        }
    }

    open fun notifyItemChanged(item: T, position: Int) {
        // A null item throws here.
        _adapter?.setData(position, item!!)
    }

}
