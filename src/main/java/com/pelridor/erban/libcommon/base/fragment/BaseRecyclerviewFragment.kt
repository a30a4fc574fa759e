package com.pelridor.erban.libcommon.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Paged list fragment: loadData fetches page currentPage (startPage first), the rows are bound
 * with view bindings, pull-to-refresh reloads from startPage and scrolling to the end loads the
 * next page while the last one was full.
 */
abstract class BaseRecyclerviewFragment<T, VB : ViewBinding> : BaseFragment() {

    class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var contentLayout: FrameLayout
    private var emptyView: View? = null
    private var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    private var loadJob: Job? = null
    private var hasMore = false

    /** The rows shown, in order. */
    val dataList: ArrayList<T> = ArrayList()

    /** Number of the first page. */
    open val startPage: Int = 1

    /** Number of the page the next load asks for. */
    var currentPage: Int = -1

    /** An adapter of the subclass's own to show dataList with; null for the built-in one. */
    open val customAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?
        get() = null

    override fun getRootLayoutId(): Int = 0

    abstract fun createViewHolder(parent: ViewGroup): BindingViewHolder<VB>

    abstract fun bindItem(holder: BindingViewHolder<VB>, position: Int, item: T)

    /**
     * Loads one page; the result is a ServiceResult whose data is the page's list. A null or
     * failed result ends the load without changing the rows.
     */
    abstract suspend fun loadData(page: Int, pageSize: Int): Any?

    open fun isRefreshEnabled(): Boolean = true

    open fun isLoadMoreEnabled(): Boolean = false

    open fun getPageSize(): Int = 20

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    /** View shown while there are no rows; null for none. */
    open fun createEmptyView(root: ViewGroup): View? = null

    /** Whether a page was full, so that another one may follow. */
    open fun isFullPage(it: List<T>): Boolean = it.size >= getPageSize()

    /** True when the list is complete and no further page is asked for. */
    open fun isNoMoreData(): Boolean = false

    /** Changes a loaded page before it is shown. */
    open fun filterData(page: Int, list: ArrayList<T>): ArrayList<T> = list

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        recyclerView = RecyclerView(context)
        contentLayout = FrameLayout(context)
        contentLayout.addView(recyclerView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        refreshLayout = SwipeRefreshLayout(context)
        refreshLayout.addView(contentLayout, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return refreshLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = createLayoutManager()
        adapter = customAdapter ?: ItemAdapter()
        recyclerView.adapter = adapter
        refreshLayout.isEnabled = isRefreshEnabled()
        refreshLayout.setOnRefreshListener { resetData() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && loadJob?.isActive != true) {
                    requestData()
                }
            }
        })
        if (currentPage < 0) {
            currentPage = startPage
        }
        if (dataList.isEmpty()) { // rows handed in by setData before the view was made stay
            requestData()
        }
    }

    override fun onDestroyView() {
        loadJob?.cancel()
        loadJob = null
        emptyView = null
        super.onDestroyView()
    }

    /** Loads page currentPage; the first page replaces the rows, a later one is appended. */
    fun requestData() {
        if (view == null) {
            return
        }
        if (currentPage < 0) {
            currentPage = startPage
        }
        val page = currentPage
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val result = try {
                loadData(page, getPageSize())
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                ServiceResult.error<Any>(e)
            }
            refreshLayout.isRefreshing = false
            onPageLoaded(page, result as? ServiceResult<*>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onPageLoaded(page: Int, result: ServiceResult<*>?) {
        if (result == null || !result.isSuccess) {
            result?.message?.takeIf { it.isNotEmpty() }?.let { toast(it) }
            updateEmptyView()
            return
        }
        val list = (result.data as? List<T>) ?: emptyList()
        val rows = filterData(page, ArrayList(list))
        if (page == startPage) {
            dataList.clear()
        }
        dataList.addAll(rows)
        adapter?.notifyDataSetChanged()
        hasMore = isLoadMoreEnabled() && !isNoMoreData() && isFullPage(list)
        currentPage = page + 1
        updateEmptyView()
    }

    /** Starts over from the first page. */
    fun resetData() {
        currentPage = startPage
        requestData()
    }

    /** Shows the given rows in place of the current ones. */
    fun setData(list: List<T>) {
        val rows = ArrayList(list)
        dataList.clear()
        dataList.addAll(rows)
        adapter?.notifyDataSetChanged()
        updateEmptyView()
    }

    fun buildSuccessResult(list: List<T>): ServiceResult<List<T>> {
        return ServiceResult<List<T>>().setCode(ServiceResult.SC_SUCCESS).setData(list)
    }

    private fun updateEmptyView() {
        if (view == null) {
            return
        }
        if (dataList.isEmpty()) {
            if (emptyView == null) {
                emptyView = createEmptyView(contentLayout)?.also {
                    if (it.parent == null) {
                        contentLayout.addView(it)
                    }
                }
            }
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    private inner class ItemAdapter : RecyclerView.Adapter<BindingViewHolder<VB>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> =
            createViewHolder(parent)

        override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
            bindItem(holder, position, dataList[position])
        }

        override fun getItemCount(): Int = dataList.size
    }
}
