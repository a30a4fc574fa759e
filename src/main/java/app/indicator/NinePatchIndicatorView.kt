/*
 * Draws a nine-patch image as a tab indicator that slides sideways between the tabs of a
 * MagicIndicator navigator. onPositionDataProvide stores the tab bounds and fixes the image size
 * from the tab count. onPageScrolled blends the current and next tab's left edge and moves the
 * shared matrix there. onDraw renders the drawable at the fixed size through that matrix. Until
 * items arrive, scrolling and drawing both do nothing.
 */
package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.dp2px

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class NinePatchIndicatorView(context: Context) : View(context), IPagerIndicator {

    private val paintLazy = lazy { createPaint() }
    private val matrixLazy = lazy { createMatrix() }
    private val rect = RectF()
    private val ninePatchLazy = lazy { loadNinePatch(context) }
    private var items: List<PositionData> = emptyList()

    private var indicatorWidth = 0
    private var indicatorHeight = 0

    private var rightInterpolator: Interpolator = LinearInterpolator()
    private var leftInterpolator: Interpolator = LinearInterpolator()

    init {
        paintLazy.value.style = Paint.Style.FILL
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        items = dataList
        // Width depends only on the tab count: 2 tabs give 106 dp, 3 give 103 dp, and 4 or any
        // other count give 78 dp. Height is always 26 dp.
        indicatorWidth = when(dataList.size) {
            2 -> dp2px(106)
            3 -> dp2px(103)
            4 -> dp2px(78)
            else -> dp2px(78)
        }
        indicatorHeight = dp2px(26)
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until onPositionDataProvide supplies items.
        if (items.isEmpty()) return
        // toBitmap renders the nine-patch stretched to indicatorWidth by indicatorHeight, and it
        // does this on each draw.
        canvas.drawBitmap(
            ninePatchLazy.value.toBitmap(indicatorWidth, indicatorHeight),
            matrixLazy.value,
            paintLazy.value
        )
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (items.isEmpty()) return
        val current = FragmentContainerHelper.getImitativePositionData(items, position)
        val next = FragmentContainerHelper.getImitativePositionData(items, position + 1)

        // Uses full tab bounds, not content bounds. With tab 0 at left 0, tab 1 at left 200 and
        // offset 0.25, left becomes 50. Only rect.left feeds the drawing.
        rect.left = current.mLeft + (next.mLeft - current.mLeft) * leftInterpolator.getInterpolation(positionOffset)
        rect.top = current.mTop.toFloat()
        rect.right = current.mRight + (next.mRight - current.mRight) * rightInterpolator.getInterpolation(positionOffset)
        rect.bottom = current.mBottom.toFloat()

        // The bitmap is placed at rect.left with y 0; its size comes from onPositionDataProvide, not from
        // the tab bounds.
        matrixLazy.value.setTranslate(rect.left, 0f)

        invalidate()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun createPaint() = Paint(Paint.ANTI_ALIAS_FLAG)
    private fun createMatrix() = Matrix()
    /**
     * The cast throws ClassCastException if the resource does not load as a NinePatchDrawable.
     */
    private fun loadNinePatch(context: Context) = ContextCompat.getDrawable(context, R.drawable.rank_tab_indicator) as NinePatchDrawable
}
