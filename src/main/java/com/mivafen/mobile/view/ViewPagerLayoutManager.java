/*
 * Turns a RecyclerView's linear layout into a pager that shows one item per page. A
 * PagerSnapHelper snaps scrolling to whole items. When scrolling stops, the snapped item's
 * position is compared with the remembered current page, so onPageSelected fires once per page
 * change. While the page is changing, a child leaving the window is reported through
 * onPageRelease, with the direction taken from the sign of the last scroll delta. The snap helper
 * and the child listener are wired up only once the manager is attached to a RecyclerView.
 */
package com.mivafen.mobile.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.library_utils.log.LogUtil;

/**
 * <p> 类似于ViewPager的LayoutManager.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper snapHelper;
    /**
     * Page last reported to onPageSelected. It starts at 0, so settling on the first item reports
     * nothing.
     */
    private int currentPosition = 0;
    private int pendingPosition = -1;

    private boolean isCurrentPage = true;
    /**
     * Delta of the most recent scroll call on either axis, not a running total. Its sign decides
     * the isNext flag of onPageRelease.
     */
    private int scrolledDistance;
    public PageChangeListener pageChangeListener;
    private RecyclerView recyclerView;

    public ViewPagerLayoutManager(Context context, int direction) {
        super(context, direction, false);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        this.recyclerView = view;
        // Removing before adding keeps the listener from being registered twice when the manager
        // is attached again.
        view.removeOnChildAttachStateChangeListener(childAttachListener);
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                View view = snapHelper.findSnapView(this);
                if (view != null) {
                    int position = getPosition(view);
                    // The snap view is the item nearest the snap point, so this compares the
                    // settled page with the last reported one.
                    isCurrentPage = currentPosition == position;
                    // The change is reported only when exactly one child is laid out, meaning a
                    // full page has settled. With a neighbour still partly visible, nothing is
                    // reported and currentPosition stays, so a later idle reports it.
                    if (pageChangeListener != null && getChildCount() == 1) {
                        if (!isCurrentPage) {
                            currentPosition = position;
                            // isBottom is true only for the last adapter item, e.g. position 9 of
                            // 10 items.
                            pageChangeListener.onPageSelected(position, position == getItemCount() - 1);
                        }
                    }
                }
            }
            break;

            case RecyclerView.SCROLL_STATE_DRAGGING:
                View dragView = snapHelper.findSnapView(this);
                if (dragView != null) {
                    int position = getPosition(dragView);
                }
                break;

            case RecyclerView.SCROLL_STATE_SETTLING:
                View settleView = snapHelper.findSnapView(this);
                if (settleView != null) {
                    int position = getPosition(settleView);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        LogUtil.d("ViewPagerLayoutManager", "scrollHorizontallyBy: dx = " + dx);
        LogUtil.d("ViewPagerLayoutManager", "scrollHorizontallyBy: state = " + state);
        scrolledDistance = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrolledDistance = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (pageChangeListener != null) {
                int position = ViewPagerLayoutManager.this.getChildCount();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Position of the child leaving the window, reported to the listener as the released
            // page.
            int position = ViewPagerLayoutManager.this.getPosition(view);
            View viewFromDetach = snapHelper.findSnapView(ViewPagerLayoutManager.this);
            if (viewFromDetach != null) {
                // A release is reported only when the snap target differs from currentPosition.
                // Children recycled while the page is unchanged are therefore ignored.
                if (ViewPagerLayoutManager.this.getPosition(viewFromDetach) != currentPosition) {
                    pendingPosition = position;
                    // A zero delta counts as forward: dy = 35 or 0 gives isNext true, while dy =
                    // -35 gives false.
                    if (scrolledDistance >= 0) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageRelease(true, position);
                        }
                    } else {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageRelease(false, position);
                        }
                    }
                }
            }
        }
    };

    /**
     * onPageSelected comes from the idle scroll state; onPageRelease comes from a child detaching
     * during a page change, so it can arrive before the new page is selected.
     */
    public interface PageChangeListener {

        void onPageSelected(int position, boolean isBottom);

        void onPageRelease(boolean isNext, int position);
    }
}
