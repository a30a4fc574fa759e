/*
 * Runs the tips view's slide-in once the view has a measured width, then hands off to
 * RemoveDelayListener for the delayed removal.
 */
package com.mivafen.mobile.room.avroom.widget.link

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.ViewTreeObserver
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import micapply.MicApplyTipsView

/**
 * Slides the tips view in from the end side once it has been laid out.
 */
class SlideInListener constructor (private val tipsView: MicApplyTipsView, private val container: MicContainerView) : ViewTreeObserver.OnGlobalLayoutListener {

    @SuppressLint("ObjectAnimatorBinding")
    override fun onGlobalLayout() {
        // Global layout fires repeatedly, so removing the listener first keeps the animation to a
        // single run.
        tipsView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val ctx = container.context
        val animation: ObjectAnimator = when {
            // The slide starts one full width off-screen on the end side and moves to 0. For a
            // width of 300 that is -300 in RTL layouts and 300 in LTR.
            LayoutDirectionUtils.isRtl(ctx) -> ObjectAnimator.ofFloat(tipsView, "translationX", -(tipsView.width).toFloat(), 0f)
            else -> ObjectAnimator.ofFloat(tipsView, "translationX", tipsView.width.toFloat(), 0f)
        }
        animation.duration = 500
        animation.start()
        // Added after start() but still called at the end, which comes 500 ms later.
        animation.addListener(RemoveDelayListener(container, tipsView))
    }

}
