/*
 * A LinearLayoutManager whose smooth scrolls move at a fixed 0.2 ms per pixel and reuse one
 * LinearSmoothScroller. A smooth scroll requested while another is running first jumps to the
 * earlier target.
 */
package com.mivafen.mobile.room.avroom.other;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可控制自动滚动速度
 *
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    // 修改此数值可修改滑动速度
    private final float scrollSpeed = 0.2F;

    private int targetPosition = RecyclerView.NO_POSITION;

    private final LinearSmoothScroller smoothScroller;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);

        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return scrollSpeed;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegating tells the scroller which direction to move toward a position that is
                // not yet laid out.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }
        };
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Jumping to the unfinished target first makes the new scroll start where the previous one
        // was heading, not from a mid-scroll offset.
        if (smoothScroller.isRunning() && targetPosition != RecyclerView.NO_POSITION) {
            scrollToPosition(targetPosition);
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
        // Remembered so the next request can jump here if this scroll is still running.
        targetPosition = position;
    }

}
