/*
 * Builds two side-by-side columns of landing images, each scaled to half the screen width, and
 * scrolls them endlessly in opposite vertical directions. The constructor inflates the layout,
 * fills both columns, fixes each column's height to the sum of its image heights, then starts one
 * animator set per column after a 200 ms delay. Each set plays a scroll out and a scroll back and
 * re-posts itself through the shared main-thread handler when it ends. pauseAnimations and
 * resumeAnimations act on both sets, while onDetachedFromWindow and release cancel them and drop
 * the handler so the loop cannot be queued again.
 */
package com.mivafen.mobile.ui.login.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.LoginScrollBgBinding
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.utils.DensityUtils
import java.util.Random
import kotlin.jvm.internal.Ref

class LoginScrollBg @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: LoginScrollBgBinding
    /**
     * Shuffled on every construction and cut to 24 of the 25 ids, so one random image is left out
     * and each column gets 12.
     */
    val images = listOf(
        R.drawable.landing_page_display_2,
        R.drawable.landing_page_display_4,
        R.drawable.landing_page_display_6,
        R.drawable.landing_page_display_8,

        R.drawable.landing_page_display_10,
        R.drawable.landing_page_display_12,
        R.drawable.landing_page_display_1,
        R.drawable.landing_page_display_3,

        R.drawable.landing_page_display_5,
        R.drawable.landing_page_display_7,
        R.drawable.landing_page_display_9,
        R.drawable.landing_page_display_11,

        R.drawable.landing_page_display_13,

        R.drawable.landing_page_display_14,
        R.drawable.landing_page_display_15,
        R.drawable.landing_page_display_16,

        R.drawable.landing_page_display_17,
        R.drawable.landing_page_display_18,
        R.drawable.landing_page_display_19,
        R.drawable.landing_page_display_20,

        R.drawable.landing_page_display_21,
        R.drawable.landing_page_display_22,
        R.drawable.landing_page_display_23,
        R.drawable.landing_page_display_24,

        R.drawable.landing_page_display_25,

        ).shuffled().subList(0,24)

    /**
     * With 24 images halfCount is 12: the left column takes indices 0 to 11 and the right column
     * 12 to 23.
     */
    private val halfCount = images.size / 2
    private val leftImages = images.subList(0, halfCount)
    private val rightImages = images.subList(halfCount, images.size)

    private var leftAnimator: AnimatorSet? = null
    private var rightAnimator: AnimatorSet? = null
    private val screenWidth = DensityUtils.getScreenWidth(context)
    /**
     * Nullable so teardown can drop it; once it is null, the end listener built in
     * createScrollAnimator no longer restarts its set.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    init {
        binding = LoginScrollBgBinding.bind(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.login_scroll_bg, this, true)
        )

        // Mutable holders so the delayed lambda below reads the final totals summed by the loops.
        val leftTotalHeight = Ref.IntRef()
        val rightTotalHeight = Ref.IntRef()

        // BIND LEFT LIST
        for (res in leftImages) {
            val imageView = ImageView(context).apply {
                setImageResource(res)
            }
            // The height is added as the same truncated Int given to the view, so the column total
            // matches its children; a null drawable adds nothing to the total.
            ContextCompat.getDrawable(context, res)?.let {
                val finalHeight = scaledHeight(it)
                leftTotalHeight.element += finalHeight.toInt()
                imageView.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight.toInt())
            }
            binding.llLeft.addView(imageView)
        }

        // BIND RIGHT LIST
        for (res in rightImages) {
            val imageView = ImageView(context).apply {
                setImageResource(res)
            }
            ContextCompat.getDrawable(context, res)?.let {
                val finalHeight = scaledHeight(it)
                rightTotalHeight.element += finalHeight.toInt()
                imageView.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight.toInt())
            }
            binding.llRight.addView(imageView)
        }

        // IMMEDIATELY SET HEIGHTS
        binding.llLeft.apply {
            // Set explicitly so each column is as tall as all its images together, which is the
            // range the scroll distance below is based on.
            layoutParams = layoutParams.apply {
                this.height = leftTotalHeight.element
            }
        }

        binding.llRight.apply {
            layoutParams = layoutParams.apply {
                this.height = rightTotalHeight.element
            }
        }

        // START ANIMATIONS AFTER DELAY
        binding.llLeft.postDelayed({
            // LEFT
            leftAnimator = createScrollAnimator(
                binding.llLeft, leftTotalHeight.element.toFloat() - binding.root.measuredHeight
            ).also { it.start() }

            // RIGHT
            rightAnimator = createScrollAnimator(
                binding.llRight,
                -(rightTotalHeight.element.toFloat() - binding.root.measuredHeight)
            ).also { it.start() }

        }, 200)
    }

    /**
     * Keeps the aspect ratio at half the screen width: a 1080 px screen gives 540, so a 1080×1920
     * drawable has factor 2.0 and height 960.
     */
    private fun scaledHeight(drawable: Drawable): Float {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val desiredWidth = screenWidth / 2f

        val factor = intrinsicWidth / desiredWidth

        return intrinsicHeight / factor
    }

    /**
     * The left column is given its total height minus this view's measured height as read after
     * the 200 ms delay (0 if not yet measured, so the full column height); the right column passes
     * that value negated, so it moves the opposite way.
     */
    private fun createScrollAnimator(target: View, distanceToScroll: Float): AnimatorSet {
        // Random duration from 13000 to 20000 ms inclusive, used for both halves, so each column
        // runs at its own pace.
        val duration = Random().nextInt(7001) + 13000L

        val scrollUp = ObjectAnimator.ofFloat(
            target, "translationY", 0f, -distanceToScroll
        ).setDuration(duration)


        val scrollBack = ObjectAnimator.ofFloat(
            target, "translationY", -distanceToScroll, 0f
        ).setDuration(duration)


        // The duration's parity picks easing: 13457 is odd and gets accelerate/decelerate, 13458
        // gets null, which a ValueAnimator treats as linear.
        if (duration % 2 == 1L) {
            scrollUp.interpolator = AccelerateDecelerateInterpolator()
            scrollBack.interpolator = AccelerateDecelerateInterpolator()
        } else {
            scrollUp.interpolator = null
            scrollBack.interpolator = null
        }

        return AnimatorSet().apply {
            playSequentially(scrollUp, scrollBack)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Restarts the whole set 10 ms after it ends; the call goes through the
                    // nullable handler, so clearing it ends the loop.
                    handler?.postDelayed({
                        this@apply.start()
                    }, 10)
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    // Resume both scroll animations
    fun resumeAnimations() {
        // Does nothing for a column whose set has not been created yet, as in the first 200 ms.
        leftAnimator?.resume()
        rightAnimator?.resume()
    }

    // Pause both scroll animations
    fun pauseAnimations() {
        leftAnimator?.pause()
        rightAnimator?.pause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling comes first while the handler still exists: a running set that is cancelled
        // also reports onAnimationEnd, which posts a restart, and the queue clear just after
        // removes it.
        leftAnimator?.cancel()
        rightAnimator?.cancel()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Same teardown as onDetachedFromWindow, for callers that stop the background while the view
     * stays attached.
     */
    fun release() {
        leftAnimator?.cancel()
        rightAnimator?.cancel()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
