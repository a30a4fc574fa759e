/*
 * Reserves and paints a divider after every item except the last. getItemOffsets adds size px
 * below each item (vertical) or to its right (horizontal). onDraw fills that space with the
 * resolved color. Both use isLast, so painted and reserved space agree.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of size px in colorRes between the items of a list laid out in orientation
 * (RecyclerView.VERTICAL or HORIZONTAL); none after the last item.
 */
class RecyclerDividerDecoration(
    context: Context,
    private val orientation: Int,
    private val size: Int,
    colorRes: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A view with no adapter position counts as last and gets no divider. With 5 items,
        // positions 0 to 3 get one and position 4 does not; with a missing or empty adapter the
        // count is 0 and no view gets one.
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent)) return
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            if (orientation == RecyclerView.VERTICAL) {
                // Spans the child's width directly under its bottom edge, size px tall, which is
                // the space getItemOffsets reserved.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
