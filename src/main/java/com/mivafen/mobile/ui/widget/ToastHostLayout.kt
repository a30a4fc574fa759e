/*
 * Declares a FrameLayout subclass, built with a null context, that holds an Int callback and an
 * optional XToast.
 */
package com.mivafen.mobile.ui.widget

import android.widget.FrameLayout
import com.hjq.xtoast.XToast

class ToastHostLayout protected constructor() : FrameLayout(null) {
    lateinit var block: (Int) -> Unit

    var toast: XToast<XToast<*>>? = null

    companion object
}
