/*
 * Draws goldNum as a row of digit bitmaps. Setting goldNum drops the cached bitmaps, then 20 ms
 * later rereads the parent width and requests layout. onMeasure rebuilds the bitmaps when the
 * cache is empty, works out a shrink scale and sizes the view. onDraw draws the bitmaps side by
 * side, scaled about the view's center.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.dp2px

class LuckyGoldNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var goldNum = 0
        set(value) {
            if (field == value) return
            field = value
            digitBitmaps.forEach { it.recycle() }
            digitBitmaps.clear()

            // The refresh is deferred, so the new bitmaps are built during the next measure pass.
            postDelayed({ refreshView(this) }, 20)
        }

    private val digitSize = dp2px(32)
    private val digitBitmaps = mutableListOf<Bitmap>()

    private var scale = 1f
    private var originalWidth = 0
    /**
     * This is the target digit height; each bitmap is scaled to it.
     */
    private var width40 = digitSize
    private var parentViewWidth = 0

    companion object {
        private fun refreshView(view: LuckyGoldNumView) {
            with(view) {
                updateParentWidth()
                requestLayout()
                invalidate()
            }
        }
    }

    init {
        setWillNotDraw(false)
    }

    private fun loadDigitBitmap(resId: Int): Bitmap? {
        val bitmap = BitmapFactory.decodeResource(resources, resId) ?: return null
        // Keeps the aspect ratio. For example, a 60×80 source with a target of 96 px becomes
        // 72×96.
        val width32 = (width40 * (bitmap.width.toFloat() / bitmap.height)).toInt()
        return Bitmap.createScaledBitmap(bitmap, width32, width40, true)
    }

    private fun buildDigitBitmaps() {
        // For a negative goldNum the cache stays empty, so onDraw draws nothing.
        if (goldNum < 0) return
        originalWidth = 0
        width40 = digitSize

        val text = goldNum.toString()
        for (ch in text) {

            // Characters missing from numberImages are drawn with the zero image.
            val resId =
                numberImages[ch.toString()]
                    ?: R.mipmap.luck_num_0

            // A failed decode stops the build, leaving only the digits loaded so far.
            val bmp = loadDigitBitmap(resId) ?: return
            digitBitmaps += bmp
            originalWidth += bmp.width
        }

        LogUtil.d("LuckyGoldNumView", "originalWidth: $originalWidth")
    }

    // Shrinks the digits so they take at most 60% of the parent's width
    private fun updateScale() {
        // For example, a parent 500 px wide gives a limit of 300; an originalWidth of 400 then
        // gives scale 0.75.
        scale = if (parentViewWidth > 0 && originalWidth > 0) {
            val limit = parentViewWidth * 0.6f
            if (originalWidth > limit) limit / originalWidth else 1f
        } else 1f
    }

    private fun updateParentWidth() {
        val parent = parent as? View ?: return
        // Only a parent with a positive measured width is used, so an unmeasured parent leaves the
        // previous width in place.
        if (parent.measuredWidth > 0 && parentViewWidth != parent.width) {
            parentViewWidth = parent.measuredWidth
        }
    }

    override fun onDetachedFromWindow() {
        digitBitmaps.forEach { it.recycle() }
        digitBitmaps.clear()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (digitBitmaps.isEmpty()) buildDigitBitmaps()
        updateScale()
        setMeasuredDimension(
            resolveSize((originalWidth * scale).toInt(), widthMeasureSpec),
            resolveSize((width40 * scale).toInt(), heightMeasureSpec)
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        updateParentWidth()
    }

    override fun onDraw(canvas: Canvas) {
        if (digitBitmaps.isEmpty()) return
        canvas.save()
        // Scaling about the center lets the digits be placed in unscaled coordinates.
        canvas.scale(
            scale, scale,
            width / 2f, height / 2f
        )
        // For example, width 300, originalWidth 400 and scale 0.75 give left -50, which maps to
        // screen x 0.
        var left = width / 2f - originalWidth / 2f
        val top = height / 2f - width40 / 2f
        LogUtil.d("LuckyGoldNumView", "111originalWidth: $scale")
        for (bmp in digitBitmaps) {
            canvas.drawBitmap(bmp, left, top, null)
            left += bmp.width
        }
        canvas.restore()
    }
}
