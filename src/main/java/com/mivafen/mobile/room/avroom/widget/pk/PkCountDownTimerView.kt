/*
 * A vertical timer badge with two modes: type 1 shows the PK countdown in pkTimerText, while type
 * 2 shows the penalty label and penaltyTimerText. Each start cancels the previous CountdownTimer
 * and creates a new one that ticks every second and writes the remaining time into the text for
 * its type. When it finishes, it zeroes that text and reports the type to TimerFinishListener.
 * bindPkValue maps the elapsed duration to a mode, where 0–360 seconds is the PK phase, 361–480 is
 * the penalty phase and anything else hides the badge.
 */
package com.mivafen.mobile.room.avroom.widget.pk

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo
import com.pelridor.xchat_framework.util.util.TimeUtils
import countdown.CountdownListener as TimerTickListener
import countdown.CountdownTimer as PkCountDownTimer
import java.util.Locale

class PkCountDownTimerView : LinearLayout {

    private var pkTimerText: AppCompatTextView? = null
    private var penaltyText: AppCompatTextView? = null
    private var penaltyTimerText: AppCompatTextView? = null
    private var countDownTimer: PkCountDownTimer? = null
    private var tickFinishListener: TimerFinishListener? = null

    interface TimerFinishListener {
        fun onTimerFinished(type: Int)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The same 2dp of padding on every side.
        DensityUtils.dp2px(context, 2.0f).let { h ->
            DensityUtils.dp2px(context, 2.0f).let { v ->
                setPadding(h, v, h, v)
            }
        }
        setBackgroundResource(R.drawable.shape_pk_timer_black_30)

        LayoutInflater.from(context).inflate(R.layout.layout_widget_pk_timer, this, true)
        pkTimerText = findViewById(R.id.tv_pk_timer)
        penaltyText = findViewById(R.id.tv_penalty)
        penaltyTimerText = findViewById(R.id.tv_penalty_timer)
    }

    fun updateViewVisibility(timerType: Int) {
        // Type 1 shows only the PK timer, and every other type shows the penalty label and the
        // penalty timer.
        val isCloseMode = timerType == 1
        penaltyText?.visibility = if (isCloseMode) View.GONE else View.VISIBLE
        pkTimerText?.visibility = if (isCloseMode) View.VISIBLE else View.GONE
        penaltyTimerText?.visibility = if (isCloseMode) View.GONE else View.VISIBLE
    }

    private fun cancelTimer() {
        // Nulling after cancel lets a later start begin clean, without an old timer still writing
        // to the same views.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun setTimeText(textView: AppCompatTextView?, timeMillis: Long) {
        textView?.text = TimeUtils.secondToMinuteSecond(timeMillis)
    }

    private fun startCountDown(totalSeconds: Int, timerType: Int) {
        // Multiplying by 1000L keeps the millisecond total in Long, so large second counts cannot
        // overflow Int.
        countDownTimer = PkCountDownTimer(
            totalSeconds * 1000L,
            1000L,
            timerType
        ).apply {
            setTickListener(object : TimerTickListener {
                override fun onTick(millisUntilFinished: Long) {
                    LogUtil.d("PkCountDownTimerView", "onTick ; $timerType : ${TimeUtils.getDateTimeString(millisUntilFinished, "mm:ss")}")
                    when {
                        // Reads the timer's own type to choose which text view this tick updates.
                        this@apply.timerType == 1 -> setTimeText(pkTimerText, millisUntilFinished)
                        this@apply.timerType == 2 -> setTimeText(penaltyTimerText, millisUntilFinished)
                    }
                }

                override fun onCancel() = Unit

                override fun onFinish() {
                    LogUtil.d("PkCountDownTimerView", "onFinish ; $timerType")
                    when {
                        this@apply.timerType == 1 -> {
                            setTimeText(pkTimerText, 0L)
                            tickFinishListener?.onTimerFinished(1)
                        }
                        this@apply.timerType == 2 -> {
                            setTimeText(penaltyTimerText, 0L)
                            tickFinishListener?.onTimerFinished(2)
                        }
                    }
                }
            })
            start()
        }
    }

    fun hide() {
        cancelTimer()
        visibility = View.GONE
    }

    fun showDefaultPkTimer() {
        updateViewVisibility(1)
        cancelTimer()
        visibility = View.VISIBLE
        setBackgroundResource(R.drawable.shape_pk_timer_black_30)
        // Shows a fixed 360-second value without starting any countdown.
        pkTimerText?.text = java.lang.String.format(Locale.US, "%s", TimeUtils.secToTime(360))
    }

    private fun showPkTimer(seconds: Int = 360, isPk: Boolean = false) {
        updateViewVisibility(1)
        cancelTimer()
        setBackgroundResource(R.drawable.shape_pk_timer_black_30)
        // When isPk is false, the badge is hidden and no countdown starts, but the text is still
        // set.
        visibility = if (isPk) View.VISIBLE else View.GONE
        if (isPk) {
            startCountDown(seconds, 1)
        }
        pkTimerText?.text = java.lang.String.format(Locale.US, "%s", TimeUtils.secToTime(seconds))
    }

    fun setupPenaltyTimer(seconds: Int = 120) {
        cancelTimer()
        visibility = View.VISIBLE
        updateViewVisibility(2)
        // The countdown starts before the text is set, so the text shows the full value until the
        // first tick.
        startCountDown(seconds, 2)
        setBackgroundResource(R.drawable.shape_penalty_timer_black_30)
        penaltyTimerText?.text = java.lang.String.format(Locale.US, "%s", TimeUtils.secToTime(seconds))
    }

    fun bindPkValue(isPk: Boolean, pkValueInfo: PkValueInfo?) {
        when {
            pkValueInfo == null -> showPkTimer(360, isPk)
            // A duration of 0 yields 360 seconds, but a duration of 1 yields 361 because of the +2
            // below.
            pkValueInfo.durationSecond == 0 -> showPkTimer(360 - pkValueInfo.durationSecond, isPk)
            // Example: durationSecond 100 gives 360 + 2 - 100 = 262 seconds of PK, and 360 gives
            // 2.
            pkValueInfo.durationSecond in 1..360 -> showPkTimer(360 + 2 - pkValueInfo.durationSecond, isPk)
            // Example: durationSecond 361 gives 482 - 361 = 121 penalty seconds, and 480 gives 2.
            pkValueInfo.durationSecond in 361..480 -> setupPenaltyTimer(360 + 120 + 2 - pkValueInfo.durationSecond)
            else -> showPkTimer(-1, false)
        }
    }

    override fun onDetachedFromWindow() {
        // The listener is cleared before cancelling, and cancel's onCancel does nothing, so
        // detaching reports no finish.
        super.onDetachedFromWindow()
        setOnTickFinishListener(null)
        cancelTimer()
    }

    fun setOnTickFinishListener(listener: TimerFinishListener?) {
        tickFinishListener = listener
    }

    companion object
}
