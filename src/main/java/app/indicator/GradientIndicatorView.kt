/*
 * Draws a rounded rectangle with a left-to-right gradient that slides between the tabs of a
 * MagicIndicator navigator as the pager scrolls. The navigator passes tab geometry to
 * onPositionDataProvide. Each onPageScrolled then blends the current and next tab's content bounds
 * into rect, builds or shifts the shader, and invalidates so that onDraw paints rect with the
 * shared paint. The gradient is built once, on the first scroll that has data. Later scrolls only
 * translate it through the matrix, so its width stays that of the first rect.
 */
package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.utils.DensityUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class GradientIndicatorView(context: Context) : View(context), IPagerIndicator {

    /**
     * Null until the first onPageScrolled that has items; onPageScrolled uses that null to choose
     * between building the shader and shifting it.
     */
    private var gradientShader: LinearGradient? = null
    private val paintLazy = lazy { createPaint() }
    private val matrixLazy = lazy { createMatrix() }
    private val rect = RectF()
    private val startColorLazy = lazy { loadStartColor(context) }
    private val endColorLazy = lazy { loadEndColor(context) }
    private var items: List<PositionData> = emptyList()

    private var cornerRadius = 0f
    private var verticalInset = 0
    private var horizontalInset = 0

    private var rightInterpolator: Interpolator = LinearInterpolator()
    private var leftInterpolator: Interpolator = LinearInterpolator()

    private var radiusInitialized = false

    private var shaderOriginLeft = 0f

    init {
        initialize(context)
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        items = dataList
    }

    /**
     * Before any scroll, rect is all zeros and cornerRadius is 0, so nothing visible is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            rect,
            cornerRadius,
            cornerRadius,
            paintLazy.value
        )
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (items.isEmpty()) return
        val current = FragmentContainerHelper.getImitativePositionData(items, position)
        val next = FragmentContainerHelper.getImitativePositionData(items, position + 1)

        rect.apply {
            // The left and right edges move separately, each through its own interpolator. With
            // the linear ones, current content left 20, next 120 and offset 0.5 give a left of 70.
            // Both insets are 0 dp, so the rect matches the content bounds.
            left = current.mContentLeft - horizontalInset + (next.mContentLeft - current.mContentLeft) * leftInterpolator.getInterpolation(positionOffset)
            top = current.mContentTop - verticalInset.toFloat()
            right = current.mContentRight + horizontalInset + (next.mContentRight - current.mContentRight) * rightInterpolator.getInterpolation(positionOffset)
            bottom = current.mContentBottom + verticalInset.toFloat()
        }

        // Sets cornerRadius to 17 dp on each scroll while radiusInitialized is false.
        if (!radiusInitialized) {
            cornerRadius = DensityUtils.dp2px(context, 17f).toFloat()
        }

        if (gradientShader == null) {
            shaderOriginLeft = rect.left
            // Start and end share one y, so the colors change only along x across the first rect;
            // CLAMP extends the edge colors beyond it.
            gradientShader = LinearGradient(
                rect.left,
                rect.bottom / 2,
                rect.right,
                rect.bottom / 2,
                intArrayOf(startColorLazy.value, endColorLazy.value),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            paintLazy.value.shader = gradientShader
        } else {
            // Moves the shader by the distance rect has travelled since the shader was built. For
            // example, built at left 40 and now at left 160 gives a 120 px shift, so the colors
            // move with the indicator.
            matrixLazy.value.setTranslate(rect.left - shaderOriginLeft, 0f)
            gradientShader?.setLocalMatrix(matrixLazy.value)
        }
        invalidate()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    private fun initialize(context: Context) {
        paintLazy.value.style = Paint.Style.FILL
        verticalInset = DensityUtils.dp2px(context, 0f)
        horizontalInset = DensityUtils.dp2px(context, 0f)
    }

    private fun createPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private fun createMatrix(): Matrix {
        return Matrix()
    }

    private fun loadStartColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.color_FE5100)
    }

    private fun loadEndColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.color_FFC700)
    }
}
