/*
 * A base fragment for paged lists that pairs a SmartRefreshLayout pull-to-refresh with the
 * load-more of a BaseQuickAdapter. onFindViews builds the list and adapter, then calls
 * onBindViews, onInitData and loadInitialData; onSetListener hooks up refresh and load-more.
 * Refresh and reload reset currentPage to startPage, load-more increments it, and each then calls
 * onBeforeRequest and requestData. Subclasses deliver each page to setListData, where currentPage
 * decides whether the list is replaced or appended and how load-more ends.
 */
package com.mivafen.mobile.base.fragment;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.erban.libcommon.base.fragment.BaseFragment;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.util.util.NetworkUtils;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import androidx.annotation.NonNull;

public abstract class BaseSmartRefreshListFragment<T> extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Number of the first page; refresh, reload and onFindViews reset currentPage to it, and
     * showListData compares against it to tell a first page from a later one.
     */
    protected int startPage = 1;
    protected int currentPage = 1;
    /**
     * A first page shorter than this is treated as the whole list and ends load-more at once.
     */
    public int pageSize = 20;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * True only after a later page came back empty while the network was available; any non-empty
     * page clears it.
     */
    protected boolean noMoreData;

    protected void onInitData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currentPage = startPage;
        onBeforeRequest();
        requestData(true);
    }

    public void onBindViews() {

    }

    /**
     * 显示列表数据
     */
    protected void setListData(List<T> list) {
        showListData(list, getEmptyText(), getEmptyIconRes());
    }

    /**
     * Example with pageSize 20: a first page of 12 items replaces the data and calls loadMoreEnd,
     * while 20 items call loadMoreComplete; a non-empty later page is appended. An empty later
     * page with the network down rolls currentPage back, e.g. 3 to 2, so the next load-more asks
     * for page 3 again.
     */
    protected void showListData(List<T> list, String emptyText, @DrawableRes int iconRes) {
        if (refreshLayout == null || adapter == null || recyclerView == null) {
            return;
        }
        hideStatus();

        if (CollectionUtils.isNotEmpty(list)) {
            noMoreData = false;
            if (currentPage == startPage) { // 加载起始页
                refreshLayout.finishRefresh();
                // 第一页不够一页时结束加载更多
                adapter.setNewData(list);
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
        } else {
            // An empty first page clears the list, scrolls to the top and shows either the no-data
            // state or a network error, depending on connectivity.
            if (currentPage == startPage) {
                adapter.setNewData(null);
                refreshLayout.finishRefresh();
                recyclerView.smoothScrollToPosition(0);

                if (NetworkUtils.isNetworkStrictlyAvailable()) {
                    showNoData(iconRes, emptyText);
                } else {
                    showNetworkErr();
                }
            } else {
                // no more data
                if (NetworkUtils.isNetworkStrictlyAvailable()) {
                    noMoreData = true;
                    adapter.loadMoreEnd(true);
                } else {
                    --currentPage;
                    adapter.loadMoreFail();
                }
            }
        }
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public int getEmptyIconRes() {
        return R.mipmap.icon_yu_chat_list_empty;
    }

    public String getEmptyText() {
        return getString(R.string.empty);
    }

    protected void onParseArguments(Bundle args) {

    }

    protected void onBeforeSetListener() {

    }
    public void loadInitialData() {
        startLoading();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new NoBugLinearLayoutManager(mContext);
    }

    /**
     * 在初始化adapter之前调用
     */
    protected void onInitViewsExtra() {
    }

    protected void requestFirstPage() {
        onBeforeRequest();
        requestData(true);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_base_list2;
    }

    /**
     * 创建Adapter
     */
    protected abstract BaseQuickAdapter createAdapter();

    public void onBeforeRequest() {

    }

    /**
     * 请求数据
     */
    public void requestData(boolean init) {
    }

    @Override
    public void initiate() {
    }

    public boolean shouldShowLoading() {
        return false;
    }


    /**
     * 显示加载
     */
    protected void startLoading() {
        // 需要时显示加载中的界面，否则自动刷新
        if (shouldShowLoading()) {
            showLoading();
        } else {
            // autoRefresh reaches onRefresh only through the listener set in onSetListener, which
            // then requests the first page.
            refreshLayout.autoRefresh(); // 请求数据
        }
    }

    /*****************
     * base method
     ****************************/

    @Override
    public void onDestroyView() {
        // Listeners and view references are dropped so the destroyed view and adapter are not kept
        // alive by this fragment; the adapter's data list is cleared as well.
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

    @Override
    public void onFindViews() {
        if (getArguments() != null) {
            onParseArguments(getArguments());
        }
        currentPage = startPage;
        refreshLayout = rootView.findViewById(R.id.srl_base_refresh);
        recyclerView = rootView.findViewById(R.id.rv_base_list);

        // Paging is driven by the adapter's load-more, so the refresh layout's own load-more stays
        // off.
        refreshLayout.setEnableLoadMore(false);

        // 初始化一些其他的View
        onInitViewsExtra();

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = createLayoutManager();

        // Lets the layout manager recycle its children when the RecyclerView is detached.
        if (mLayoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mLayoutManager).setRecycleChildrenOnDetach(true);
        }

        recyclerView.setLayoutManager(mLayoutManager);

        // Assumes the animator is a DefaultItemAnimator; turning off change animations means item
        // updates redraw without the change crossfade.
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        adapter = createAdapter();
        // Stable ids require the adapter from createAdapter to return a fixed, unique id per item,
        // so they are only turned on when the adapter supplies its own item ids.
        if (BaseMvpListFragment.overridesItemId(adapter))
            adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        // 初始化一些其他的view
        onBindViews();
        // 打开时，如果要加载数据就在这里
        onInitData();
        // 开始加载数据
        loadInitialData();
    }

    /*****************
     * interface method
     ****************************/

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; showListData rolls it back when an offline
        // load-more returns nothing.
        currentPage++;
        onBeforeRequest();
        requestData(false);
    }

    /**
     * status layout 网络错误, 重新加载
     */
    @Override
    public void onReloadData() {
        // Resets to the first page and shows the loading state before asking for the first page
        // again.
        currentPage = startPage;
        startLoading();
        requestFirstPage();
    }

    @Override
    public void onSetListener() {
        onBeforeSetListener();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            // Refresh stays enabled or disabled by isRefreshEnabled; load-more is attached to
            // recyclerView only when isLoadMoreEnabled returns true.
            refreshLayout.setEnabled(isRefreshEnabled());
        }

        if (adapter != null) {
            boolean loadMoreEnabled = isLoadMoreEnabled();
            adapter.setEnableLoadMore(loadMoreEnabled);
            if (loadMoreEnabled) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        }
    }
}
