/*
 * Centres an image span on the line: getSize sizes the line metrics to the image around the font's
 * vertical middle, and draw places the image midway between the line's top and bottom.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image inside text, centred on the text's line box rather than sitting on the baseline. */
class VerticalImageSpan(drawable: Drawable, verticalAlignment: Int) : ImageSpan(drawable, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val font = paint.fontMetricsInt
            val textHeight = font.descent - font.ascent
            // The font's middle: with ascent -40 and descent 10, center is -15, so a 30px image
            // gets ascent -30 and descent 0.
            val center = font.ascent + textHeight / 2
            fm.ascent = center - bounds.height() / 2
            fm.descent = center + bounds.height() / 2
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val image = drawable
        canvas.save()
        // This is the equal gap left above and below: a 60px line and a 30px image put the image
        // 15px below top.
        val translateY = top + (bottom - top - image.bounds.height()) / 2
        canvas.translate(x, translateY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
