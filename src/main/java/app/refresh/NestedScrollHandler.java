/*
 * Declares what a scrolling content wrapper provides to refresh code. It receives touch events and
 * scroll offsets, reports whether its content can scroll up or stays fixed, supplies its view and
 * scrollable view, takes a kernel with header and footer views, and builds an animator update
 * listener for a target Y position.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface NestedScrollHandler {
    void onTouchEvent(MotionEvent event);

    void setEnabled(boolean enabled);

    ValueAnimator.AnimatorUpdateListener createScrollListener(int toYPosition);

    View getScrollableView();

    void attachViews(RefreshKernel refreshKernel, View header, View footer);

    boolean canScrollUp();

    void setScrollListener(ScrollBoundaryDecider scrollListener);

    View getView();

    void onScrollOffset(int oldYPosition, int newYPosition, int maxYPosition);

    boolean isContentFixed();
}
