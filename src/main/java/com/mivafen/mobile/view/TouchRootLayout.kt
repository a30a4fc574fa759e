package com.mivafen.mobile.view

import android.content.Context
import android.util.AttributeSet

/**
 * A draggable floating root (minimised room, PK and game icons) whose single tap runs the block
 * given to setOnClick.
 */
open class TouchRootLayout(context: Context, attrs: AttributeSet?) : TouchRootClickableLayout(context, attrs) {

    // Java callers reach onClick's own setter under this name, so this one is renamed for the JVM.
    @JvmName("setOnClickBlock")
    fun setOnClick(block: () -> Unit) {
        onClick = block
    }
}
