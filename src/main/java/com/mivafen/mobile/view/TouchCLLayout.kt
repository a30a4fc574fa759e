/*
 * A ConstraintLayout that can be dragged around the screen only when the press starts inside a
 * view registered with setHandleView. onInterceptTouchEvent checks the press against the handle's
 * on-screen rectangle and, on a hit, records the finger offset, sets dragging and takes the
 * gesture from the children and the parent. onTouchEvent then moves the layout, clamped between
 * the status bar and the bottom bar, and on UP calls onClick when no step moved past the touch
 * slop. Presses outside the handle go to the children and to normal ConstraintLayout handling.
 */
package com.mivafen.mobile.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelridor.erban.libcommon.utils.DensityUtils

import kotlin.math.abs

/**
 * 仅指定区域可拖拽的ConstraintLayout
 * 拖动特定region的ConstraintLayout
 */
open class TouchCLLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    // 底部横条
    private var bottomH: Int = 0

    // 拖拽区域
    private val handleRegion = Rect()

    // 按下的时候,手指位置和视图位置的差值
    private var downX = 0f
    private var downY = 0f

    // 本view宽高
    private var width = 0
    private var height = 0

    enum class State {
        EDIT_MOVE, NONE
    }

    /**
     * A val set to EDIT_MOVE, so the state checks never block dragging.
     */
    private val state = State.EDIT_MOVE

    // 拖动区域
    private var handleView: View? = null

    var onClick: (() -> Unit)? = null

    init {
        // The bottom bar height is read one second after construction; until then it is 0, so the
        // lower drag limit does not yet leave room for the bar.
        postDelayed({
            bottomH =
                DensityUtils.getBottomBarHeight(
                    context,
                )
        }, 1000)
    }

    fun setHandleView(view: View) {
        handleView = view
    }

    // 对拖拽区域的拦截处理
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (state != State.EDIT_MOVE) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                if (handleView != null) {
                    // The handle rectangle and the raw event position are both screen coordinates,
                    // so they can be compared directly.
                    handleView!!.getGlobalVisibleRect(handleRegion)
                    if (handleRegion.contains(x, y)) {
                        dragging = true
                        // Example: view x 100 and a press at raw x 150 give an offset of -50; a
                        // move to raw x 300 then places the view at x 250, keeping the same point
                        // under the finger.
                        downX = this.x - event.rawX
                        downY = this.y - event.rawY
                        localLastX = this.x
                        localLastY = this.y
                        // Keeps ancestors such as scroll containers from taking the gesture once
                        // the drag has begun.
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }

            else -> {}
        }
        return false
    }

    private var dragging = false
    private var localLastX = 0f
    private var localLastY = 0f
    private var moved = false
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val screenWidth = DensityUtils.getScreenWidth(context)
    private val screenHeight = DensityUtils.getScreenHeight(context)
    private val statusBarH = DensityUtils.getStatusBarHeight(context)

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                var x = event.rawX + downX
                var y = event.rawY + downY
                // Example: screen width 1080 and view width 200 limit x to 0..880; y stays between
                // the status bar and the screen height minus the view height and bottom bar.
                x = x.coerceIn(0f, screenWidth - width.toFloat())
                y = y.coerceIn(statusBarH.toFloat(), screenHeight - height - bottomH.toFloat())

                // 超过触摸阈值视为拖动
                if (abs(x - localLastX) > touchSlop || abs(y - localLastY) > touchSlop) {
                    // The check is against the previous position, not the press point, so many
                    // small steps that add up past the slop do not count as moved.
                    moved = true
                }
                this.x = x
                this.y = y
                localLastX = x
                localLastY = y
            }

            // CANCEL ends the drag the same way as UP; only UP fires onClick if nothing moved.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (!moved && event.action == MotionEvent.ACTION_UP) onClick?.invoke()
                moved = false
            }
            // 拖拽状态消耗触摸事件
        }
        // Every event is consumed while dragging, including actions not matched above.
        return true
    }
}
