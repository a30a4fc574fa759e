/*
 * Adds gaps around each item of a RecyclerView through getItemOffsets. Grids and staggered grids
 * split hSpacing across the columns by span index. Vertical linear lists count as one column, and
 * horizontal linear lists are handled on their own path. With includeEdge, the outer edges also
 * get the full gap.
 */
package com.netease.nim.uikit.common.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps between the items of a list or grid: hSpacing between columns, vSpacing between rows,
 * and with includeEdge the same gaps along the outer edges too.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int hSpacing;
    private final int vSpacing;
    private final boolean includeEdge;

    public SpacingDecoration(int hSpacing, int vSpacing, boolean includeEdge) {
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Views that have no adapter position get no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // These defaults cover a vertical linear list: one column at index 0. With includeEdge
        // this gives left = right = hSpacing.
        int spanCount = 1;
        int column = 0;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            // A horizontal list: the items are columns of one row.
            outRect.left = includeEdge || position > 0 ? hSpacing : 0;
            // The last item gets a right edge; state.getItemCount() counts all items, not only the
            // attached ones.
            if (includeEdge && position == state.getItemCount() - 1) {
                outRect.right = hSpacing;
            }
            if (includeEdge) {
                outRect.top = vSpacing;
                outRect.bottom = vSpacing;
            }
            return;
        }

        if (includeEdge) {
            // Each column takes a share of both sides so that neighbouring gaps add up to
            // hSpacing. For example, with spanCount 3 and hSpacing 30, columns 0, 1 and 2 get
            // left/right of 30/10, 20/20 and 10/30; each inner gap is 10+20 or 20+10, which is 30.
            outRect.left = hSpacing - column * hSpacing / spanCount;
            outRect.right = (column + 1) * hSpacing / spanCount;
            // Only the first spanCount positions count as the top row and get a top gap.
            if (position < spanCount) {
                outRect.top = vSpacing;
            }
            outRect.bottom = vSpacing;
        } else {
            // Without edges the outer sides are 0. With spanCount 3 and hSpacing 30, the
            // left/right values are 0/20, 10/10 and 20/0, so each inner gap is still 30.
            outRect.left = column * hSpacing / spanCount;
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount;
            // Every row but the first gets vSpacing above it, which keeps the top edge flush.
            if (position >= spanCount) {
                outRect.top = vSpacing;
            }
        }
    }
}
