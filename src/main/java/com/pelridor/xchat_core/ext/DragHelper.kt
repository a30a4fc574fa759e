/*
 * Sets a touch listener that moves the view by the finger's offset from touch-down, kept inside
 * the parent, once the finger passes the touch slop. The listener returns true for every event, so
 * a click reaches the view only through performClick on a release without a drag.
 */
package com.pelridor.xchat_core.ext

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Lets the user drag a view around inside its parent; a touch that does not move is a click.
 */
class DragHelper(private val view: View) {

    /**
     * Screen coordinates, because the view moves under the finger while its local coordinates move
     * with it.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    fun enable() {
        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    startX = v.x
                    startY = v.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    // Moves within the slop are ignored; once past it, dragging stays on until the
                    // next touch-down.
                    if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                        dragging = true
                    }
                    if (dragging) {
                        val parent = v.parent as? View
                        // Upper bound is parent size minus view size: parent 1080 wide, view 200,
                        // gives 880. A parent larger than the view is needed; otherwise the bound
                        // is 0.
                        val maxX = ((parent?.width ?: Int.MAX_VALUE) - v.width).toFloat()
                        val maxY = ((parent?.height ?: Int.MAX_VALUE) - v.height).toFloat()
                        v.x = (startX + dx).coerceIn(0f, maxOf(0f, maxX))
                        v.y = (startY + dy).coerceIn(0f, maxOf(0f, maxY))
                    }
                }
                MotionEvent.ACTION_UP -> if (!dragging) v.performClick()
            }
            true
        }
    }
}
