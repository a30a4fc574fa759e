/*
 * Shows a per-second countdown as MM:SS, or as HH:MM:SS once an hour or more remains, using one
 * CountDownTimer at a time. Starting a new countdown cancels the old one, and detaching from the
 * window cancels it as well. Two optional callbacks report the end: one is called from ticks with
 * a second or less left, the other from onFinish after the text reads zero.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

class CountDownTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var totalMillis: Long = 0
    /**
     * Remaining milliseconds from the last display update; it is 0 once the countdown has
     * finished.
     */
    var currentMillis: Long = 0
    var onCountDownFinishListener: (() -> Unit)? = null
    var onCountDownEndListener: (() -> Unit)? = null

    /**
     * Takes whole seconds. With zero or a negative value, CountDownTimer goes straight to onFinish
     * without ticking.
     */
    fun setCountDownTime(time: Int) {
        cancelTimer()
        totalMillis = time * 1000L
        timer = object : CountDownTimer(totalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateDisplay(millisUntilFinished)
                // 剩余时间不超过 1 秒时回调（最后一次 tick）
                if (millisUntilFinished <= 1000) {
                    onCountDownFinishListener?.invoke()
                }
            }

            override fun onFinish() {
                updateDisplay(0)
                onCountDownEndListener?.invoke()
            }
        }
        timer?.start()
    }

    fun cancelTimer(){
        timer?.cancel()
        timer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
    }

    private fun updateDisplay(millisUntilFinished: Long) {
        currentMillis = millisUntilFinished
        // For example, 3725000 ms gives 1 h, 2 min and 5 s and shows 01:02:05, while 65000 ms has
        // no hours and shows 01:05.
        val hours: Int = (millisUntilFinished / (60 * 60 * 1000)).toInt()
        val minutes: Int = (millisUntilFinished % (60 * 60 * 1000) / (60 * 1000)).toInt()
        val seconds: Int = (millisUntilFinished % (60 * 1000) / 1000).toInt()

        val display = if (hours > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }

        text = display
    }
}
