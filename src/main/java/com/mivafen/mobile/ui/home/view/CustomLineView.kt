/*
 * Pulses three arrow images from the inflated arrow layout using one endlessly repeating integer
 * animator, which counts 0 to 48 every two seconds. Each arrow takes its alpha from its own offset
 * slice of that count. Attaching to a window or the window turning visible starts the pulse,
 * hiding pauses it, and detaching cancels it.
 */
package com.mivafen.mobile.ui.home.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.mivafen.mobile.R
import app.binding.HomeArrowBinding
import kotlin.math.abs

class CustomLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val defaultAlpha = 0.5f

    private var binding = HomeArrowBinding.bind(inflate(context, R.layout.layout_home_arrow, this))

    /**
     * The 0..48 range spans the three windows 0..30, 9..39 and 18..48, each offset by 9, so the
     * arrows dim in turn.
     */
    private val animator = ValueAnimator.ofInt(0, 48)

    init {
        animator.duration = 2000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // The three arrows fade out and back in one after another, each over a 30-step window
            when (value) {
                in 0..30 -> {
                    // Alpha is the distance from the window centre divided by 30. At 0 and 30 it
                    // is 0.5 and at 15 it is 0, so the arrow dips from half opacity to invisible
                    // and back. Outside its window an arrow keeps its last value.
                    binding.arrow3.alpha = abs(value - 15) / 30F
                }
            }
            when (value) {
                in 9..39 -> {
                    binding.arrow2.alpha = abs(value - 24) / 30F
                }
            }
            when (value) {
                in 18..48 -> {
                    binding.arrow1.alpha = abs(value - 33) / 30F
                }
            }
        }
    }

    fun startPulse() {
        animator.start()
    }

    fun stopPulse() {
        // Pausing leaves the current alpha values in place. The next startPulse calls start, which
        // runs the cycle again from 0 instead of resuming.
        animator.pause()
    }

    override fun onAttachedToWindow() {
        startPulse()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the infinite repeat, so no updates reach the view after it leaves the
        // window.
        animator.cancel()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            startPulse()
        } else {
            stopPulse()
        }
    }

}
