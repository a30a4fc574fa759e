/*
 * A draggable overlay that counts a wait down in whole seconds and shows the remaining count as
 * "Ns". setupPkConnectWaitView starts the count only when a cached login user exists and seconds
 * is positive; otherwise it calls release, which hides the view and zeroes the count. A
 * main-looper handler decrements once per second and re-posts itself until zero, then calls the
 * listener's onFinish and releases. A touch down records the start position and refreshes the
 * bounds, and each move shifts the view by the finger's raw delta, clamped to the screen below the
 * status bar.
 */
package com.mivafen.mobile.room.avroom.widget.pk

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
import app.binding.PkConnectWidgetBinding
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import listener.PkConnectStateListener as ConnectStateListener
import java.util.Locale

class PkConnectWaitView : ConstraintLayout {

    private var binding: PkConnectWidgetBinding? = null
    /**
     * Assigned at the end of the constructor, so release and setup must not run before
     * construction finishes.
     */
    private lateinit var timerHandler: Handler

    private var waiting: Boolean = false
    private var connectStateListener: ConnectStateListener? = null
    /**
     * Zero means idle, and the handler ignores any message that arrives while it is zero.
     */
    private var remainingSeconds: Int = 0

    // Touch drag state
    private var touchDownRawX = 0f
    private var touchDownRawY = 0f
    /**
     * The view's position at touch down, to which each move adds the finger's raw offset.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * maxX is the screen width minus the view width, while maxY is the full screen height and
     * dragTo subtracts the height itself.
     */
    private var maxX = 0
    private var maxY = 0
    private var minY = 0
    private var lastTouchTime = 0L

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        minY = DensityUtils.getStatusBarHeight(context)
        val inflater = LayoutInflater.from(getContext())
        binding = DataBindingUtil.inflate<PkConnectWidgetBinding>(inflater, R.layout.layout_widget_pk_connect, this, true)
        // The view is not laid out yet, so width is 0 and maxX equals the screen width until the
        // first touch down recomputes it.
        updateBounds()
        timerHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (remainingSeconds <= 0) return
                remainingSeconds--
                binding?.titleText?.text = String.format(Locale.US, "%ds", remainingSeconds)
                // Example: starting at 3, ticks at 1s, 2s and 3s show 2s, 1s and 0s; at 0 it fires
                // onFinish and then releases.
                if (remainingSeconds > 0) {
                    sendEmptyMessageDelayed(0, 1000)
                } else {
                    connectStateListener?.onFinish()
                    release()
                }
            }
        }
    }

    private fun recordTouchStart(event: MotionEvent) {
        startX = x
        startY = y
        touchDownRawX = event.rawX
        touchDownRawY = event.rawY
    }

    private fun dragTo(event: MotionEvent) {
        // Example: started at x=100 with the finger moved 30px right gives 130, then clamped to
        // 0..maxX.
        var newX = startX + event.rawX - touchDownRawX
        if (newX < 0) newX = 0f
        if (newX > maxX) newX = maxX.toFloat()
        x = newX

        var newY = startY + event.rawY - touchDownRawY
        if (newY < minY) newY = minY.toFloat()
        // Subtracting height keeps the view's bottom edge on screen.
        if (newY > maxY - height) newY = (maxY - height).toFloat()
        y = newY
    }

    fun isWaiting(): Boolean = waiting

    /**
     * Passing 0 fails the check in setup, so this always releases.
     */
    fun reset() = setupPkConnectWaitView(0)

    override fun onDetachedFromWindow() {
        connectStateListener = null
        // Release comes before unbinding because it writes the title through binding.
        release()
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
                recordTouchStart(event)
                // Recomputed on each touch down, because width is only known after layout.
                updateBounds()
            }
            MotionEvent.ACTION_MOVE -> dragTo(event)
        }
        // Consuming every event, DOWN included, is what makes the MOVE events arrive here.
        return true
    }

    private fun updateBounds() {
        maxX = DensityUtils.getScreenWidth(context) - width
        maxY = DensityUtils.getScreenHeight(context)
    }

    private fun onCancelClicked(view: View) = connectStateListener?.onCancel()

    fun release() {
        remainingSeconds = 0
        visibility = View.GONE
        waiting = false
        // Dropping pending ticks stops a released wait from counting on.
        timerHandler.removeCallbacksAndMessages(null)
        binding?.titleText?.text = String.format(Locale.US, "%ds", remainingSeconds)
    }

    fun setOnConnectStateChangedListener(listener: ConnectStateListener?) {
        connectStateListener = listener
    }

    fun setupPkConnectWaitView(seconds: Int = 0) {
        val userCore = CoreManager.getCore(IUserCore::class.java)
        val isValid = userCore != null
                && userCore.cacheLoginUserInfo != null
                && seconds > 0

        if (!isValid) {
            release()
            return
        }

        remainingSeconds = seconds
        waiting = true
        visibility = View.VISIBLE
        // Clearing old ticks first keeps repeated setups from running two chains at double speed.
        timerHandler.removeCallbacksAndMessages(null)
        timerHandler.sendEmptyMessageDelayed(0, 1000)
        binding?.titleText?.text = String.format(Locale.US, "%ds", remainingSeconds)
        val cancelView = binding?.drawableText
        // The count has already started here, so release also cancels the tick it just posted.
        if (cancelView == null) {
            release()
            return
        }
        cancelView.setOnClickListener { v: View -> onCancelClicked(v) }
    }
}
