/*
 * Resizes the activity's content child whenever the height of its visible window frame changes, so
 * a bottom input stays above the soft keyboard under a transparent status bar. The constructor
 * registers a layout listener that captures the instance, so assistActivity keeps no reference. It
 * must run after the content view has a first child with FrameLayout layout params.
 */
package com.pelridor.xchat_framework.util.keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 软键盘弹出遮挡输入框
 * 主要用于透明状态栏修复弹出键盘底部输入框被遮挡
 */
class AndroidBugWorkaround private constructor(val activity: Activity) {

    private val mChildOfContent: View
    private var usableHeightPrevious: Int = 0
    private val frameLayoutParams: FrameLayout.LayoutParams

    init {
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams
    }

    private fun computeUsableRect(): Rect {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        return r
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableRect()
        val usableHeight = usableHeightNow.bottom - usableHeightNow.top
        // 可见高度未变化时不重新布局
        if (usableHeight != usableHeightPrevious) {
            val usableHeightSansKeyboard = mChildOfContent.rootView.height
            val statusBarHeight = usableHeightSansKeyboard - usableHeight
            // A shrink of more than a quarter of the root height is taken as the keyboard showing.
            // Example: root 2000 and frame 80..1200 give usable 1120 and a difference of 880 >
            // 500, so the height becomes 1120 plus the status bar height. With frame 80..2000 the
            // difference of 80 stays under 500, so the height is 2000.
            if (statusBarHeight > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - statusBarHeight + getStatusHeight(mChildOfContent.context)
            } else {
                frameLayoutParams.height = usableHeightNow.bottom
            }
            mChildOfContent.requestLayout()
            usableHeightPrevious = usableHeight
        }
    }

    fun getStatusHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    companion object {
        fun assistActivity(activity: Activity) {
            AndroidBugWorkaround(activity)
        }
    }

}
