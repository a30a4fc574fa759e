/*
 * Sets per-item offsets for a RecyclerView whose adapter is a HomeDiscoverActivityAdapter,
 * choosing them by the item's view type. Any other adapter or view type leaves the rect as it was
 * passed in.
 */
package app.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mivafen.mobile.ui.home.adpater.HomeDiscoverActivityAdapter
import com.pelridor.xchat_core.ext.dp2px

/**
 * 首页发现adapter item间隔
 */
class HomeDiscoverItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        view.apply {
            // Uses the adapter position rather than the layout position, so it is the index that
            // getItemViewType expects.
            val position = parent.getChildAdapterPosition(this)
            //设置item位置偏移量
            val adapter = parent.adapter
            if (adapter is HomeDiscoverActivityAdapter) {
                // view types 1, 3 and 6 of the adapter get their own offsets
                when (adapter.getItemViewType(position)) {
                    // View type 1 gets 6dp above and nothing on the sides or below.
                    1 -> {
                        val margin = 0
                        val paddingTop = dp2px(6)
                        val paddingBottom = dp2px(0)
                        outRect.left = margin
                        outRect.top = paddingTop
                        outRect.right = margin
                        outRect.bottom = paddingBottom
                    }
                    // View types 3 and 6 get only a 12dp gap below, which separates them from the
                    // next item.
                    3,
                    6,
                    -> {
                        val margin = 0
                        outRect.left = margin
                        outRect.top = margin
                        outRect.right = margin
                        outRect.bottom = margin + dp2px(12)
                    }
                }

            }
        }
    }
}
