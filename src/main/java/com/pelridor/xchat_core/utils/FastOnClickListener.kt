/*
 * Wraps a click action: a click within 600 ms of the previous one runs fastClickBlock instead of
 * block, and each click resets the timestamp, so continuous rapid tapping stays suppressed.
 */
package com.pelridor.xchat_core.utils

import android.view.View

// 防止快速点击事件双击实现
class FastOnClickListener(private val block: (() -> Unit)?) : View.OnClickListener {
    companion object {
        const val MIN_CLICK_DELAY_TIME = 600
    }

    var fastClickBlock: (() -> Unit)? = null
    private var lastClickTime: Long = 0

    private fun isFastClick(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        // The first click only records its time and never counts as fast.
        if (lastClickTime == 0L) {
            lastClickTime = currentClickTime
            return false
        }
        if (currentClickTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
            flag = true
        }
        lastClickTime = currentClickTime
        return flag
    }

    override fun onClick(v: View?) {
        if (isFastClick()) {
            fastClickBlock?.invoke() ?: return
        } else {
            block?.invoke()
        }
    }
}
