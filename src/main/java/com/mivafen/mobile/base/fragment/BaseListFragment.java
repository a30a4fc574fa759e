/*
 * Abstract paged-list fragment on BaseFragment. onFindViews builds the refresh layout,
 * RecyclerView, layout manager and adapter, runs the setup hooks and shows the refresh indicator,
 * and onSetListener attaches refresh and load-more. currentPage is the shared paging state:
 * refresh and reload reset it to firstPage, load-more advances it, and each request passes through
 * loadInitialData and requestData to onLoadData. Subclasses hand results to setData2 or
 * handleListData, which replaces or appends rows and switches between the spinner, footer, empty
 * and network-error states; once onDestroyView drops the views, handleListData ignores results.
 */
package com.mivafen.mobile.base.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager;
import com.pelridor.erban.libcommon.base.fragment.BaseFragment;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.util.util.NetworkUtils;

import java.util.List;

public abstract class BaseListFragment<T>
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * True after an empty later page arrives while the network is up; any non-empty page sets it
     * back to false.
     */
    protected boolean loadEnd;
    /**
     * Subclasses may change it; onFindViews copies it into currentPage, so a changed start page
     * takes effect before the first request.
     */
    protected int firstPage = 1;
    protected int currentPage = firstPage;
    public int pageSize = 20;

    protected void setData2(List<T> datas) {
        // The empty text and icon come from getEmptyText and getEmptyIconRes, so overriding those
        // changes the empty view.
        handleListData(datas, getEmptyText(), getEmptyIconRes());
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new NoBugLinearLayoutManager(mContext);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_base_list;
    }

    @Override
    public void onFindViews() {
        if (getArguments() != null) {
            // Arguments are read first, before the list is built and before currentPage is reset
            // from firstPage.
            readArguments(getArguments());
        }
        currentPage = firstPage;
        refreshLayout = rootView.findViewById(R.id.srl_base_refresh);
        recyclerView = rootView.findViewById(R.id.rv_base_list);
        configureList();
        // Tells RecyclerView its own size does not depend on the adapter's contents, so item
        // changes do not request a layout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        refreshLayout.setColorSchemeResources(R.color.color_CCCCCC);
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setRecycleChildrenOnDetach(true);
        }
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = createAdapter();
        // Stable ids are used only when BaseMvpListFragment.overridesItemId returns true, and they
        // are set before setAdapter registers an observer.
        if (BaseMvpListFragment.overridesItemId(adapter))
            adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        initListConfig();
        onBeforeInit();
        // By default this only shows the refresh indicator; no page is requested here.
        startRefresh();
    }

    protected void onBeforeInit() {}
    public void initListConfig() {}

    @Override
    public void onRefresh() {
        currentPage = firstPage;
        // loadInitialData runs before every request, including refresh and load-more, not only the
        // first.
        loadInitialData();
        requestData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 2, a load-more makes currentPage 3 before requestData(false) runs.
        currentPage++;
        loadInitialData();
        requestData(false);
    }

    @Override
    public void onReloadData() {
        // A reload always restarts from the first page and goes through requestFirstPage.
        currentPage = firstPage;
        showRefreshing();
        requestFirstPage();
    }

    @Override
    public void onSetListener() {
        setupExtraListeners();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setEnabled(isRefreshEnabled());
        }
        if (adapter != null) {
            boolean enabled = isLoadMoreEnabled();
            adapter.setEnableLoadMore(enabled);
            if (enabled) {
                // The listener is registered only when load-more is enabled.
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        }
    }

    protected void readArguments(Bundle args) {}

    protected abstract BaseQuickAdapter createAdapter();

    protected void setupExtraListeners() {}

    public void loadInitialData() {}

    public void startRefresh() {
        showRefreshing();
    }

    /** Back to the first page with an empty list; nothing is requested. */
    public void resetList() {
        currentPage = firstPage;
        if (adapter != null) {
            adapter.setNewData(null);
        }
    }

    /** Back to the first page with the spinner, and requests it. */
    public void refreshData() {
        currentPage = firstPage;
        showRefreshing();
        requestData(true);
    }

    protected void requestFirstPage() {
        loadInitialData();
        requestData(true);
    }

    protected int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void initiate() {}

    /**
     * Requests the page getPage() names: the first page after a refresh or reload, the next one
     * after a load-more. The result goes to setListData.
     */
    public void onLoadData() {}

    /** refresh: the first page (currentPage already reset) or the next one. */
    public void requestData(boolean refresh) {
        // The default ignores the flag and calls onLoadData; currentPage is already set either
        // way.
        onLoadData();
    }

    public int getEmptyIconRes() {
        return R.mipmap.icon_yu_chat_list_empty;
    }

    public boolean isShowLoadingOnRefresh() {
        return false;
    }

    public String getEmptyText() {
        // getString needs the fragment to be attached to a context.
        return getString(R.string.empty);
    }

    protected void showRefreshing() {
        // Does nothing before onFindViews sets refreshLayout or after onDestroyView clears it.
        if (refreshLayout == null) {
            return;
        }
        if (isShowLoadingOnRefresh()) {
            showLoading();
        } else {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView. A response arriving after this is ignored by
        // handleListData.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (adapter != null) {
            if (!adapter.getData().isEmpty()) {
                adapter.getData().clear();
            }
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
        super.onDestroyView();
    }

    protected void configureList() {}

    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    protected void handleListData(List<T> datas, String emptyText, int emptyIconRes) {
        // Results that arrive before onFindViews or after onDestroyView are dropped here.
        if (refreshLayout == null || adapter == null || recyclerView == null) {
            return;
        }
        hideStatus();
        if (CollectionUtils.isNotEmpty(datas)) {
            loadEnd = false;
            // For the first page, rows are replaced and the spinner stops, and the adapter can
            // turn off load-more when these rows do not fill the list.
            if (currentPage == firstPage) {
                refreshLayout.setRefreshing(false);
                adapter.setNewData(datas);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                // For a later page, rows are appended and the load-more footer is reset, so the
                // next scroll to the end can request again.
                adapter.addData(datas);
                adapter.loadMoreComplete();
            }
        } else {
            if (currentPage == firstPage) {
                adapter.setNewData(null);
                refreshLayout.setRefreshing(false);
                // An empty first page scrolls back to the top, then shows the no-data view if the
                // network is up or the network-error view if it is not.
                recyclerView.smoothScrollToPosition(0);
                if (NetworkUtils.isNetworkStrictlyAvailable()) {
                    showNoData(emptyIconRes, emptyText);
                } else {
                    showNetworkErr();
                }
            } else {
                if (NetworkUtils.isNetworkStrictlyAvailable()) {
                    // No more pages: passing true hides the end-of-list footer, and loadEnd
                    // records that the list is complete.
                    adapter.loadMoreEnd(true);
                    loadEnd = true;
                } else {
                    // Offline, currentPage steps back so the retry asks for the same page.
                    // Example: page 4 comes back empty offline, currentPage returns to 3, and the
                    // next load-more asks for 4 again.
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }
        }
    }
}
