/*
 * Keeps a marquee scrolling whatever the real focus is: the view always reports itself focused,
 * and only focus gains, of the view or of its window, reach the superclass.
 */
package com.mivafen.mobile.room.avroom.widget.rank

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.qualerix.androidx.widget.DrawableTextView

/**
 * 跑马灯 textView
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawableTextView(context, attrs, defStyleAttr) {

    /**
     * 跑马灯不座位 view 是否拥有焦点了，直接返回true
     */
    override fun isFocused(): Boolean {
        return true
    }

    /**
     * A focus loss is swallowed here, so the superclass never handles it.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }
}
