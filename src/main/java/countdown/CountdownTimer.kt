package countdown

import android.os.CountDownTimer

/**
 * Counts down millisInFuture in steps of interval ms, reporting each step and the end to its
 * listener. timerType tags what the countdown is for, for callers that run several kinds.
 */
class CountdownTimer @JvmOverloads constructor(
    private val millisInFuture: Long,
    private val interval: Long,
    val timerType: Int = 0
) {
    private var listener: CountdownListener? = null
    private var currentMillis = millisInFuture
    private var timer: CountDownTimer? = null

    fun setListener(listener: CountdownListener?) {
        this.listener = listener
    }

    fun setTickListener(listener: CountdownListener?) = setListener(listener)

    /** The time left, as of the last tick. */
    fun getCurrentMillis(): Long = currentMillis

    fun start() {
        timer?.cancel()
        currentMillis = millisInFuture
        timer = object : CountDownTimer(millisInFuture, interval) {
            override fun onTick(millisUntilFinished: Long) {
                currentMillis = millisUntilFinished
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                currentMillis = 0
                timer = null
                listener?.onFinish()
            }
        }.start()
    }

    /** Stops a running countdown; the listener hears onCancel only if one was running. */
    fun cancel() {
        val running = timer ?: return
        running.cancel()
        timer = null
        listener?.onCancel()
    }
}
