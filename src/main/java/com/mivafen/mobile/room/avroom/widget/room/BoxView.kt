/*
 * Shows a timed reward box that counts down for each level and, once the time is up, pulses and
 * lets the user open it through a pick dialog. getBoxInfo fetches the level and per-level
 * durations from BoxViewModel. loadLevel then either restores a finished state saved in MmkvStore
 * under the current uid or starts a one-second countdown in the host's lifecycleScope. When
 * updateTimeDisplay reaches zero it sets timeUp, whose setter saves the finished flag and starts
 * the looping pulse. After a pick, onPickResult clears the flag, stops the pulse and moves to the
 * next level, hiding the view once the level reaches 4.
 */
package com.mivafen.mobile.room.avroom.widget.room

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import anim.SimpleAnimatorListener
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.dialog.PickBoxDialog
import com.mivafen.mobile.room.viewmodel.BoxViewModel
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dragEnable
import com.pelridor.xchat_core.ext.invisible
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.setVisible
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.TimeUtils
import app.binding.RoomBoxBinding as RoomBoxLayoutBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import storage.kv.MmkvStore

class BoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Zero-based index into needTimeList; the pick dialog receives level + 1, and onPickResult
     * advances it until it reaches 4.
     */
    private var level = 0

    private val binding by lazy {
        // Binds to the children that init has already inflated into this view, so binding must not
        // be read before the inflate call has run.
        RoomBoxLayoutBinding::class.java.getMethod("bind", View::class.java).invoke(null, this) as RoomBoxLayoutBinding
    }

    private val viewModel = BoxViewModel()

    /**
     * Runs before the property initializers declared below it, so initClickListeners must not set
     * any of those fields, because their initializers would overwrite the values afterwards.
     */
    init {
        inflate(context, R.layout.room_box_layout, this)
        initClickListeners()
    }

    private var pulseAnimator: ObjectAnimator? = null

    // Once the countdown reaches zero the box can be opened; the finished state is stored per user.
    private var timeUp = false
        set(value) {
            field = value
            // Only the change to true has side effects; setting false, as loadLevel does, leaves
            // the stored flag and any running pulse alone.
            if (value == true) {
                // Saved so that a later loadLevel for this user skips the countdown and shows the
                // box as ready at once.
                MmkvStore.putBool(getCurrentUid(), true)
                startPulse()
                LogUtil.d("BoxView", "TimeDown->end")
            }
        }

    /**
     * Countdown length in seconds for each level, indexed by level; each box-info emission
     * replaces the whole list.
     */
    private var needTimeList = arrayListOf<Long>()

    /**
     * Guards getBoxInfo so the flow collector and the request are set up only once per view.
     */
    private var isGetBoxInfo = false

    /**
     * Besides the click on the box image, makes the whole view clickable and draggable.
     */
    private fun initClickListeners() = binding.boxImageView.clickSkip { onBoxClick() }.also {
        isClickable = true
        this.dragEnable()
    }

    private fun onBoxClick() {
        if (!timeUp) {
            // Splits remainingSeconds into minutes and seconds for the message, e.g. 125 gives 2
            // and 5.
            toast(context.getString(R.string.open_still_need_few_time, (remainingSeconds / 60).toString(), (remainingSeconds % 60).toString()))
            return
        }
        PickBoxDialog.show(context, level + 1) { isWin ->  onPickResult(isWin) }
    }

    private fun onPickResult(isWin: Boolean) {
        // The listener hears only about wins, but a loss still uses up the level below.
        if (isWin) playGameListener?.onBoxOpened()
        // Clears the finished flag so the next level runs its own countdown instead of showing as
        // ready.
        MmkvStore.putBool(getCurrentUid(), false)
        level++
        pulseAnimator?.cancel(); pulseAnimator = null
        // The cancel above already triggers resetViewState through the pulse listener; this call
        // also covers the case where no pulse was running.
        resetViewState()
        LogUtil.d("BoxView", "->currentLv=$level")
        // Levels 0 to 3 are playable; once level reaches 4 the view is hidden and no countdown
        // starts.
        if (level < 4) loadLevel(level) else invisible()
    }

    /**
     * Built once by createPulseAnimator and reused by every later animator.
     */
    private var scaleXHolder: PropertyValuesHolder? = null
    private var scaleYHolder: PropertyValuesHolder? = null
    private var rotationHolder: PropertyValuesHolder? = null

    /**
     * Returns null for a null view. Because the holders are cached, amplitude only takes effect on
     * the first call, and later calls reuse the rotation frames built then.
     */
    private fun createPulseAnimator(view: View?, amplitude: Float = 5f): ObjectAnimator? {
        if (view == null) return null
        if (scaleXHolder == null) {
            // Scale dips to 0.9 over the first fifth of the cycle, swells to 1.1 until 90%, then
            // returns to 1.0.
            val scaleXFrames = arrayOf(
                Keyframe.ofFloat(0f, 1.0f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1.0f)
            )
            scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, *scaleXFrames)
        }
        if (scaleYHolder == null) {
            val scaleYFrames = arrayOf(
                Keyframe.ofFloat(0f, 1.0f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1.0f)
            )
            scaleYHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, *scaleYFrames)
        }
        if (rotationHolder == null) {
            // Rotation swings between -3 and 3 times amplitude, so the default 5 gives plus or
            // minus 15 degrees, starting and ending at 0.
            val rotFrames = arrayOf(
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -3f * amplitude),
                Keyframe.ofFloat(0.2f, -3f * amplitude), Keyframe.ofFloat(0.3f, 3f * amplitude),
                Keyframe.ofFloat(0.4f, -3f * amplitude), Keyframe.ofFloat(0.5f, 3f * amplitude),
                Keyframe.ofFloat(0.6f, -3f * amplitude), Keyframe.ofFloat(0.7f, 3f * amplitude),
                Keyframe.ofFloat(0.8f, -3f * amplitude), Keyframe.ofFloat(0.9f, 3f * amplitude),
                Keyframe.ofFloat(1f, 0f)
            )
            rotationHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION, *rotFrames)
        }
        // One cycle lasts 2.5 seconds, and startPulse makes it repeat forever.
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, rotationHolder)
            .setDuration(2500L)
    }

    private fun loadLevel(targetLevel: Int) {
        // Resetting first keeps the box locked while the new level loads; an index outside
        // needTimeList leaves it locked with no countdown.
        timeUp = false
        if (targetLevel >= 0 && targetLevel < needTimeList.size) {
            val needTime = needTimeList[targetLevel]
            // A saved finished flag skips the countdown, and updateTimeDisplay(0) then sets
            // timeUp, so the pulse starts right away.
            if (MmkvStore.getBoolWithDefault(getCurrentUid(), false)) {
                updateTimeDisplay(0L)
                return
            }
            startCountdown(needTime)
        }
    }

    private fun updateTimeDisplay(seconds: Long) {
        // Kept for the toast in onBoxClick, which reads the time left from here.
        remainingSeconds = seconds
        // Shows minutes and seconds separately, e.g. 90 gives unitFormat(1) and unitFormat(30)
        // joined by a colon.
        binding.timeTextView.text = "${TimeUtils.unitFormat((remainingSeconds / 60).toInt())}:${
            TimeUtils.unitFormat((remainingSeconds % 60).toInt())
        }"
        // Zero from either the countdown or a saved finished state unlocks the box.
        if (seconds == 0L) timeUp = true
        LogUtil.d("BoxView", "TimeDown->$seconds")
    }

    private fun resetViewState() {
        // Clears transforms on both this view and the animated image so the box comes back to
        // rest.
        this.rotation = 0f; this.scaleX = 1.0f; this.scaleY = 1.0f
        binding.boxImageView.rotation = 0f; binding.boxImageView.scaleX = 1.0f; binding.boxImageView.scaleY = 1.0f
    }

    private var remainingSeconds = 0L

    private fun startPulse() {
        pulseAnimator = createPulseAnimator(binding.boxImageView)?.apply {
            addListener(object : SimpleAnimatorListener() {
                // Cancelling, as onPickResult does, snaps the box back to its resting scale and
                // rotation.
                override fun onAnimationCancel(animation: Animator) { super.onAnimationCancel(animation); resetViewState() }
            })
            // Runs until onPickResult cancels it; the reference is kept only for that.
            repeatCount = ObjectAnimator.INFINITE; start()
        }
    }

    private var job: Job? = null

    private fun startCountdown(seconds: Long) {
        // A countdown that is still running is left alone, so a repeated loadLevel cannot start a
        // second one with the new duration.
        if (job.isNotNull()) {
            if (job!!.isActive && !job!!.isCompleted) return
        }
        // Without a LifecycleOwner context no countdown runs, job stays null and the time never
        // reaches zero.
        val lifecycleOwner = context as? LifecycleOwner
        // Each value waits one second before it is shown, so a 3-second level displays 3, 2, 1, 0
        // at 1 to 4 seconds and unlocks after 4; the job ends with the host lifecycle.
        job = lifecycleOwner?.lifecycleScope?.launch {
            // Emits the remaining seconds from [seconds] down to 0, one per second.
            (seconds downTo 0L).asFlow()
                .onEach { delay(1000) }
                .collect { remaining -> updateTimeDisplay(remaining) }
        }
    }

    /**
     * Lets the host react when a pick in the dialog wins.
     */
    interface PlayGameListener {
        fun onBoxOpened()
    }

    var playGameListener: PlayGameListener? = null

    /**
     * Only the first call does anything; later calls rely on the collector that is already
     * running.
     */
    fun getBoxInfo() {
        if (isGetBoxInfo) return
        isGetBoxInfo = true
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // Every emission overwrites level and needTimeList, so new box info moves the view
            // straight to loadLevel.
            viewModel.boxInfoFlow.collect { boxInfo ->
                if (boxInfo == null) return@collect
                level = boxInfo.noReceiveBox
                needTimeList = boxInfo.needTime
                // noReceiveBox is taken as 1 to 4 and turned into the zero-based level; any other
                // value keeps the view as it was, though level and needTimeList are still
                // replaced.
                if (level > 0 && level <= 4) {
                    level--
                    setVisible()
                    loadLevel(level)
                }
            }
        }
        // Starts the fetch whose result arrives through boxInfoFlow in the collector above.
        viewModel.getBoxInfo()
    }

    companion object {
        /**
         * The current user's uid as text, used as the MmkvStore key for the finished flag.
         */
        fun getCurrentUid() = CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid?.toString() ?: ""
    }
}
