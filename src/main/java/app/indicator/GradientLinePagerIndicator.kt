package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import com.mivafen.mobile.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The tab pill of TabNavigatorAdapter: a line indicator filled with a left-to-right gradient from
 * normalColor to selectedColor (the app's purple to pink unless a caller sets them and calls
 * refresh()), under the adapter's white selected title.
 */
class GradientLinePagerIndicator(context: Context) : LinePagerIndicator(context) {

    var normalColor: Int = ContextCompat.getColor(context, R.color.color_ff5800fe)
    var selectedColor: Int = ContextCompat.getColor(context, R.color.color_ffec00fc)

    private var gradientWidth = 0

    /** Applies normalColor and selectedColor; the gradient is rebuilt on the next draw. */
    fun refresh() {
        gradientWidth = 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (gradientWidth != width) {
            gradientWidth = width
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, normalColor, selectedColor, Shader.TileMode.CLAMP)
        }
        super.onDraw(canvas)
    }
}
