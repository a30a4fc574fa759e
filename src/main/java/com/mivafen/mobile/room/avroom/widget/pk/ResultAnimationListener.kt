/*
 * Ends each result animation. After the fade-in it schedules fadeOut three seconds later on the
 * view's own handler; after the fade-out it hides the view. Both cases clear the finished
 * animation.
 */
package com.mivafen.mobile.room.avroom.widget.pk

import android.view.View
import android.view.animation.Animation

internal class ResultAnimationListener(
    private val isShow: Boolean,
    private val view: PkResultView
) : Animation.AnimationListener {

    override fun onAnimationStart(anim: Animation) {}

    override fun onAnimationRepeat(anim: Animation) {}

    override fun onAnimationEnd(anim: Animation) {

        if (isShow) {
            // 显示动画结束后延迟 3 s 再隐藏
            view.delay.postDelayed({ view.fadeOut() }, 3000)

        } else {
            view.visibility = View.GONE
        }
        view.clearAnimation()
    }
}
