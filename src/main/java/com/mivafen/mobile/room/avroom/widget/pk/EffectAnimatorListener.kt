/*
 * Drives one effect view through its slide animation for PkProgressView. On start it marks the
 * view busy in the owner's state map for its side and loads the red or blue effect. On end it
 * frees, hides and clears the view, then replays one queued update.
 */
package com.mivafen.mobile.room.avroom.widget.pk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.opensource.svgaplayer.SVGAImageView

import app.svga.SvgaResourceCache
import svga.SvgaLoader

internal class EffectAnimatorListener(
    private val direction: Int,
    private val owner: PkProgressView,
    private val effect: SVGAImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // A direction at or above zero selects the start map, the same split findIdleView used to
        // pick this view.
        if (direction >= 0) {
            owner.startEffectStates[effect] = false
        } else {
            owner.endEffectStates[effect] = false
        }
        effect.visibility = View.GONE
        effect.clear()
        owner.lastAnimEndTime = System.currentTimeMillis()
        owner.setStartAnimator(false)
        // The entry was set back to false above, so the replayed update can pick this same view.
        owner.playNextPending()
    }

    override fun onAnimationStart(animation: Animator) {
        if (direction >= 0) {
            owner.startEffectStates[effect] = true
        } else {
            owner.endEffectStates[effect] = true
        }

        SvgaLoader.load(
            SvgaResourceCache.getInstance().findUrlByName(
                if (direction >= 0) "pk_effect_red.svga" else "pk_effect_blue.svga"
            ),
            EffectLoadCallback(effect)
        )
        effect.visibility = View.VISIBLE
        owner.setStartAnimator(true)
    }
}
