/*
 * Builds a paged list dialog on top of the status dialog base. initView finds the refresh layout
 * and RecyclerView in the list layout, then attaches a layout manager and the subclass adapter;
 * onBindListeners wires pull-to-refresh and load-more. Refresh resets the page counter to the
 * first page and load-more advances it, and each then calls loadPage, which a subclass fills in.
 * Results come back through setData or handleListData, which replace or append rows and stop the
 * spinner, while showLoadError covers failures and steps the counter back when a later page fails.
 * onDestroyView detaches listeners and nulls the views, so results that arrive later are dropped.
 */
package com.mivafen.mobile.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.image.ImageRequestController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivafen.mobile.R;
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager;
import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.util.util.NetworkUtils;

import java.util.List;

public abstract class BaseMvpListStatusDialogFragment<T extends BaseQuickAdapter, V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpStatusDialogFragment<V, P> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 视图
     */
    public RecyclerView recyclerView;
    /**
     * 刷新视图
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * 适配器
     */
    public T adapter;
    /**
     * 第一页为1
     */
    private final int firstPage = 1;
    /**
     * 当前页
     */
    private int page = firstPage;
    /**
     * 每页大小
     */
    public int pageSize = 20;
    /**
     * Pauses image requests while the list is dragged or settling and resumes them once it stops.
     * Both steps are skipped when the host activity is missing, finishing or destroyed.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (checkActivityValid()) {
                        //恢复图片的加载
                        ImageRequestController.with(context).resumeRequests();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (checkActivityValid()) {
                        //停止图片的加载
                        ImageRequestController.with(context).pauseRequests();
                    }
                    break;
            }
        }
    };

    /**创建适配器*/
    protected abstract T createAdapter();

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        // Resetting here means a recreated view starts paging from the first page again.
        page = firstPage;
        refreshLayout = view.findViewById(R.id.srl_base_refresh);
        recyclerView = view.findViewById(R.id.rv_base_list);
        // Runs after both views are found but before the layout manager and adapter are attached,
        // so a subclass hook can adjust the views first.
        onInitViews(view);
        //设置RecyclerView样式
        recyclerView.setHasFixedSize(true);
        refreshLayout.setColorSchemeResources(R.color.black);
        RecyclerView.LayoutManager layoutManager = createLayoutManager();

        // Recycle-on-detach is set only when the created manager is a LinearLayoutManager or a
        // subclass of it.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setRecycleChildrenOnDetach(true);
        }

        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(layoutManager);
        // The cast requires any non-null item animator to be a DefaultItemAnimator. Turning off
        // change animations drops the cross-fade when a changed item is rebound.
        if(recyclerView.getItemAnimator()!= null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = createAdapter();
        // Must run before setAdapter, because RecyclerView refuses to change stable ids once the
        // adapter has observers. They are only turned on when the adapter supplies its own item ids.
        if (BaseMvpListFragment.overridesItemId(adapter))
            adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    protected boolean isDataEmpty(){
        // True when the adapter has not been created, or was released in onDestroyView, or when
        // its data list is empty.
        return this.adapter == null || CollectionUtils.isEmpty(this.adapter.getData());
    }

    /**加载数据*/
    public void loadPage() {}

    @Override
    protected void startLoading() {
        // Called from the base onViewCreated after initView and onBindListeners, so refreshLayout
        // is already set when refreshOrShowLoading uses it.
        this.refreshOrShowLoading();
        this.onStartLoading();
    }

    protected void onStartLoading() {
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new NoBugLinearLayoutManager(this.context);
    }

    protected void onInitViews(View view){

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void onBindListeners() {
        // The hook runs before the two flags are read, so a subclass can prepare any state that
        // isRefreshEnabled or isLoadMoreEnabled depend on.
        onBeforeBindListeners();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setEnabled(isRefreshEnabled());
        }
        if (adapter != null) {
            boolean loadMoreEnabled = isLoadMoreEnabled();
            adapter.setEnableLoadMore(loadMoreEnabled);
            // The load-more listener is registered only when load-more is enabled.
            if (loadMoreEnabled) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        }
    }

    protected void onBeforeBindListeners() {

    }

    public boolean isLoadMoreEnabled() {
        return true;
    }
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Page goes back to 1 before loadPage runs, so loadPage reads getPage() as 1 and
        // handleListData replaces the list with the result.
        this.page = this.firstPage;
        this.loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is incremented before loading, for example from 1 to 2. If page 2 fails,
        // handleListData or showLoadError decrements it back to 1, so the next load-more asks for
        // page 2 again.
        ++this.page;
        this.loadPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Routes a result by page and content. A non-empty first page replaces the rows and a
     * non-empty later page appends them. An empty first page shows the no-data or network-error
     * view, and an empty later page ends or fails load-more depending on the network.
     */
    protected <D> void handleListData(List<D> data, String noDataMessage,int resid) {
        // These fields are nulled in onDestroyView, so a result delivered after the view is gone
        // is ignored.
        if (this.refreshLayout == null || this.adapter == null || this.recyclerView == null) {
            return;
        }
        // Clears any loading or no-data child fragment before the list or a new status is shown.
        hideStatus();
        if (CollectionUtils.isNotEmpty(data)) {
            if (this.page == this.firstPage) {
                this.refreshLayout.setRefreshing(false);
                this.adapter.setNewData(data);
                // Turns load-more off when the first page does not fill the RecyclerView.
                this.adapter.disableLoadMoreIfNotFullPage(this.recyclerView);
            } else {
                this.adapter.addData(data);
                this.adapter.loadMoreComplete();
            }
        } else if (this.page == this.firstPage) {
            // An empty first page clears the old rows before the status view is shown.
            this.adapter.setNewData(null);
            this.refreshLayout.setRefreshing(false);
            // With the network up, the empty result is shown as no data using resid and
            // noDataMessage; otherwise the network-error view appears instead.
            if (NetworkUtils.isNetworkStrictlyAvailable()) {
                showNoData(resid,noDataMessage);
            } else {
                this.showNetworkErr();
            }

        } else if (NetworkUtils.isNetworkStrictlyAvailable()) {
            // Example: page 3 comes back empty while online, so load-more ends and page stays at
            // 3.
            this.adapter.loadMoreEnd(true);
        } else {
            // When offline the counter steps back, for example from 3 to 2, so a retried load-more
            // requests page 3 again.
            --this.page;
            this.adapter.loadMoreFail();
        }
    }

    /**
     * A failed load: the refresh spinner stops; on the first page the network-error view is
     * shown (with message as a toast when given), a later page marks load-more as failed.
     */
    protected void showLoadError(String message) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (page == firstPage) {
            showNetworkErr();
        } else if (adapter != null) {
            --page;
            adapter.loadMoreFail();
        }
        // The toast is shown for any page, not only the first, whenever message is non-empty and
        // the fragment still has a context.
        if (message != null && !message.isEmpty() && getContext() != null) {
            android.widget.Toast.makeText(getContext(), message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onReloadData() {
        // Reached through getLoadListener from the no-data view. The reset makes the reload start
        // at page 1, and onReload is the subclass hook that issues the request.
        this.page = this.firstPage;
        this.refreshOrShowLoading();
        this.onReload();
    }

    protected void onReload() {
    }

    /**
     * 刷新或者加载状态
     */
    private void refreshOrShowLoading() {
        // With the default shouldShowLoading of false the swipe spinner is used, so refreshLayout
        // must be non-null here.
        if(shouldShowLoading()) {
            this.showLoading();
        } else {
            this.refreshLayout.setRefreshing(true);
        }
    }

    public boolean shouldShowLoading(){
        return false;
    }


    protected <D> void setData(List<D> data) {
        // An empty message and image resource 0 are passed on to showNoData when the first page
        // comes back empty.
        handleListData(data, "",0);
    }

    protected <D> void setDataWithMessage(List<D> data, String noDataMessage) {
        handleListData(data, noDataMessage,0);
    }

    protected int getPage() {
        return this.page;
    }

    protected void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onDestroyView() {
        // super runs first and ends the CoreManager registration in the base class before the
        // views are released.
        super.onDestroyView();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.setRecyclerListener(null);
            recyclerView = null;
        }
        // Nulling the adapter also makes isDataEmpty return true and handleListData return early
        // until initView runs again.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.setOnItemClickListener(null);
            adapter.setOnItemChildClickListener(null);
            adapter = null;
        }
    }
}
