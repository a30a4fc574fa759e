/*
 * Plays a PK start animation and then, depending on how it was launched, either a three-step
 * countdown or an immediate callback. startSvga loads the animation by name from the resource
 * cache. When it finishes, through the callback that setupSvgaCallback installs, or fails to load,
 * onStartFinished routes on actionType. The in-progress and end variants fire their callbacks
 * directly, while the default runs the countdown animator, which ends in inProgressCallback.
 * setupSvgaCallback must be called before playback for a finished animation to be routed, and
 * release clears the SVGA view and stops the countdown.
 */
package com.mivafen.mobile.room.avroom.model

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.fragment.pk.PkActionType
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import app.binding.PkActionBinding
import app.svga.SvgaResourceCache
import svga.SvgaLoader

class PkStartController(
    val binding: PkActionBinding,
    private val fragment: BaseFragment
) {
    /**
     * Runs when the countdown completes, or straight after the start animation in the in-progress
     * mode; both callbacks do nothing until replaced.
     */
    var inProgressCallback: () -> Unit = { }
    var endCallback: () -> Unit = { }

    val countdownImages = listOf<Int>(
        R.mipmap.pk_audio_countdown_3,
        R.mipmap.pk_audio_countdown_2,
        R.mipmap.pk_audio_countdown_1
    )
    /**
     * Index of the next image to show. onAnimationStart reads it and then advances it, so the
     * three passes leave it at 3.
     */
    var countdownIndex = 0

    // Shows each countdown digit in turn, fading it out while it grows.
    private val countdownAnimator = ValueAnimator().apply {
        duration = 1000
        setFloatValues(0f, 1f)
        addUpdateListener {
            val value = it.animatedValue as Float
            binding.startLayout.countdownView.alpha = 1 - value
            // Scale grows linearly from 0.5 at the start to 1.4 at the end; halfway it is 0.5 +
            // 0.9 * 0.5 = 0.95.
            val scale = 0.5f + 0.9f * value
            binding.startLayout.countdownView.scaleX = scale
            binding.startLayout.countdownView.scaleY = scale
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (countdownIndex < countdownImages.size) {
                    binding.startLayout.countdownView.setImageResource(countdownImages[countdownIndex++])
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // Trace: pass one shows image 0 and leaves the index at 1, so the animator
                // restarts; pass three leaves it at 3, so inProgressCallback fires after about
                // three seconds.
                if (countdownIndex < countdownImages.size) {
                    startCountdown()
                } else {
                    inProgressCallback()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    fun release() {
        binding.startLayout.svgaView.clear()
        // Listeners are removed before cancel because ValueAnimator.cancel also delivers
        // onAnimationEnd, which would otherwise restart the countdown or fire inProgressCallback.
        countdownAnimator.removeAllUpdateListeners()
        countdownAnimator.removeAllListeners()
        countdownAnimator.cancel()
    }

    /**
     * Chooses what follows the start animation. Only playPkToEnd and playPkInProgress change it,
     * and nothing here sets it back to PK_START.
     */
    var actionType = PkActionType.PK_START
        private set

    fun setupSvgaCallback() {
        binding.startLayout.svgaView.setCallback(object : SVGACallback {
            override fun onPause() {
            }

            // After the start animation: go on to the next stage, or run the countdown.
            override fun onFinished() {
                onStartFinished()
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        })
    }

    private fun startCountdown() {
        countdownAnimator.start()
    }

    private fun onStartFinished() {
        when {
            actionType == PkActionType.PK_START_TO_IN_PROGRESS -> {
                inProgressCallback()
            }

            actionType == PkActionType.PK_START_TO_END -> {
                endCallback()
            }

            else -> {
                // Resetting the index makes every run show all three images from the first.
                countdownIndex = 0
                startCountdown()
            }
        }
    }

    fun startSvga() {
        LogUtil.d("startPk")
        SvgaLoader.decodeFromUrl(
            SvgaResourceCache.getInstance().findUrlByName("pk_start.svga"),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    LogUtil.d("startPk onComplete")
                    val svgaView = binding.startLayout.svgaView
                    svgaView.setVideoItem(videoItem)
                    svgaView.setVisibility(View.VISIBLE)
                    svgaView.startAnimation()
                }

                override fun onError() {
                    LogUtil.d("startPk onError")
                    // A load failure skips the animation but still routes to the next stage, so
                    // the callbacks fire either way.
                    onStartFinished()
                }

            })
    }

    fun playPkToEnd() {
        actionType = PkActionType.PK_START_TO_END
        startSvga()
    }

    fun playPkInProgress() {
        actionType = PkActionType.PK_START_TO_IN_PROGRESS
        startSvga()
    }

}
