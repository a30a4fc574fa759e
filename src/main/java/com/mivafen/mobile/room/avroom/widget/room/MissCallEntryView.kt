/*
 * Shows a missed-call entry with a red dot and a title strip whose width animates open or shut.
 * setVisibleAnimated toggles the dot, records the direction in shown and restarts slideAnimator.
 * The animator's update listener sizes titleLayout between 0 and titleWidthPx. setShow changes
 * only the direction used by later animation frames and does not touch the dot or start anything.
 */
package com.mivafen.mobile.room.avroom.widget.room

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.noober.background.view.BLFrameLayout
import com.pelridor.xchat_core.ext.dp2px
import app.binding.MissCallEntryBinding

/**
 * 未接来电入口。
 */
class MissCallEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BLFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Chooses the animation direction: true widens titleLayout and false narrows it.
     */
    private var shown = false

    private var binding: MissCallEntryBinding? = MissCallEntryBinding.inflateInto(LayoutInflater.from(context), this, true)

    /** 动画只修改 titleLayout 的宽度。 */
    private val titleWidthPx = dp2px(110)

    private val slideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 500L
        addUpdateListener { animation ->
            val progress = if (shown) {
                1f - (animation.animatedValue as Float)
            } else {
                animation.animatedValue as Float
            }
            val layoutParams = binding?.titleLayout?.layoutParams
            layoutParams?.width = (titleWidthPx * progress).toInt()
            // Reassigning layoutParams is what applies the new width.
            binding?.titleLayout?.layoutParams = layoutParams
        }
    }

    /**
     * 切换红点可见性，并播放收缩/展开动画。
     *
     * @return 可见性未变化时返回 false
     */
    fun setVisibleAnimated(visible: Boolean): Boolean {
        val redDot = binding?.redDot
        // True only when the dot exists and already matches the request; the call then returns
        // false with no animation.
        val shouldBeVisible = redDot != null && (redDot.visibility == View.VISIBLE) == visible
        if (shouldBeVisible) return false
        shown = visible
        binding?.redDot?.visibility = if (visible) View.VISIBLE else View.GONE
        // Cancelling first restarts from the start value, so a toggle in the middle of an
        // animation makes the width jump instead of reversing from where it was.
        slideAnimator.cancel()
        if (binding != null) slideAnimator.start()
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops width updates once the view leaves the window.
        slideAnimator.cancel()
    }

    fun setShow(shown: Boolean) {
        this.shown = shown
    }
}
