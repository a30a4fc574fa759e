/*
 * Leaves a touch to the child views while it falls inside a vertical band of the scrolled content,
 * and otherwise intercepts as NestedScrollView does. The band is measured once from a given child
 * view after that view's next layout pass.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView

class CustomNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    var startY = 0f
    var endY = 0f
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 触摸点在指定区域内时不拦截，交给子视图处理
        val top = this.scrollY.toFloat()
        // Adds the scroll offset to the touch's y so it is in the same content coordinates as
        // startY and endY.
        val bottom = top + ev.y
        return if (startY <= bottom && bottom <= endY) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    fun setInterceptArea(view: View) {
        val treeObserver = view.viewTreeObserver
        treeObserver.addOnGlobalLayoutListener(ScrollAreaLayoutListener(view, this))
    }

    class ScrollAreaLayoutListener(
        private val view: View,
        private val scrollView: CustomNestedScrollView,
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val scrollLocation = IntArray(2)
            scrollView.getLocationOnScreen(scrollLocation)
            // The view's on-screen offset inside the scroll view plus the current scroll gives its
            // content y. For example, a view at 900, a scroll view at 200 and scrollY 300 give
            // 1000.
            scrollView.startY = (location[1] - scrollLocation[1] + scrollView.scrollY).toFloat()
            scrollView.endY = scrollView.startY + view.height
            val treeObserver = view.viewTreeObserver
            // Removed after one pass, so later layout changes do not move the band.
            treeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
