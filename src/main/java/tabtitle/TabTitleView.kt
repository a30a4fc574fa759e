/*
 * Draws a tab title in two passes: the whole text in textColor, then the same text in clipColor,
 * clipped to a strip that is clipPercent of the view's width. The indicator's onEnter and onLeave
 * calls set that percent and the side the strip grows from while the pager scrolls; onSelected and
 * onDeselected change nothing here.
 */
package tabtitle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A tab title whose text turns from textColor to clipColor as the pager reaches its tab, the new
 * colour sweeping in from the side the page comes from. Subclasses may restyle titlePaint on
 * select and deselect.
 */
open class TabTitleView(context: Context) : View(context), IPagerTitleView {

    /**
     * The text sets the measured width, so a change asks for a new layout and not only a redraw.
     */
    var text: String? = null
        set(value) {
            field = value
            requestLayout()
        }

    private var textColor = Color.GRAY
    private var clipColor = Color.WHITE
    private var clipPercent = 0f
    private var leftToRight = true
    private val textBounds = Rect()

    /**
     * With no paint, onMeasure falls back to View's default size and onDraw draws nothing.
     */
    protected var titlePaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics)
    }

    init {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()
        setPadding(padding, 0, padding, 0)
    }

    fun setTextColor(color: Int) {
        textColor = color
        invalidate()
    }

    fun setClipColor(color: Int) {
        clipColor = color
        invalidate()
    }

    /** Text size in pixels. */
    fun setTextSize(px: Int) {
        titlePaint?.textSize = px.toFloat()
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val paint = titlePaint ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val content = text.orEmpty()
        paint.getTextBounds(content, 0, content.length, textBounds)
        val width = paddingLeft + paint.measureText(content).toInt() + paddingRight
        // The height comes from the font's ascent and descent, not from the text's own bounds, so
        // every title is the same height whatever its letters.
        val height = paddingTop + (paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent) + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val paint = titlePaint ?: return
        val content = text.orEmpty()
        val x = (width - paint.measureText(content)) / 2
        // This baseline centres the font's top-to-bottom box: with height 60, top -20 and bottom
        // 5, y is (60 - 5 + 20) / 2 = 37.5.
        val y = (height - paint.fontMetrics.bottom - paint.fontMetrics.top) / 2
        paint.color = textColor
        canvas.drawText(content, x, y, paint)
        // At zero no sweep is shown, so no clip layer is saved.
        if (clipPercent <= 0f) return
        canvas.save()
        val clipWidth = width * clipPercent
        if (leftToRight) canvas.clipRect(0f, 0f, clipWidth, height.toFloat())
        else canvas.clipRect(width - clipWidth, 0f, width.toFloat(), height.toFloat())
        paint.color = clipColor
        canvas.drawText(content, x, y, paint)
        canvas.restore()
    }

    override fun onSelected(index: Int, totalCount: Int) {}

    override fun onDeselected(index: Int, totalCount: Int) {}

    /**
     * The leaving tab shrinks back toward the opposite side: a leavePercent of 0.3 leaves a strip
     * 0.7 of the width in clipColor.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        this.leftToRight = !leftToRight
        clipPercent = 1f - leavePercent
        invalidate()
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        this.leftToRight = leftToRight
        clipPercent = enterPercent
        invalidate()
    }
}
