/*
 * Base fragment for a paged list that combines a pull-to-refresh layout, a RecyclerView and a
 * quick adapter. onFindViews binds the views and builds the adapter, and onSetListener then wires
 * the refresh and load-more callbacks to this class. onRefresh resets currentPage to firstPage and
 * onLoadMoreRequested advances it, after which subclasses fetch in fetchData and fetchPage.
 * Subclasses hand results back to showListData, which reads the same currentPage to decide whether
 * to replace or append data. onDestroyView detaches everything so late callbacks are ignored.
 */
package com.mivafen.mobile.base.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivafen.mobile.R;
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager;
import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.util.util.NetworkUtils;

import java.util.List;

public abstract class BaseMvpListFragment<T extends BaseQuickAdapter, V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpFragment<V, P> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /** 主视图 */
    public RecyclerView recyclerView;

    /** 适配器 */
    public T adapter;

    /** 下拉刷新控件 */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 分页策略
     * 补充：大多数项目的首页是1；你可以修改为0
     */
    private int firstPage = 1;
    /**
     * Page number of the request in flight. While it equals firstPage, the next result replaces
     * the list instead of extending it.
     */
    private int currentPage = 1;

    /** 一页请求的数据的条数 */
    public int pageSize = 20;

    /**
     * 创建该 Fragment 的适配器
     */
    protected abstract T createAdapter();

    /**
     * 读取从上个界面传递过来的数据
     */
    protected void readArguments(Bundle bundle) {
    }

    /**
     * 初始化监听事件
     */
    protected void initListeners() {
    }

    /**
     * 视图已经创建/绑定完成
     */
    protected void onViewsReady() {
    }

    /**
     * 绑定适配器监听事件，在onViewsReady方法前执行
     */
    public void onAdapterReady() {
    }

    /**
     * 加载数据
     * 如果首页有通用数据，也可直接在此方法加载后，在fetchPage(boolean isRefresh)方法中读取
     */
    public void loadData() {
    }

    /**
     * 如果fragment分首页和订阅等页面，可在fetchData加载不分页的数据，fetchPage加载分页的数据。
     */
    public void fetchData() {
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否刷新页面
     */
    public void fetchPage(boolean isRefresh) {
    }

    /**
     * 初始化
     */
    @Override
    public void initiate() {
        // Shows the busy state before loadData, so a subclass that finishes loading synchronously
        // can clear it again through showListData.
        showRefreshing();
        loadData();
    }

    protected int getCurrentPage() {
        return currentPage;
    }

    protected void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 显示刷新状态
     */
    protected void showRefreshing() {
        if (useLoadingView()) {
            showLoading();
        } else {
            // Relies on onFindViews having already assigned swipeRefreshLayout; otherwise this
            // dereferences null.
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 是否使用loading风格的刷新
     *
     * @return true loading 风格，false 下拉刷新风格
     */
    public boolean useLoadingView() {
        return false;
    }

    /**
     * 初始化 Recycler items
     */
    protected void setupViews() {
    }

    /**
     * 重新加载
     */
    protected void onReload() {
    }

    /**
     * 是否能加载更多
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 开启下拉刷新
     *
     * @return true 开启 ，false 关闭
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * 传人 RecyclerView 的布局管理器
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new NoBugLinearLayoutManager(mContext);
    }

    /**
     * 适配器不存在或没有数据时返回 true
     */
    protected boolean isAdapterEmpty(){
        // Exact complement of hasAdapterData below: a null adapter counts as empty.
        return adapter == null || CollectionUtils.isEmpty(adapter.getData());
    }

    protected boolean hasAdapterData(){
        return adapter != null && CollectionUtils.isNotEmpty(adapter.getData());
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_base_list;
    }

    @Override
    public void onFindViews() {

        // Arguments are read before setupViews and createAdapter, so both hooks can use the values
        // they set.
        if (getArguments() != null) {
            // 读取从其他界面传递过来的数据
            readArguments(getArguments());
        }

        // Resets paging each time the views are rebuilt, since the fields outlive a destroyed
        // view.
        currentPage = firstPage;

        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.srl_base_refresh);
        recyclerView = (RecyclerView) mView.findViewById(R.id.rv_base_list);

        setupViews();

        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.black);
        RecyclerView.LayoutManager manager = createLayoutManager();

        // Applies only to linear managers and subclasses; grid managers extend LinearLayoutManager
        // and are included.
        if (manager instanceof LinearLayoutManager)
            ((LinearLayoutManager) manager).setRecycleChildrenOnDetach(true);

        recyclerView.setLayoutManager(manager);

        // 去除不必要的动画效果
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // Hook order is fixed: createAdapter, then stable ids, then setAdapter, then
        // onAdapterReady, then onViewsReady.
        adapter = createAdapter();
        // Stable ids must be set before setAdapter; RecyclerView rejects this once the adapter has
        // observers. They are only turned on when the adapter supplies its own item ids.
        if (overridesItemId(adapter))
            adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        onAdapterReady();

        onViewsReady();
    }

    /**
     * Uses reflection because getMethod also finds inherited public methods. A subclass that
     * overrides getItemId reports itself as the declaring class. One that only inherits it reports
     * RecyclerView.Adapter, so the result is false.
     */
    public static boolean overridesItemId(RecyclerView.Adapter<?> a) {
        try {
            return a.getClass().getMethod("getItemId", int.class).getDeclaringClass()
                    != RecyclerView.Adapter.class;
        } catch (NoSuchMethodException e) {
            // getItemId(int) is public on every Adapter, so this branch is only a fallback that
            // keeps stable ids off.
            return false;
        }
    }

    @Override
    public void onReloadData() {
        // Reload starts again from the first page and shows the busy state before handing off to
        // the subclass hook.
        currentPage = firstPage;
        showRefreshing();
        onReload();
    }

    @Override
    public void onSetListener() {
        initListeners();

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            // The listener is attached even when refresh is disabled. Disabling the layout simply
            // stops the gesture from firing it.
            swipeRefreshLayout.setEnabled(isRefreshEnabled());
        }

        if (adapter != null) {
            boolean isLoadMoreEnabled = isLoadMoreEnabled();
            adapter.setEnableLoadMore(isLoadMoreEnabled);
            if (isLoadMoreEnabled) {
                // The load-more listener is only registered when enabled, so onLoadMoreRequested
                // never fires otherwise.
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        }
    }

    @Override
    public void onRefresh() {
        currentPage = firstPage;
        fetchData();
        fetchPage(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before fetching. showListData rolls it back if that page fails, so
        // a retry asks for the same page again.
        currentPage++;
        fetchData();
        fetchPage(false);
    }

    @Override
    public void onDestroyView() {

        // Each reference is nulled here, which is what makes the guard in showListData drop
        // results that arrive after the view is gone.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout.clearAnimation();
            swipeRefreshLayout = null;
        }

        if (adapter != null) {
            adapter.getData().clear();
            adapter.setOnItemClickListener(null);
            adapter.setOnItemChildClickListener(null);
            adapter = null;
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
            recyclerView.setRecyclerListener(null);
            recyclerView = null;
        }

        // Cleanup runs first and the superclass call comes last.
        super.onDestroyView();
    }

    /**
     * 显示列表数据，空列表时不带提示文案
     */
    protected <D> void showListData(List<D> datas) {
        showListData(datas, "", 0);
    }

    /**
     * 显示列表数据，空列表时显示指定文案
     */
    protected <D> void showListData(List<D> datas, String errorMessage) {
        showListData(datas, errorMessage, 0);
    }

    /**
     * 显示列表数据，首页时替换数据，其他页时追加数据
     */
    protected <D> void showListData(List<D> datas, String errorMessage, int errorCode) {
        // Skips the result when any view reference is null, for example when a request completes
        // after onDestroyView.
        if (swipeRefreshLayout == null || adapter == null || recyclerView == null) {
            return;
        }
        hideStatus();

        if (CollectionUtils.isNotEmpty(datas)) {
            // Branch on both data presence and page. First page with data: stop the spinner,
            // replace the list, and let the library turn off load-more if the rows don't fill the
            // screen. Later page: append and finish the load-more state.
            if (currentPage == firstPage) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(datas);

                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(datas);

                adapter.loadMoreComplete();
            }
        } else {
            if (currentPage == firstPage) {
                // An empty first page clears old rows and scrolls to the top. It then shows either
                // the no-data view with the given code and message, or the network error view when
                // the network check fails.
                adapter.setNewData(null);
                swipeRefreshLayout.setRefreshing(false);

                recyclerView.smoothScrollToPosition(0);
                if (NetworkUtils.isNetworkStrictlyAvailable(mContext)) {
                    showNoData(errorCode, errorMessage);
                } else {
                    showNetworkErr();
                }
            } else {
                if (NetworkUtils.isNetworkStrictlyAvailable(mContext)) {
                    // An empty later page with the network up marks the list as fully loaded.
                    adapter.loadMoreEnd(true);
                } else {
                    // With no network, the failed page is undone. For example, page 3 failing
                    // resets currentPage to 2, and the next load-more request asks for 3 again.
                    --currentPage;

                    adapter.loadMoreFail();
                }
            }
        }
    }
}
