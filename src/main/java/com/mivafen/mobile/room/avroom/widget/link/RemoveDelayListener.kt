/*
 * Runs the second step of the tips lifecycle: when the slide-in ends, it schedules the tips view's
 * removal on the main thread.
 */
package com.mivafen.mobile.room.avroom.widget.link

import android.animation.Animator
import java.util.concurrent.TimeUnit
import micapply.MicApplyTipsView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Removes the tips view from its container two seconds after the slide-in animation ends.
 */
class RemoveDelayListener(private val container: MicContainerView, private val tipsView: MicApplyTipsView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Each animation end replaces the container's disposable, so only the latest timer is
     * cancelled on detach.
     */
    override fun onAnimationEnd(animation: Animator) {
        container.disposable =
            Single.timer(
                2L,
                TimeUnit.SECONDS
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    this@RemoveDelayListener.container.removeView(tipsView)
                }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
