/*
 * Abstract MVP activity that shows one refreshable, paged RecyclerView list and leaves the actual
 * loading to subclasses. onCreate sets the content view, reads the intent, builds the toolbar,
 * layout manager and adapter, starts the first load through onLoadData, and only then wires the
 * swipe-refresh and load-more listeners. Pull-to-refresh resets currentPage to the first page and
 * load-more advances it, and both then call requestPage. Subclasses hand each page back through
 * setData, setDataWithEmptyTip or handleListData, which reads currentPage to choose between
 * replacing rows, appending rows, and the empty, network-error, end-of-list and retry states.
 */
package com.mivafen.mobile.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivafen.mobile.R;
import com.mivafen.mobile.base.fragment.BaseMvpListFragment;
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_framework.util.util.NetworkUtils;

import java.util.List;

/**
 * T is the BaseQuickAdapter type that createAdapter returns; V and P are the view and presenter
 * types passed on to BaseMvpActivity.
 */
public abstract class BaseMvpListActivity<T extends BaseQuickAdapter, V extends MvpView, P extends BaseMvpPresenter<V>>
        extends BaseMvpActivity<V, P> implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Built in initListViews by createAdapter and set to null in onDestroy; handleListData must
     * only be called between those two points.
     */
    public T adapter;
    private int firstPage = 1;
    /**
     * Page the next response belongs to: it starts at 1, is reset by onRefresh and initListViews,
     * is raised by onLoadMoreRequested, and is moved back by handleListData when a load-more comes
     * back empty offline.
     */
    private int currentPage = firstPage;
    public int pageSize = 20;
    protected SwipeRefreshLayout refreshLayout;

    protected RecyclerView recyclerView;

    protected AppToolBar toolbar;

    /**
     * list 数据是空的
     */
    protected boolean isAdapterEmpty() {
        // True before createAdapter has run, after onDestroy, or when CollectionUtils.isEmpty
        // reports the adapter's data empty.
        return adapter == null || CollectionUtils.isEmpty(adapter.getData());
    }

    protected abstract T createAdapter();

    protected void onBeforeListSetup() {
    }

    protected void onToolbarCreated(AppToolBar toolbar) {

    }

    /**
     * 设置数据
     */
    protected <D> void setData(List<D> datas) {
        handleListData(datas, "", 0);
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 设置数据 和空的提示文字
     */
    protected <D> void setDataWithEmptyTip(List<D> list, String emptyText) {
        // Icon 0 is passed here as in setData, so only the empty text differs between the two.
        handleListData(list, emptyText, 0);
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    public boolean isShowLoadingOnRefresh() {
        return false;
    }

    protected int getLayoutId() {
        return R.layout.activity_layout_base_list;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Override to change the layout; if the result is a LinearLayoutManager, initListViews
        // also makes it recycle its children on detach.
        return new NoBugLinearLayoutManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null custom view replaces getLayoutId's layout, but it still needs views with the
        // ids srl_base_refresh, toolbar and rv_base_list, because initListViews looks them up.
        View customContentView = getCustomContentView();
        if (customContentView == null) {
            setContentView(getLayoutId());
        } else {
            setContentView(customContentView);
        }
        // Runs before initListViews, so values it stores are already set when getTitleText,
        // createAdapter and onLoadData run.
        handleIntent(getIntent());
        initListViews();
        // The first load starts before setupListeners attaches the refresh and load-more
        // listeners.
        loadInitialData();
        setupListeners();
        LogUtil.e("onCreate", this.getClass().getSimpleName());
    }

    protected void onBeforeListeners() {

    }

    protected void onBeforeInitToolbar() {
    }

    protected void loadInitialData() {
        // Either the loading view or the swipe spinner marks the first load; handleListData stops
        // the spinner when the first page arrives.
        if (isShowLoadingOnRefresh()) {
            showLoading();
        } else {
            refreshLayout.setRefreshing(true);
        }
        onLoadData();
    }

    protected void initListViews() {
        // These ids must exist in whichever content view onCreate set.
        refreshLayout = findViewById(R.id.srl_base_refresh);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_base_list);
        // Both toolbar hooks run before the title is set, so getTitleText's value is applied last.
        onBeforeInitToolbar();
        onToolbarCreated(toolbar);
        toolbar.setTitle(getTitleText());
        // The list starts at page 1 each time it is built.
        currentPage = firstPage;
        onBeforeListSetup();
        refreshLayout.setColorSchemeResources(R.color.black);
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        // Makes the layout manager recycle its child views into the pool when the RecyclerView is
        // detached from the window.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setRecycleChildrenOnDetach(true);
        }
        recyclerView.setLayoutManager(layoutManager);
        // Turns off the change animation, so notified item updates rebind in place without a
        // crossfade.
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = createAdapter();
        // Stable ids are turned on only when BaseMvpListFragment.overridesItemId returns true for
        // this adapter, and they are set before setAdapter, because setHasStableIds cannot change
        // once the adapter has observers.
        if (BaseMvpListFragment.overridesItemId(adapter))
            adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        onListReady();
    }

    private void onListReady() {

    }

    protected void handleIntent(Intent intent) {

    }

    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    public boolean isShowNoDataView() {
        return true;
    }

    protected View getCustomContentView() {
        return null;
    }

    /**
     * Used for the first load and by onReloadData; refresh and load-more go through requestPage
     * instead.
     */
    protected void onLoadData() {

    }

    /**
     * Called on every refresh and load-more, after currentPage is updated and before requestPage.
     */
    protected void onPageLoadStart() {

    }

    /**
     * isRefresh is true for a pull (currentPage already back at 1) and false for load-more
     * (currentPage already advanced), so currentPage names the page to fetch.
     */
    protected void requestPage(boolean isRefresh) {

    }

    private void refreshOrShowLoading() {
        if (isShowLoadingOnRefresh()) {
            showLoading();
        } else {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.getData().clear();
            adapter.setOnItemClickListener(null);
            adapter.setOnItemChildClickListener(null);
            adapter = null;
        }
        LogUtil.e("onDestroy", this.getClass().getSimpleName());
    }

    @Override
    public void onRefresh() {
        // Example: with pages 1–3 loaded, a pull resets currentPage to 1, so handleListData
        // replaces all rows with the new first page.
        currentPage = firstPage;
        onPageLoadStart();
        requestPage(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request, so requestPage sees the page to fetch; handleListData moves
        // it back if that page comes back empty offline.
        currentPage++;
        onPageLoadStart();
        requestPage(false);
    }


    @Override
    public void onReloadData() {
        // Shows the indicator and repeats the initial load through onLoadData; currentPage is left
        // unchanged.
        refreshOrShowLoading();
        onLoadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

    }

    protected void setupListeners() {
        back(toolbar);
        onBeforeListeners();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            // The listener is attached even when isRefreshEnabled is false; setEnabled(false) only
            // stops the swipe gesture.
            refreshLayout.setEnabled(isRefreshEnabled());
        }
        if (adapter != null) {
            // When load-more is disabled, no load-more listener is registered with the adapter.
            boolean enabled = isLoadMoreEnabled();
            adapter.setEnableLoadMore(enabled);
            if (enabled) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        }

    }

    /**
     * emptyTip and emptyIcon are used only when the first page comes back empty while the network
     * is available and isShowNoDataView is true.
     */
    protected <D> void handleListData(List<D> list, String emptyTip, int emptyIcon) {
        hideStatus();
        if (CollectionUtils.isNotEmpty(list)) {
            // For the first page, all rows are replaced and the spinner stops, and the adapter can
            // switch off load-more if these rows do not fill the list.
            if (currentPage == firstPage) {
                refreshLayout.setRefreshing(false);
                adapter.setNewData(list);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                // For a later page, rows are appended and the footer returns to idle, so the next
                // scroll to the end can load again.
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
        } else {
            if (currentPage == firstPage) {
                // An empty first page clears the rows, then shows the no-data view if the network
                // is up or the network-error view if it is not.
                adapter.setNewData(null);
                refreshLayout.setRefreshing(false);
                if (NetworkUtils.isNetworkStrictlyAvailable()) {
                    if (isShowNoDataView()) {
                        showNoData(emptyIcon, emptyTip);
                    }
                } else {
                    showNetworkErr();
                }
            } else {
                if (NetworkUtils.isNetworkStrictlyAvailable()) {
                    // An empty later page while the network is up means the list is complete, so
                    // the adapter shows its end state and stops asking for more.
                    adapter.loadMoreEnd();
                } else {
                    // Offline, currentPage steps back so the retry asks for the same page.
                    // Example: page 3 fails, currentPage returns to 2, and the next load-more
                    // raises it to 3 again.
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }

        }

    }


}
