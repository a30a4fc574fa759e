/*
 * Shows a combo button over a fire Lottie animation that switches between a one-shot burst (frames
 * 8 to 27) and a looping segment (frames 0 to 7). A button click runs triggerCombo, which restarts
 * the burst, then runs comboBlock. setLaunchPortActive(true) stores the launch port's window
 * position in AvRoomDataManager, shows the view, adds the end listener and starts the loop.
 * Calling it with false clears the point, resets the state and hides the view. animationState is
 * shared by the click path, the end listener and activation, and detaching cancels both animations
 * and drops comboBlock.
 */
package com.mivafen.mobile.room.gift.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.mivafen.mobile.R
import com.pelridor.xchat_core.manager.AvRoomDataManager

class ComboLottieButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A click always moves to PLAYING_FIRST_PART. Only the end of that one-shot stage moves to the
     * looping PLAYING_SECOND_PART. Deactivation sets IDLE again.
     */
    enum class AnimationState {
        IDLE,                   // 待机状态
        PLAYING_FIRST_PART,     // 第一阶段 (8-27)
        PLAYING_SECOND_PART,    // 第二阶段 (0-7, repeat)
    }

    /**
     * The end listener reads this to tell the burst from the loop, so the play methods set it
     * before calling playAnimation.
     */
    private var animationState = AnimationState.IDLE
    private lateinit var fireAnimation: LottieAnimationView
    private lateinit var buttonAnimation: LottieAnimationView
    private lateinit var tvTime: AppCompatTextView
    private lateinit var launchPort: View
    /**
     * One array is allocated without synchronization and reused by every activation as the output
     * of getLocationInWindow.
     */
    private val location by lazy(LazyThreadSafetyMode.NONE) { IntArray(2) }

    init {
        inflate(context, R.layout.combo_lottie_button, this)
        fireAnimation = findViewById(R.id.lottie_fire)
        buttonAnimation = findViewById(R.id.combo_botton)
        tvTime = findViewById(R.id.tvTimeTick)
        launchPort = findViewById(R.id.view_launch_port)
        setupListeners()
        init()
    }

    // 第一阶段：播放8-27帧
    private fun playFirstPart() {
        animationState = AnimationState.PLAYING_FIRST_PART
        fireAnimation.clearAnimation()
        fireAnimation.setMinAndMaxFrame(8, 27)
        // A repeat count of 0 lets the burst finish once, which fires onAnimationEnd and hands
        // control to playSecondPart.
        fireAnimation.repeatCount = 0
        fireAnimation.progress = 0f
        fireAnimation.playAnimation()
    }

    // 第二阶段：循环播放0-7帧
    private fun playSecondPart() {
        animationState = AnimationState.PLAYING_SECOND_PART
        fireAnimation.setMinAndMaxFrame(0, 7)
        // -1 repeats the segment without end, so this stage stays until a click or deactivation
        // cancels it.
        fireAnimation.repeatCount = -1
        fireAnimation.progress = 0f
        fireAnimation.playAnimation()
    }

    private fun init() {

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // 触摸缩放效果
        buttonAnimation.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Press feedback: the button shrinks to 90% over 100 ms, and the UP/CANCEL
                    // branch restores full size over 200 ms.
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                }
            }
            // The container's onTouchEvent still sees the touch, but false is returned so the
            // button goes on to handle its own click.
            onTouchEvent(event)
            false
        }

        // The animation restarts before the external action runs. comboBlock may be null, and
        // detaching sets it to null.
        buttonAnimation.setOnClickListener {
            triggerCombo()
            comboBlock?.invoke()
        }
    }

    private fun setOrCleanLaunchPort(clean: Boolean) {
        AvRoomDataManager.get().getMicPoint()
    }

    fun setLaunchPortActive(active: Boolean) {
        setOrCleanLaunchPort(active)
        if (active) {
                // Reads the top-left corner of the launch port in window coordinates, then
                // publishes it as a Point.
                launchPort.getLocationInWindow(location)
                AvRoomDataManager.get().setLaunchPortPoint(Point(location[0], location[1]))
                visibility = VISIBLE

                // 监听第一阶段动画完成
                fireAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (animationState == AnimationState.PLAYING_FIRST_PART) {
                            playSecondPart()
                        }
                    }
                })

                // Only an idle button starts the loop here; a repeated activation keeps the stage
                // already playing.
                if (animationState == AnimationState.IDLE) {
                    playSecondPart()
                }

                buttonAnimation.playAnimation()
        } else {
            AvRoomDataManager.get().setLaunchPortPoint(null)
            // Resetting to IDLE lets the next activation start the loop again.
            animationState = AnimationState.IDLE
            fireAnimation.progress = 0f
            fireAnimation.removeAllAnimatorListeners()
            visibility = GONE
            fireAnimation.cancelAnimation()
            buttonAnimation.cancelAnimation()
        }
    }

    /**
     * Every state ends in playFirstPart. Example: a tap during the loop cancels it, plays frames 8
     * to 27 once, and the end listener then returns to looping 0 to 7.
     */
    fun triggerCombo() {
        when (animationState) {
            AnimationState.IDLE -> {
                playFirstPart()
            }
            AnimationState.PLAYING_FIRST_PART -> {
                playFirstPart() // 重启第一部分
            }
            AnimationState.PLAYING_SECOND_PART -> {
                // 立即停止第二部分，执行第一部分
                fireAnimation.cancelAnimation()
                playFirstPart()
            }
        }
    }

    /**
     * Cancels both animations and removes the listeners so no end callback fires on a detached
     * view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理资源
        fireAnimation.cancelAnimation()
        buttonAnimation.cancelAnimation()
        fireAnimation.removeAllAnimatorListeners()
        comboBlock = null
    }

    /**
     * This sets the container's own click action, which is separate from comboBlock, the action
     * run by the button click.
     */
    fun setCallback(action: () -> Unit) {
        super.setOnClickListener { action() }
    }

    var comboBlock: (() -> Unit)? = null

    fun setComboAction(function: () -> Unit) {
        comboBlock = function
    }

    /**
     * Shows the given text, unchanged, in the time label.
     */
    fun setTime(time: String) {
        tvTime.text = time
    }
}
