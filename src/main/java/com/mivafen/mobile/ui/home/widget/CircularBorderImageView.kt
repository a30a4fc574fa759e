/*
 * Image view that draws a circular outline over its image: onDraw paints the image first, then
 * strokes a circle centred in the view, and setBorderColor swaps the stroke colour and forces a
 * redraw.
 */
package com.mivafen.mobile.ui.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

class CircularBorderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {
    private var borderColor = Color.parseColor("#8E65F8") // 初始边框颜色
    private val borderWidth = 1f // border width
    val paint: Paint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val halfWidth = width / 2f
        val halfHeight = height / 2f
        // Half the stroke is subtracted so the line stays inside the view bounds, e.g. a 100 x 60
        // view gives 30 - 0.5 = 29.5.
        val radius = min(width, height) / 2f - borderWidth / 2f

        // 设置画笔属性
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderWidth
        }

        // 绘制圆形边框
        canvas.drawCircle(halfWidth, halfHeight, radius, paint)
    }

    // 方法用于设置边框颜色
    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }
}
