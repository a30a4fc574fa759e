/*
 * Shows a dimmed overlay with an icon that slides and fades in an endless loop while the
 * clear-screen state read from DemoCache is on. Callers drive it through updateState, which starts
 * or stops the loop, and dismiss, which hides it. Tapping the overlay or detaching the view also
 * dismisses it. The clearScreen flag holds the last value that updateState read.
 */
package com.mivafen.mobile.room.avroom.widget.enter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.WidgetClearScreenPointBinding
import com.mivafen.mobile.R
import com.pelridor.xchat_core.DemoCache

class ClearScreenPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private var clearScreen: Boolean = false
    private var animatorSet: AnimatorSet? = null
    private var binding: WidgetClearScreenPointBinding?
    init { binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_widget_clear_screen_point, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.black_transparent_50))
        setOnClickListener(::onClickOutside)
        // Stays hidden until updateState finds the clear-screen state on.
        visibility = GONE
    }

    private fun onClickOutside(clicked: View) = dismiss()

    fun dismiss() {
        // Calls putClearScreenState only when the last updateState saw the state on, so dismissing
        // an overlay that never showed leaves DemoCache unchanged.
        if (clearScreen) DemoCache.putClearScreenState()
        stopAnimation()
    }

    private fun stopAnimation() {
        visibility = GONE
        binding?.iconView?.clearAnimation()
        animatorSet?.run {
            removeAllListeners()
            cancel()
        }
        // Clearing the reference makes the next updateState build a fresh set instead of hitting
        // the isRunning check.
        animatorSet = null
    }

    fun updateState() {
        val imageView = binding?.iconView ?: return
        clearScreen = DemoCache.readClearScreenState()
        if (!clearScreen) stopAnimation() else {
            // Because run is inline, this return exits updateState itself, so repeated calls while
            // the loop plays do not start a second set.
            animatorSet?.run { if (isRunning) return }
            startAnimation(imageView)
        }
    }

    private fun startAnimation(view: View) {
        visibility = VISIBLE
        animatorSet = AnimatorSet().apply {
            // Both animators take the set's 1200 ms duration. translationX runs from -180 to 180
            // pixels while alpha falls from 1 to 0, so the icon fades as it crosses and each
            // repeat restarts fully visible at the left.
            playTogether(
                ObjectAnimator.ofFloat(view, "translationX", -(25F + 155F), 155F + 25F).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART },
                ObjectAnimator.ofFloat(view, "alpha", 1F, 0F).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART },
            )
            duration = 1200
            start()
        }
    }

    override fun onDetachedFromWindow() {
        dismiss()
        super.onDetachedFromWindow()
    }
}
