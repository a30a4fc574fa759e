/*
 * Click listener that drops clicks arriving within clickInterval milliseconds of the last accepted
 * one and forwards the rest to the block set by throttleClick.
 */
package com.pelridor.xchat_core.ext

import android.view.View

class ThrottleClickWrapperImpl : View.OnClickListener {
    internal var throttleClick: (View) -> Unit = {}

    private var lastClickTime: Long = 0L

    var clickInterval: Long = 500L

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Example: a click accepted at 1000 with an interval of 500 means a click at 1400 is
        // dropped without moving the window, and a click at 1500 passes.
        if (now - lastClickTime < clickInterval) {
            return
        }
        lastClickTime = now
        throttleClick.invoke(view)
    }

    fun throttleClick(block: (View) -> Unit) {
        this.throttleClick = block
    }
}
