/*
 * Draws a progress bar with a thumb image riding on the filled end and animates changes to the
 * value. The constructor reads the thumb from styled attributes. onDraw places the thumb from
 * progress and max and mirrors it for right-to-left layouts. setProgressValue tweens progress, so
 * each animation frame redraws the thumb.
 */
package com.mivafen.mobile.room.boom.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import app.attrs.AttrIdTable
import com.qualerix.androidx.international.utils.LayoutDirectionUtils

class BoomCustomProgressBar : ProgressBar {
  private var thumb: Drawable? = null
  private var thumbSize: Int = 0
  private var animator: ValueAnimator? = null
  /**
   * Resolved once, on first draw, and cached for the view's lifetime.
   */
  private val isRtl: Boolean by lazy { resolveRtl(context) }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    val array = context.obtainStyledAttributes(attrs, AttrIdTable.BoomCustomProgressBar)
    thumb = array.getDrawable(0)
    thumbSize = array.getDimensionPixelSize(1, 0)
    array.recycle()

    progress = 0
  }

  private fun resolveRtl(context: Context): Boolean {
    return LayoutDirectionUtils.isRtl(context)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val drawable = thumb ?: return
    val precent = (progress.toFloat() / max)
    val left = if (isRtl) {
      (1 - precent) * width
    } else {
      precent * width
    }
    val thumbWidth = drawable.intrinsicWidth
    val thumbHeight = drawable.intrinsicHeight
    // Centers the thumb on the fill edge and aligns its bottom with the view's bottom. With
    // progress 30, max 100 and width 200, the edge is at 60 in LTR and at 140 in RTL.
    val x = (left - thumbWidth / 2).toInt()
    val y = height - thumbHeight
    drawable.setBounds(x, y, x + thumbWidth, y + thumbHeight)
    drawable.draw(canvas)
  }

  fun setProgressValue(value: Int) {
    // Cancelling first stops an earlier tween from writing stale values after the new one starts.
    animator?.cancel()
    animator = ValueAnimator.ofInt(
      progress,
      value,
    ).apply {
      duration = 600
      interpolator = AccelerateDecelerateInterpolator()
      addUpdateListener { animation: ValueAnimator ->
        progress = animation.animatedValue as Int
      }
      start()
    }
  }
}
