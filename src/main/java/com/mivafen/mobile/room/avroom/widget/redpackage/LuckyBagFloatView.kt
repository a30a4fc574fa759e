/*
 * Shows a floating lucky bag driven by chat room events, with a seconds countdown and then an
 * endless shake. Event 120 hands a bag to setupLuckyBagFloatView, whose applyBagState starts a
 * main-looper handler chain that lowers remainSecond once per tick. Event 121 with the same bag id
 * hides the view and stops the ticks and the shake. When the count reaches zero, applyBagState
 * runs again and starts the shake unless the bag is marked grabbed. Touches drag the view, and a
 * short press either toasts the seconds left or passes the bag to the click listener.
 */
package com.mivafen.mobile.room.avroom.widget.redpackage

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import anim.SimpleAnimatorListener
import app.binding.LayoutWidgetLuckyBagFloatBinding
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import com.pelridor.xchat_framework.util.util.SingleToastUtil
import com.pelridor.xchat_framework.util.util.TimeUtils
import io.reactivex.disposables.Disposable

class LuckyBagFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Starting remainSecond, and the positive count markGrabbed passes so that
     * updateShakeAnimation takes its stop branch.
     */
    private val defaultSecond = 60
    /**
     * Delay for the next tick, trimmed by getTickDelay when ticks run late; lastTickTime is when
     * the current tick was due, 0 meaning none has been scheduled yet.
     */
    private var tickDelay: Long = 1000
    private var lastTickTime: Long = 0

    private var binding: LayoutWidgetLuckyBagFloatBinding? = null
    private var disposable: Disposable? = null
    private var shakeAnimator: ObjectAnimator? = null
    private var scaleXHolder: PropertyValuesHolder? = null
    private var scaleYHolder: PropertyValuesHolder? = null
    private var rotateHolder: PropertyValuesHolder? = null

    private var clickListener: OnLuckyBagClickListener? = null
    private var luckyBagInfo: LuckyBagInfo? = null

    /**
     * Set on ACTION_DOWN: the press time for the click window, plus the view and raw pointer
     * positions that dragTo measures from.
     */
    private var pressTime = 0L
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f

    /**
     * Drag limits: maxX is screen width minus view width, maxY the screen height, topBound the
     * status bar height.
     */
    private var maxX: Int = 0
    private var maxY: Int = 0
    private var topBound: Int = 0

    /**
     * An up within 150 ms of the down is a click, however far the pointer moved.
     */
    private val clickWindowMs = 150
    private var isCountingDown = false
    private var remainSecond = defaultSecond

    /**
     * Each message is one tick: it lowers remainSecond, redraws the text and queues the next tick
     * while time is left; at zero it calls applyBagState(false, ...), which hides the text and may
     * start the shake. A message that finds remainSecond already 0 only hides the text and clears
     * the countdown flag.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (remainSecond > 0) {
                remainSecond--
                binding?.text?.text = TimeUtils.secToTime(remainSecond)
                if (remainSecond > 0) {
                    LogUtil.d("LuckyBagFloatView", "releasePostDelayMessage -- playing -- currentSecond : $remainSecond")
                    sendEmptyMessageDelayed(0, getTickDelay())
                } else {
                    LogUtil.d("LuckyBagFloatView", "releasePostDelayMessage -- end")
                    applyBagState(false, luckyBagInfo)
                }
                return
            }

            remainSecond = 0
            binding?.text?.text = TimeUtils.secToTime(remainSecond)
            binding?.text?.visibility = GONE
            isCountingDown = false
        }
    }

    init {
        topBound = DensityUtils.getStatusBarHeight(context)

        binding = DataBindingUtil.inflate<LayoutWidgetLuckyBagFloatBinding>(
            LayoutInflater.from(getContext()),
            R.layout.layout_widget_lucky_bag_float,
            this,
            true
        )

        measureBounds()
    }

    override fun onAttachedToWindow() {
        // Each attach opens a new subscription, which onDetachedFromWindow disposes.
        disposable = IMNetEaseManager.get()
            .chatRoomEventObservable
            .subscribe { event: RoomEvent -> handleRoomEvent(event) }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // With no bag stored, onBagClicked and result events do nothing until a new bag arrives.
        luckyBagInfo = null

        disposable?.takeIf { !it.isDisposed }?.dispose()
        handler.removeCallbacksAndMessages(null)

        binding?.image?.clearAnimation()
        shakeAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        shakeAnimator = null
        // Dropping the holders makes createShakeAnimator build them again on the next shake.
        scaleXHolder = null
        scaleYHolder = null
        rotateHolder = null

        // The binding and the listener are kept, because a view attached again is not inflated or
        // given its listener again.
        binding?.unbind()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true for every action, ACTION_DOWN included, keeps the MOVE and UP events of
        // the gesture coming here.
        val event = ev ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                recordTouchDown(event)
                // Measuring again at each press uses the laid-out width; in init the width is
                // still 0.
                measureBounds()
            }
            MotionEvent.ACTION_MOVE -> {
                dragTo(event)
            }
            MotionEvent.ACTION_UP -> {
                onBagClicked()
            }
        }
        return true
    }

    private fun handleRoomEvent(event: RoomEvent?) {
        // Null events and code 0 are dropped, and codes other than 120 and 121 are ignored.
        val roomEvent = event?.takeIf { it.event != 0 } ?: return
        when (roomEvent.event) {
            120 -> setupLuckyBagFloatView(roomEvent.luckyBagInfo)
            121 -> setupLuckyBagResultFloatView(roomEvent.luckyBagInfo)
            else -> {}
        }
    }

    /**
     * A null bag stops ticks and hides the view; otherwise the countdown restarts from the bag's
     * remainSecond before the bag is stored.
     */
    fun setupLuckyBagFloatView(luckyBagInfo: LuckyBagInfo?) {
        if (luckyBagInfo == null) {
            handler.removeCallbacksAndMessages(null)
            this.luckyBagInfo = null
            visibility = GONE
            return
        }

        applyBagState(true, luckyBagInfo)
        this.luckyBagInfo = luckyBagInfo
        visibility = VISIBLE
    }

    /**
     * The positive second count sends updateShakeAnimation down its stop branch, so the shake ends
     * even after the countdown.
     */
    fun markGrabbed() {
        luckyBagInfo?.isHadGrab = true
        updateShakeAnimation(true, defaultSecond)
    }

    private fun setupLuckyBagResultFloatView(luckyBagInfo: LuckyBagInfo?) {
        // A result applies only while a bag is shown and its luckyBagsId matches the incoming one.
        val currentLuckyBagInfo = this.luckyBagInfo ?: return
        luckyBagInfo ?: return

        if (luckyBagInfo.luckyBagsId != currentLuckyBagInfo.luckyBagsId) {
            return
        }

        // luckyBagInfo is kept, but onBagClicked still returns early because the view is GONE.
        visibility = GONE
        handler.removeCallbacksAndMessages(null)

        shakeAnimator?.apply {
            binding?.image?.clearAnimation()
            cancel()
        }
        isCountingDown = false
    }

    /**
     * With isCountdown true, ticking starts only if the bag's remainSecond (0 for a null bag) is
     * positive; otherwise, or with false, the countdown ends at 0. Example: remainSecond 5 shows 5
     * and queues a tick; remainSecond 0 hides the text and, for an ungrabbed bag, starts the
     * shake.
     */
    private fun applyBagState(isCountdown: Boolean, info: LuckyBagInfo?) {
        // Clearing queued messages first keeps a single tick chain, even when a new bag arrives
        // mid-countdown.
        handler.removeCallbacksAndMessages(null)

        if (isCountdown) {
            remainSecond = info?.remainSecond ?: 0
            binding?.text?.text = TimeUtils.secToTime(remainSecond)
            if (remainSecond > 0) {
                isCountingDown = true
                resetCountdown()
                binding?.text?.visibility = VISIBLE
                LogUtil.d("LuckyBagFloatView", "releasePostDelayMessage -- start")
                handler.sendEmptyMessageDelayed(0, getTickDelay())
            } else {
                isCountingDown = false
                binding?.text?.visibility = GONE
                remainSecond = 0
            }
        } else {
            isCountingDown = false
            binding?.text?.visibility = GONE
            remainSecond = 0
        }

        info?.let { updateShakeAnimation(it.isHadGrab, remainSecond) }
    }

    /**
     * Keeps ticks on whole seconds: each call subtracts how late it ran past the previous target
     * and moves the target on by 1000 ms. Example: the first call sets the target to now + 1000
     * and returns 1000; if the next call comes 12 ms after that target, it returns 988. Once the
     * delay falls below 980 it goes back to 1000.
     */
    private fun getTickDelay(): Long {
        val now = System.currentTimeMillis()
        if (lastTickTime == 0L) {
            lastTickTime = now + 1000
        } else {
            tickDelay -= now - lastTickTime
            lastTickTime += 1000
        }
        if (tickDelay < 980) {
            tickDelay = 1000
        }
        return tickDelay
    }

    private fun resetCountdown() {
        lastTickTime = 0
        tickDelay = 1000
    }

    private fun resetRotationAndScale() {
        rotation = 0f
        scaleX = 1f
        scaleY = 1f
    }

    /**
     * Only an ungrabbed bag with no seconds left shakes; otherwise any running animator is
     * cancelled.
     */
    private fun updateShakeAnimation(hadGrab: Boolean, second: Int) {
        if (hadGrab || second > 0) {
            shakeAnimator?.apply {
                clearAnimation()
                cancel()
            }
            return
        }

        // A bag that arrives while one already shakes replaces that shake instead of adding one.
        shakeAnimator?.cancel()
        shakeAnimator = createShakeAnimator(binding?.image)
        shakeAnimator?.apply {
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    resetRotationAndScale()
                }
            })
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * Returns null without an image; the holders are built on first use and reused until detach
     * clears them. With angle 5 the rotation swings between -15 and 15 degrees while scale dips to
     * 0.9 and holds at 1.1, one cycle every 2500 ms.
     */
    private fun createShakeAnimator(target: View?, angle: Float = 5f): ObjectAnimator? {
        if (target == null) return null

        if (scaleXHolder == null) {
            val keyframes = arrayOf(
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f),
                Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1.0f, 1f)
            )
            scaleXHolder = PropertyValuesHolder.ofKeyframe(SCALE_X, *keyframes)
        }

        if (scaleYHolder == null) {
            val keyframes = arrayOf(
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f),
                Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1.0f, 1f)
            )
            scaleYHolder = PropertyValuesHolder.ofKeyframe(SCALE_Y, *keyframes)
        }

        if (rotateHolder == null) {
            val keyframes = arrayOf(
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -3 * angle),
                Keyframe.ofFloat(0.2f, -3 * angle),
                Keyframe.ofFloat(0.3f, 3 * angle),
                Keyframe.ofFloat(0.4f, -3 * angle),
                Keyframe.ofFloat(0.5f, 3 * angle),
                Keyframe.ofFloat(0.6f, -3 * angle),
                Keyframe.ofFloat(0.7f, 3 * angle),
                Keyframe.ofFloat(0.8f, -3 * angle),
                Keyframe.ofFloat(0.9f, 3 * angle),
                Keyframe.ofFloat(1.0f, 0f)
            )
            rotateHolder = PropertyValuesHolder.ofKeyframe(ROTATION, *keyframes)
        }

        return ObjectAnimator.ofPropertyValuesHolder(target, scaleXHolder, scaleYHolder, rotateHolder).apply {
            duration = 2500L
        }
    }

    private fun recordTouchDown(event: MotionEvent) {
        downX = x
        downY = y
        downRawX = event.rawX
        downRawY = event.rawY
    }

    private fun measureBounds() {
        maxX = DensityUtils.getScreenWidth(context) - width
        maxY = DensityUtils.getScreenHeight(context)
    }

    /**
     * The new position is the down position plus the raw pointer delta, clamped to 0..maxX and
     * topBound..maxY - height. Example: down at x 100 with raw x 300, pointer now at raw 250,
     * gives x 50.
     */
    private fun dragTo(event: MotionEvent) {
        x = (downX + event.rawX - downRawX).toFloat().let {
            if (it < 0f) 0f else it
        }.let {
            if (it > maxX) maxX.toFloat() else it
        }

        y = (downY + event.rawY - downRawY).toFloat().let {
            if (it < topBound) topBound.toFloat() else it
        }.let {
            if (it > maxY - height) (maxY - height).toFloat() else it
        }
    }

    /**
     * A tap needs an up under clickWindowMs, a visible view and a stored bag; during a countdown
     * it shows the seconds left instead of calling the listener.
     */
    private fun onBagClicked() {
        if (System.currentTimeMillis() - pressTime >= clickWindowMs || visibility == GONE) {
            return
        }

        val currentLuckyBagInfo = luckyBagInfo ?: return
        if (isCountingDown) {
            SingleToastUtil.showShortToast(
                context.getString(R.string.after_second_receive, remainSecond)
            )
            return
        }

        clickListener?.onLuckyBagClick(currentLuckyBagInfo)
    }

    fun interface OnLuckyBagClickListener {
        fun onLuckyBagClick(luckyBagInfo: LuckyBagInfo)
    }

    fun setOnLuckyBagClickListener(listener: OnLuckyBagClickListener?) {
        clickListener = listener
    }

    fun getLuckyBagInfo(): LuckyBagInfo? = luckyBagInfo
}
