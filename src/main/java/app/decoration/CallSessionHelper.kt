/*
 * An ItemDecoration fed by a GroupHeaderCallback, which names each row's group and supplies its
 * header view. getItemOffsets reserves groupHeight above each row that starts a group. onDrawOver
 * then draws headers over the visible children, measuring and laying out each header view itself
 * on every draw. Instances come from the nested Builder, whose companion's init and create do the
 * same thing.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sticky group headers for a vertical list: the first row of each group gets room above it for
 * the group's header, and the header of the top group stays pinned until the next one pushes it
 * up.
 */
class CallSessionHelper private constructor(
    private val callback: GroupHeaderCallback,
    private val groupHeight: Int,
    private val alignLeft: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * A row with no name never starts a group. Otherwise row 0 always does, and later rows do when
     * the row above has a different name. For names A, A, B, rows 0 and 2 start groups.
     */
    private fun isFirstInGroup(position: Int): Boolean {
        val name = callback.getGroupName(position) ?: return false
        return position == 0 || name != callback.getGroupName(position - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val name = callback.getGroupName(position) ?: continue
            // The first child draws whether or not it starts a group, which pins its group's
            // header; later children draw only where a group starts.
            if (i != 0 && !isFirstInGroup(position)) continue
            val header = callback.getGroupView(position) ?: continue
            // Keeps the header below the list's top edge. With groupHeight 40 and a row starting
            // at 60, bottom is 60 and the header fills 20..60; with the row at 10, the header
            // stays at 0..40.
            var bottom = maxOf(groupHeight, child.top)
            // The last row of a group pushes the pinned header up.
            if (position + 1 < itemCount && name != callback.getGroupName(position + 1) && child.bottom < bottom) {
                // For example, if the group's last row ends at 25 with groupHeight 40, the header
                // is drawn from -15, so it slides up as the next group arrives.
                bottom = child.bottom
            }
            drawHeader(c, parent, header, bottom - groupHeight)
        }
    }

    private fun drawHeader(c: Canvas, parent: RecyclerView, header: View, top: Int) {
        val left = parent.paddingLeft
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        header.layoutDirection = if (alignLeft) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL
        header.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY)
        )
        // Laid out at the origin; the canvas translation positions it, and save/restore keeps that
        // shift from affecting later drawing.
        header.layout(0, 0, width, groupHeight)
        c.save()
        c.translate(left.toFloat(), top.toFloat())
        header.draw(c)
        c.restore()
    }

    class Builder private constructor(private val callback: GroupHeaderCallback) {
        private var groupHeight = 0
        private var alignLeft = true

        fun setGroupHeight(height: Int) = apply { groupHeight = height }

        fun setAlignLeft(alignLeft: Boolean) = apply { this.alignLeft = alignLeft }

        fun setHeight(height: Int) = setGroupHeight(height)

        /** Same flag as setAlignLeft: true draws the header left-to-right. */
        fun setRtl(alignLeft: Boolean) = setAlignLeft(alignLeft)

        fun build(): CallSessionHelper = CallSessionHelper(callback, groupHeight, alignLeft)

        companion object {
            @JvmStatic
            fun init(callback: GroupHeaderCallback) = Builder(callback)

            @JvmStatic
            fun create(callback: GroupHeaderCallback) = Builder(callback)
        }
    }
}
