// Stand-in for SpannedGridLayoutManager 3.x (not served): a RecyclerView layout manager for a grid of square cells where each item spans SpanSize cells, scrolling along its orientation.
package com.arasthel.spannedgridlayoutmanager

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class SpannedGridLayoutManager(
    val orientation: Orientation,
    val spans: Int
) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    /** Gives each position its SpanSize; without a function every item takes one cell. */
    open class SpanSizeLookup(var lookupFunction: ((Int) -> SpanSize)? = null) {
        open fun getSpanSize(position: Int): SpanSize = lookupFunction?.invoke(position) ?: SpanSize(1, 1)
    }

    var spanSizeLookup: SpanSizeLookup? = null
        set(value) {
            field = value
            requestLayout()
        }

    val rectsHelper = RectsHelper(orientation, spans)

    /** Item frames by position, relative to the grid's start. */
    protected val childFrames: Map<Int, Rect> get() = rectsHelper.rects

    /** How far the grid is scrolled along its orientation, in pixels. */
    protected var scroll = 0
        private set

    protected var firstVisiblePosition = 0
        private set
    protected var lastVisiblePosition = 0
        private set

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /** A wrap_content RecyclerView takes the size of the laid-out grid. */
    override fun isAutoMeasureEnabled() = true

    override fun canScrollVertically() = orientation == Orientation.VERTICAL

    override fun canScrollHorizontally() = orientation == Orientation.HORIZONTAL

    protected fun getPaddingStartForOrientation(): Int =
        if (orientation == Orientation.VERTICAL) paddingTop else paddingLeft

    /** The length on screen; unknown (0) while measuring unbounded, when every item is laid out. */
    private fun visibleLength(): Int = if (orientation == Orientation.VERTICAL) {
        height - paddingTop - paddingBottom
    } else {
        width - paddingLeft - paddingRight
    }.let { if (it > 0) it else Int.MAX_VALUE / 2 }

    private fun contentLength(): Int = if (orientation == Orientation.VERTICAL) {
        rectsHelper.contentSize.height
    } else {
        rectsHelper.contentSize.width
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        val across = if (orientation == Orientation.VERTICAL) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
        val lookup = spanSizeLookup ?: SpanSizeLookup()
        rectsHelper.place(state.itemCount, across / spans, lookup::getSpanSize)
        scroll = scroll.coerceIn(0, maxOf(0, contentLength() - visibleLength()))
        fill(recycler, state.itemCount)
    }

    private fun fill(recycler: RecyclerView.Recycler, itemCount: Int) {
        detachAndScrapAttachedViews(recycler)
        firstVisiblePosition = Int.MAX_VALUE
        lastVisiblePosition = -1
        for (position in 0 until itemCount) {
            val frame = childFrames[position] ?: continue
            val start = if (orientation == Orientation.VERTICAL) frame.top else frame.left
            val end = if (orientation == Orientation.VERTICAL) frame.bottom else frame.right
            if (end <= scroll || start >= scroll + visibleLength()) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(frame.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(frame.height(), View.MeasureSpec.EXACTLY)
            )
            layoutChild(position, view)
        }
    }

    /** Places a measured child at its frame, moved by the scroll and the start padding. */
    protected open fun layoutChild(position: Int, view: View) {
        val frame = childFrames[position] ?: return
        val startPadding = getPaddingStartForOrientation()
        if (orientation == Orientation.VERTICAL) {
            layoutDecorated(view, frame.left + paddingLeft, frame.top - scroll + startPadding,
                frame.right + paddingLeft, frame.bottom - scroll + startPadding)
        } else {
            layoutDecorated(view, frame.left - scroll + startPadding, frame.top + paddingTop,
                frame.right - scroll + startPadding, frame.bottom + paddingTop)
        }
        updateEdgesWithNewChild(view)
    }

    /** Keeps the first and last positions on screen up to date. */
    protected fun updateEdgesWithNewChild(view: View) {
        val position = getPosition(view)
        firstVisiblePosition = minOf(firstVisiblePosition, position)
        lastVisiblePosition = maxOf(lastVisiblePosition, position)
    }

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = (scroll + delta).coerceIn(0, maxOf(0, contentLength() - visibleLength()))
        val consumed = target - scroll
        scroll = target
        fill(recycler, state.itemCount)
        return consumed
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dy, recycler, state)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dx, recycler, state)
}
