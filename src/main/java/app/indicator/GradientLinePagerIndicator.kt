package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The tab pill of TabNavigatorAdapter: a line indicator that, once refresh() is called, is filled
 * with a left-to-right gradient from normalColor to selectedColor instead of its plain colour.
 */
class GradientLinePagerIndicator(context: Context) : LinePagerIndicator(context) {

    var normalColor: Int = Color.WHITE
    var selectedColor: Int = Color.WHITE

    private var gradientWidth = -1

    /** Applies normalColor and selectedColor; the gradient is rebuilt on the next draw. */
    fun refresh() {
        gradientWidth = 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (gradientWidth >= 0 && gradientWidth != width) {
            gradientWidth = width
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, normalColor, selectedColor, Shader.TileMode.CLAMP)
        }
        super.onDraw(canvas)
    }
}
