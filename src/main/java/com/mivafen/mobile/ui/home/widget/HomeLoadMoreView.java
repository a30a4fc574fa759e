/*
 * Gives the BaseQuickAdapter load-more footer a custom layout and the ids of its loading,
 * load-failed and load-ended views, which the base class switches between by load state.
 */
package com.mivafen.mobile.ui.home.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.mivafen.mobile.R;

public final class HomeLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.home_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
