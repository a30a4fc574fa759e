/*
 * Sends incoming gift entries to one of two displays. If an entry's proportion reaches a
 * configured threshold, it is queued and shown in the luckyGiftItem4 slot with a scale and fade-in
 * animation; every other entry goes to the parent banner's enqueue. Only one high-multiple gift
 * plays at a time. The animator is built in setupViews, and its end listener hides the slot,
 * releases the SVGA player and starts the next queued gift. The animation gets shorter as the
 * backlog grows.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.im.custom.bean.BoxGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.IGiftViewDetailsInfo
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment
import com.pelridor.xchat_core.ext.release
import java.util.concurrent.ConcurrentLinkedQueue

class LuckyGiftDetailHighMultipleGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LuckyGiftBannerView(context, attrs, defStyleAttr) {

    /**
     * Holds high-multiple gifts waiting for the slot; playNextGift drains it one entry per
     * animation.
     */
    private val pendingGifts = ConcurrentLinkedQueue<IGiftViewDetailsInfo>()
    private lateinit var animator: ValueAnimator

    override fun setupViews() {
        super.setupViews()
        // The animator is only created when the binding has luckyGiftItem4.
        _binding.luckyGiftItem4?.let { animator = createAnimator(it) }
    }

    override fun enqueue(data: IGiftViewDetailsInfo) {
        var proportion = 0
        // The threshold comes from the third entry of the matching config list, or 49 when it is
        // absent. For example, proportion 50 plays in the high slot, while 30 goes to
        // super.enqueue.
        var startMultiple = 49
        when (data) {
            is LuckyGiftAttachment -> {
                proportion = data.proportion.toInt()
                startMultiple = getClientConfigure()?.luckyBackConfDTO?.getOrNull(2)?.startMultiple ?: 49
            }
            is BoxGiftAttachment -> {
                proportion = data.proportion.toInt()
                startMultiple = getClientConfigure()?.boxBackConfDTO?.getOrNull(2)?.startMultiple ?: 49
            }
        }

        LogUtil.d("LuckyGiftDetailHighMultipleGroup", "pullData: proportion = $proportion, limit = $startMultiple")

        // Gifts at or above the configured multiple play in the dedicated high-multiple slot
        if (proportion >= startMultiple) {
            pendingGifts.add(data)
            playNextGift()
        } else {
            super.enqueue(data)
        }
    }

    private fun playNextGift() {
        // A running animation will pull the next gift itself when it ends, so starting here would
        // overlap two gifts in one slot.
        if (animator.isRunning || pendingGifts.isEmpty()) return
        val popped = pendingGifts.poll()!!
        setupGiftView(popped, _binding.luckyGiftItem4)
        animator.duration = getHighAnimDuration()
        animator.start()
    }

    /**
     * This is measured after the poll, so the current gift isn't counted. For example, 4 gifts
     * still waiting gives 1000 ms.
     */
    private fun getHighAnimDuration(): Long {
        return when (pendingGifts.size) {
            in 0 until 3 -> 1500L
            in 3 until 5 -> 1000L
            in 5 until 7 -> 600L
            else -> 350L
        }
    }

    private fun createAnimator(view: View): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { anim ->
            val value = anim.animatedValue as Float
            view.scaleX = value
            view.scaleY = value
            // OvershootInterpolator pushes the value past 1, which briefly enlarges the scale;
            // alpha keeps its last value at or below 1.
            if (value <= 1.0f) {
                view.alpha = value
            }
        }
        animator.interpolator = OvershootInterpolator()
        // playNextGift overwrites this before every start.
        animator.duration = 2500L
        animator.addListener(AnimatorListener(view, this))
        return animator
    }

    class AnimatorListener(
        private val view: View,
        private val group: LuckyGiftDetailHighMultipleGroup
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Once the group is released, nothing is hidden and the queue stops advancing.
            if (group.isReleased()) return
            view.visibility = View.GONE
            view.findViewById<SVGAImageView>(R.id.svga_lucky_gift_notice).release()
            group.playNextGift()
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
