/*
 * Extensions that track whether views and RecyclerView items are on screen. onItemVisibilityChange
 * keeps its visible positions and views in closures that a scroll listener shares, and recomputes
 * them each time scrolling goes idle. It reports each item's changes through callbacks. When the
 * RecyclerView detaches and removeListener is true, it removes both the scroll listener and the
 * detach listener. onVisibilityChange stores the last reported state in a view tag.
 */
package com.pelridor.xchat_core.ext

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 判断当前view是否在屏幕中
 */
fun View.isInScreen(): Boolean {
    // Checks only this view's own visibility. getLocalVisibleRect returns true when any part of
    // the view is not clipped, so a view that is only partly shown still counts.
    return ViewCompat.isAttachedToWindow(this) && this.visibility == View.VISIBLE && this.getLocalVisibleRect(Rect())
}

fun RecyclerView.onItemVisibilityChange(
        threshold: Float = 0.5f,
        parents: List<ViewGroup>? = null,
        onVisibleChanged: ((positions: Set<Int>) -> Unit)? = null,
        removeListener: Boolean = true,
        onItemVisibilityChanged: ((View, position: Int, visible: Boolean) -> Unit)? = null
) {
    val rectF = Rect()
    val visiblePositions = mutableSetOf<Int>()
    val visibleViews = mutableMapOf<Int, View>()
    // The set carries visible positions across passes; onVisibleChanged gets this same set,
    // which the next pass mutates.
    val onScrollChanged: () -> Unit = {
        val seen = mutableSetOf<Int>()
        for (i in 0 until this.childCount) {
            val itemView = this.getChildAt(i)
            val position = getChildAdapterPosition(itemView)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            seen.add(position)
            // An item counts as visible when its unclipped area is at least threshold times its
            // full area, and the RecyclerView itself is on screen. For example, a 100x200 item
            // with threshold 0.5 needs at least 10000 visible pixels, such as 100x100.
            if (itemView.getLocalVisibleRect(rectF) &&
                    (rectF.height() * rectF.width()) >= (itemView.width * itemView.height) * threshold &&
                    this.isInScreen()
            ) {
                visibleViews[position] = itemView
                // add returns true only on first insertion, so the "visible" callback fires once
                // per transition, not on every pass.
                if (visiblePositions.add(position)) {
                    onItemVisibilityChanged?.invoke(itemView, position, true)
                }
            } else {
                if (visiblePositions.contains(position)) {
                    onItemVisibilityChanged?.invoke(itemView, position, false)
                    visibleViews.remove(position)
                    visiblePositions.remove(position)
                }
            }
        }
        visiblePositions.filter { it !in seen }.forEach { position ->
            visibleViews.remove(position)?.let { onItemVisibilityChanged?.invoke(it, position, false) }
            // Positions that are no longer among the attached children, because they were recycled
            // or scrolled away, are reported as invisible using the view stored for them.
            visiblePositions.remove(position)
        }
        onVisibleChanged?.invoke(visiblePositions)
    }
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The recount runs only when scrolling settles to idle. Nothing is computed when the
            // listener is registered, so it stays empty until the first scroll ends.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                onScrollChanged()
            }
        }
    }
    addOnScrollListener(scrollListener)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        // If removeListener is false, both listeners stay registered across detach and reattach.
        override fun onViewDetachedFromWindow(v: View) {
            if (v is RecyclerView && removeListener) {
                v.removeOnScrollListener(scrollListener)
                this@onItemVisibilityChange.removeOnAttachStateChangeListener(this)
            }
        }
    })
}


fun View.onVisibilityChange(
        parents: List<ViewGroup> = emptyList(),
        visibleOnly: Boolean = true,
        block: (View, Boolean) -> Unit
) {
    // If this tag holds true, the method returns at once and sets up nothing.
    if (getTag(112828121) == true) {
        return
    }
    // The first time this runs, it reports only if the view is visible. After that, it reports
    // only when the visible state differs from the one stored in the tag.
    val onScrollChanged: () -> Unit = {
        // 以 tag 记录上一次的可见状态
        val visibleFlag = getTag(-208931566) as? Boolean
        val isVisible = isInScreen()
        if (visibleFlag == null) {
            if (isVisible) {
                block(this, true)
                setTag(-208931566, true)
            }
        } else if (visibleFlag != isVisible) {
            block(this, isVisible)
            setTag(-208931566, isVisible)
        }

    }
}
