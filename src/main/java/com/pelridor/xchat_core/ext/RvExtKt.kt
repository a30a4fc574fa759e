/*
 * Adds a single scroll listener that forwards the vertical scroll delta of each scroll step, and
 * whether the RecyclerView is currently scrolling.
 */
package com.pelridor.xchat_core.ext

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addScrollListener(
    scrolled: ((dy: Int) -> Unit)? = null,
    isScroll: ((flag: Boolean) -> Unit)? = null
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // 0 is SCROLL_STATE_IDLE, so this passes true while the list is being dragged or
            // settling and false once it stops.
            isScroll?.invoke(newState != 0)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (scrolled != null)
                scrolled.invoke(dy)
        }
    })
}
