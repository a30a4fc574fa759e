/*
 * A FrameLayout that moves itself with the finger and reports taps through onClick, handling
 * touches in its own OnTouchListener. The listener is attached in onFinishInflate, so it is active
 * once the view has been inflated from XML. ACTION_DOWN records the finger offset and decides from
 * the press position whether this gesture is taken. ACTION_MOVE repositions the view, clamped
 * between the status bar and the bottom bar, and ACTION_UP calls onClick when no step moved past
 * the touch slop.
 */
package com.mivafen.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.dp2px

import kotlin.math.abs

/**
 * 全局可拖拽FrameLayout
 * 可拖,可点击
 */
open class TouchRootClickableLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), View.OnTouchListener {
    val screenWidth = DensityUtils.getScreenWidth(context)

    // screen top
    val statusBarH = DensityUtils.getStatusBarHeight(context)

    // screen bottom
    private var bottomH = 0

    private var width = 0
    private var height = 0

    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f

    // 是否移动了
    private var moved = false

    // 按下位置距视图顶部超过该值时才消费触摸事件
    private val dragThiresHold = dp2px(100)

    private var moveInterceptDown = true
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    enum class State {
        EDIT_MOVE, NONE
    }

    private val state = State.EDIT_MOVE

    // 单击派发
    var onClick: (() -> Unit)? = null

    // 布局加载完成后设置触摸监听
    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnTouchListener(this)
    }

    init {
        // Read one second after construction; until then bottomH is 0 and drags can reach the very
        // bottom of the screen.
        postDelayed({
            bottomH =
                DensityUtils.getBottomBarHeight(
                    context,
                )
        }, 1000)
    }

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

    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        if (state != State.EDIT_MOVE) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = view.x - event.rawX
                downY = view.y - event.rawY
                // A press whose raw y is within 100dp of the view's y returns false here, so this
                // listener does not consume that press.
                moveInterceptDown = event.rawY - view.y > dragThiresHold
                moved = false
                parent.requestDisallowInterceptTouchEvent(true)
                return moveInterceptDown
            }

            MotionEvent.ACTION_MOVE -> {
                var x = event.rawX + downX
                var y = event.rawY + downY

                if (x < 0) x = 0f
                if (x > screenWidth - width) {
                    x = (screenWidth - width).toFloat()
                }
                if (y < statusBarH) {
                    y = statusBarH.toFloat()
                }
                // Screen height is read on every move; maxY keeps the bottom edge above the bottom
                // bar.
                val maxY = (DensityUtils.getScreenHeight(context) - height - bottomH).toFloat()
                if (y > maxY) {
                    y = maxY
                }
                // 超过触摸阈值视为拖动
                if (abs(x - lastX) > touchSlop || abs(y - lastY) > touchSlop) {
                    // lastX and lastY are not reset on DOWN, so the first move of a gesture is
                    // compared with where the previous drag ended.
                    moved = true
                }
                view.x = x
                view.y = y
                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_UP -> {
                if (!moved) {
                    onClick?.invoke()
                }
                moved = false
                // UP returns the same value that DOWN returned for this gesture.
                return moveInterceptDown
            }
        }
        // MOVE and any other unmatched action are consumed.
        return true
    }
}
