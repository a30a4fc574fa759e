package com.mivafen.mobile.room.avroom.widget.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RoomBoomBinding
import app.boom.BoomResources
import com.mivafen.mobile.room.boom.bean.BoomWaterInfo
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.initial.LuckyPoundConfigure
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.LuckyPoundBannerInfo
import com.pelridor.xchat_framework.util.util.StringUtils
import io.reactivex.disposables.Disposable

/**
 * Draggable lucky pound badge: tracks grade, water and blast countdown from room rocket events,
 * and reports taps and blast animations to a listener.
 */
class LuckyPoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Drag bounds.
    private var maxX = 0
    private var maxY = 0
    /**
     * Top drag bound, so the badge never slides under the status bar.
     */
    private val minY: Int = DensityUtils.getStatusBarHeight(context)

    // Screen size, resolved lazily.
    private val screenWidth: Int by lazy(LazyThreadSafetyMode.NONE) { DensityUtils.getScreenWidth(context)}
    /**
     * Not synchronized; both sizes are only read from init and touch handling on the UI thread.
     */
    private val screenHeight: Int by lazy(LazyThreadSafetyMode.NONE) { DensityUtils.getScreenHeight(context) }

    // Pound configure, resolved lazily.
    private val poundConfigure: LuckyPoundConfigure by lazy(LazyThreadSafetyMode.NONE) {
        // Read once per view, so later changes to the cached client configure are not seen by this
        // instance.
        loadPoundConfigure()
    }

    // UI / binding
    private var binding: RoomBoomBinding? = null

    // Whether the countdown is running
    private var countingDown = false

    // Data
    private var countDownTime = -1
    private var grade = 0
    /**
     * -1 means no blast is in progress; 0 and above is the grade currently blasting.
     */
    private var blastGrade = -1
    private var water = 0.0  // current water amount (double)

    var currentLevel = 0
    var mNowProgress = 0f

    private var touching = false
    private var pendingText = ""

    // Subscriptions
    private var chatRoomSubscription: Disposable? = null

    // Touch tracking
    private var touchDownTime = 0L

    // Touch start positions of the finger and the view.
    private var touchStartRawX = 0f
    private var touchStartRawY = 0f
    private var viewStartX = 0f
    private var viewStartY = 0f

    // External listener
    private var svgaPlayListener: LuckyPoundSvgaPlayListener? = null

    private val clickThresholdMs = 150
    private val longPressMs = 1000L

    companion object {
        // Highest lucky pound grade
        private const val EGG_GRADE_LIMIT = 8

        // 1 - initial water info of the room
        private const val STATE_NEW = 1
        // 2 - rocket update event
        private const val STATE_BLAST = 2
        // 3 - blast end event
        private const val STATE_END = 3
        // 4 - countdown finished
        private const val STATE_TIMEOUT = 4


    }

    init {
        binding = RoomBoomBinding.inflate(LayoutInflater.from(context), this, true)
        // Width is still 0 here, so maxX equals the screen width until ACTION_DOWN recomputes it
        // after layout.
        initScreenBounds()
    }

    interface LuckyPoundSvgaPlayListener {
        fun onSvgaPlay(svgaName: String)
        fun onCountingDownChanged(isCountingDown: Boolean)
    }

    fun isTouching(): Boolean = touching

    fun setOnLuckyPoundSvgaPlayListener(listener: LuckyPoundSvgaPlayListener?) {
        svgaPlayListener = listener
    }


    // ==================== Lifecycle ====================

    override fun onAttachedToWindow() {
        // A new subscription on every attach; onDetachedFromWindow disposes it.
        chatRoomSubscription = IMNetEaseManager.get().chatRoomEventObservable.subscribe {
            dispatchRoomEvent(it)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Disposed first so no room event can land after the state below is cleared.
        chatRoomSubscription?.takeIf { !it.isDisposed }?.dispose()
        chatRoomSubscription = null
        resetState()
        release()
        pendingText = ""
        // Hides the countdown view along with the flag. The binding and the listener are kept,
        // because a view attached again is not inflated or given its listener again.
        setMCountDownIng(false)
        mNowProgress = 0f
        super.onDetachedFromWindow()
    }

    private fun release() {
    }

    // ==================== State management ====================

    /**
     * Applies a lucky pound state update.
     * @param state one of STATE_NEW, STATE_BLAST, STATE_END, STATE_TIMEOUT
     * @param time countdown time
     * @param grade lucky pound grade
     * @param water water amount
     * @param blastGrade blast grade
     */
    private fun applyPoundState(state: Int, time: String, grade: String, water: String, blastGrade: String) {
        // time, blastGrade and water must be numeric strings or this throws; only an empty grade
        // is tolerated and keeps the previous grade.
        countDownTime = time.toInt()
        if (StringUtils.isNotEmpty(grade)) {
            this.grade = grade.toInt()
        }
        this.blastGrade = blastGrade.toInt()
        this.water = water.toDouble()

        when (state) {
            STATE_NEW -> {
                refreshIfIdle()
                // A negative blast grade means no blast: show the current grade's progress.
                // Otherwise resume the countdown and show the blasting grade with a full wave.
                if (this.blastGrade < 0) { // Non-explosion level
                    setupLevelUi(this.grade)
                    updateProgress()
                } else {// There is an explosion level
                    setCountDownTime(countDownTime)
                    setupLevelUi(this.blastGrade)
                    binding?.waveHeader?.setProgress(1f)
                }
            }
            STATE_BLAST -> {
                val b = this.blastGrade
                // While a blast is running, updates only log and leave the UI untouched.
                if (b < 0) {
                    setupLevelUi(this.grade)
                    updateProgress()
                    refreshIfIdle()
                } else {
                    LogUtil.d("LuckyPoundView", "poundState 2 : mBlastGrade >> $b")
                }
            }
            STATE_END -> {
                setupLevelUi(this.grade)
                finishCountDown(true)
                binding?.textViewBoom?.cancelTimer()
            }
            STATE_TIMEOUT -> {
                val g = this.grade
                // onCountDownEnd passes blastGrade 1, so after a top-grade blast the badge hides.
                if (g >= EGG_GRADE_LIMIT && this.blastGrade > 0) {
                    setupLuckyEggView(false)
                } else {
                    setupLevelUi(g)
                    updateProgress()
                }
            }
            else -> LogUtil.d("LuckyPoundView", "poundState else : mBlastGrade >> ${this.blastGrade}")
        }
    }

    /**
     * Updates the wave progress of the current grade from the water amount.
     */
    private fun updateProgress() {
        mNowProgress = 0f
        // Progress is the fraction of the way between the current grade's lower and upper
        // thresholds. Example: show 100, grade1 300, water 200 at grade 1 gives (200 - 100) / (300
        // - 100) = 0.5.
        var p = when (grade) {
            1 -> (water - poundConfigure.show).toFloat() / (poundConfigure.grade1 - poundConfigure.show)
            2 -> (water - poundConfigure.grade1).toFloat() / (poundConfigure.grade2 - poundConfigure.grade1)
            3 -> (water - poundConfigure.grade2).toFloat() / (poundConfigure.grade3 - poundConfigure.grade2)
            4 -> (water - poundConfigure.grade3).toFloat() / (poundConfigure.grade4 - poundConfigure.grade3)
            5 -> (water - poundConfigure.grade4).toFloat() / (poundConfigure.grade5 - poundConfigure.grade4)
            6 -> (water - poundConfigure.grade5).toFloat() / (poundConfigure.grade6 - poundConfigure.grade5)
            // Grades 7 and 8 share the grade6 to grade7 range.
            7, 8 -> (water - poundConfigure.grade6).toFloat() / (poundConfigure.grade7 - poundConfigure.grade6)
            else -> 0f
        }
        mNowProgress = if (p > 0.01) p else 0f
        // Capped at 1 so overflowing water shows a full wave.
        if (p > 1f) p = 1f
        mNowProgress = p
        binding?.waveHeader?.setProgress(p)
    }

    // ==================== Screen bounds drag handling ====================

    // Calculate the maximum valid coordinates based on the cached screen size.
    private fun initScreenBounds() {
        // Keeps the right edge on screen; the bottom bound subtracts height at move time instead.
        maxX = screenWidth - width
        maxY = screenHeight
    }

    // Update positions based on touch movement.
    private fun moveWithTouch(event: MotionEvent) {
        // Raw screen coordinates are used because the view itself moves, which would shift
        // event-local coordinates.
        var newX = viewStartX + event.rawX - touchStartRawX
        if (newX < 0) newX = 0f
        if (newX > maxX) newX = maxX.toFloat()
        x = newX

        var newY = viewStartY + event.rawY - touchStartRawY
        if (newY < minY) newY = minY.toFloat()
        if (newY > maxY - height) newY = (maxY - height).toFloat()
        y = newY
    }

    // ==================== Configure ====================

    /** Load the configure. */
    private fun loadPoundConfigure(): LuckyPoundConfigure {
        // Falls back to a default configure when the client configure or its blastRocket part is
        // absent.
        return DemoCache.readClientConfigure()?.blastRocket ?: LuckyPoundConfigure()
    }

    // ==================== Event dispatch ====================

    // Dispatch room events.
    private fun dispatchRoomEvent(event: RoomEvent?) {
        event ?: return
        // Only the rocket events 101, 102 and 103 are handled.
        if (event.event.let { it != 101 &&
                    it != 102 &&
                    it != 103 }) return

        // 101 is a rocket update, 102 a blast end, and 103 falls through to the banner branch.
        handleRoomEvent(event)
    }

    /** 重置 所有状态数据. */
    private fun resetState() {
        water = 0.0
        grade = 1
        countDownTime = -1
        blastGrade = -1
    }

    // ==================== Touch ====================

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                touchDownTime = System.currentTimeMillis()
                recordTouchStart(event)
                // Recomputed on each press because width is only known after layout.
                initScreenBounds()
            }
            MotionEvent.ACTION_MOVE -> {
                moveWithTouch(event)
            }
            MotionEvent.ACTION_UP -> {
                handleTouchRelease()
            }
        }
        // Always consumes the event so MOVE and UP keep arriving.
        return true
    }

    private fun recordTouchStart(event: MotionEvent) {
        viewStartX = x
        viewStartY = y
        touchStartRawX = event.rawX
        touchStartRawY = event.rawY
    }

    /**
     * Handle the finger-released branch: a short tap on the visible view is reported to the external listener together with the countdown state.
     */
    private fun handleTouchRelease() {
        touching = false
        val elapsed = System.currentTimeMillis() - touchDownTime
        // Presses shorter than clickThresholdMs count as a tap; longer ones are treated as drags.
        if (elapsed < clickThresholdMs && getVisibility() == VISIBLE) {
            svgaPlayListener?.onCountingDownChanged(countingDown)
        }
    }

    // ==================== Public API ====================

    /** 设置 view. */
    fun setupLuckyPoundView(roomInfo: BoomWaterInfo) {
        val currentRoom = AvRoomDataManager.get().currentRoomInfo
        // Info for another room type, or arriving with no current room, is ignored.
        if (currentRoom == null || roomInfo.roomType != currentRoom.roomType) {
            return
        }
        applyPoundState(
            STATE_NEW,
            roomInfo.rocketTime.toString(),
            roomInfo.rocketGrade,
            roomInfo.rocketWater,
            roomInfo.blastGrade
        )
    }

    // ==================== Countdown progress management ====================

    // Called when the countdown finishes.
    private fun onCountDownEnd() {
        finishCountDown(false)
        applyPoundState(STATE_TIMEOUT, "-1", grade.toString(), water.toString(), "1")
    }

    // Start the countdown and wire the completion listener.
    private fun setCountDownTime(time: Int) {
        // A running countdown is never restarted; callers clear it through finishCountDown first.
        if (countingDown || time < 0) return

        setMCountDownIng(true)
        binding?.textViewBoom?.let { boom ->
            boom.setCountDownTime(time)
            boom.onCountDownEndListener = { onCountDownEnd() }
        }
    }

    // Update the countdown flag and the countdown view visibility together.
    private fun setMCountDownIng(isCountingDown: Boolean) {
        countingDown = isCountingDown
        binding?.textViewBoom?.visibility = if (isCountingDown) VISIBLE else GONE
    }

    // ==================== Data — status display ====================

    // Paint the icon and water-wave colors of the specified level.
    private fun setupLevelUi(boomLevel: Int) {
        // currentLevel starts at 0, so the first real level always paints. Repeating a level skips
        // the redraw.
        if (boomLevel == currentLevel) return
        binding?.apply {
            imageViewBoom.setImageResource(BoomResources.getIconResId(boomLevel))
            val colorPair = BoomResources.getColorPair(boomLevel)
            waveHeader.setStartColor(getColor(colorPair.first))
            waveHeader.setCloseColor(getColor(colorPair.second))
        }
        currentLevel = boomLevel
    }

    // When idle, sync the UI from the local state.
    private fun refreshIfIdle() {
        // While counting down, visibility is left as it is.
        if (!countingDown) {
            updateEggVisibility()
        }
    }

    // Shown once the water reaches the show threshold and the grade is not finished.
    private fun updateEggVisibility() {
        val reachedShow = water >= poundConfigure.show
        val validGrade = grade >= 0
        // Below the top grade the badge shows once water reaches show. At the top grade it shows
        // only while a lower grade is blasting.
        val notFinished = if (grade >= EGG_GRADE_LIMIT) {
            blastGrade >= 0 && blastGrade < EGG_GRADE_LIMIT
        } else {
            true
        }
        setupLuckyEggView(reachedShow && validGrade && notFinished)
    }

    // Show / hide the view.
    private fun setupLuckyEggView(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
    }

    // Countdown over or closed: reset the countdown and refresh the visibility.
    private fun finishCountDown(isFinish: Boolean) {
        countDownTime = -1
        // Cleared before refreshIfIdle so the refresh actually runs.
        setMCountDownIng(false)
        val currentRoom = AvRoomDataManager.get().currentRoomInfo
        if (currentRoom != null) {
            refreshIfIdle()
        } else {
            setupLuckyEggView(false)
        }
        if (isFinish) {
            binding?.textViewBoom?.cancelTimer()
        }
    }

    // ==================== Messages ====================

    // Handle the rocket events of the current room.
    private fun handleRoomEvent(event: RoomEvent) {
	        val bannerInfo = event.luckyPoundBannerInfo
	        if (bannerInfo != null) {
	            val currentRoom = AvRoomDataManager.get().currentRoomInfo
	            // The room-type check only applies when the event carries banner info.
	            if (currentRoom == null || bannerInfo.roomType != currentRoom.roomType) {
	                return
	            }
        }

        when (event.event) {
            101 -> {
	                val rocketInfo = event.luckyPoundBannerInfo
	                applyPoundState(
	                    STATE_BLAST,
	                    rocketInfo.roomRocketTime,
	                    rocketInfo.roomRocketGrade,
	                    rocketInfo.roomRocketWater,
	                    rocketInfo.roomBlastGrade
	                )
	            }
            102 -> {
                applyPoundState(STATE_END, "-1", "1", "0.0", "-1")
            }
            else -> {
	                val blastInfo = event.luckyPoundBannerInfo
	                val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
	                val filtered = blastInfo.takeIf {
	                    // A blast banner must match both the current room uid and room type.
	                    currentRoomInfo != null && it.roomUid == currentRoomInfo.uid &&
	                            AvRoomDataManager.get().currentRoomInfo?.roomType == it.roomType
	                }
	                if (filtered != null) {
	                    // Applied 300 ms later on the UI thread via the view's handler.
	                    postDelayed({ applyBannerInfo(filtered) }, 300)
	                }
            }
        }
    }

    /** Apply a rocket blast banner. */
    private fun applyBannerInfo(gItem: LuckyPoundBannerInfo) {
        val b = gItem.grade.toInt()
        // Grades outside 1 to 7 only end the countdown; no new blast starts.
        if (b <= 0 || b >= EGG_GRADE_LIMIT) {
            finishCountDown(true)
            return
        }

        // Clears countingDown so setCountDownTime below is not rejected.
        finishCountDown(true)
        countDownTime = gItem.time
        blastGrade = b
        // The pound moves on to the next grade; a blast at grade 3 leaves grade 4 filling.
        grade = b + 1
        // Runs before the countdown starts, while the view still counts as idle, so visibility is
        // refreshed.
        refreshIfIdle()
        setCountDownTime(countDownTime)
        setupLevelUi(blastGrade)
        binding?.waveHeader?.setProgress(1f)
        playBoomSvga(blastGrade, true)
    }

    // ==================== SVGA ====================

    // Map a level to its SVGA resource and forward it to the listener.
    private fun playBoomSvga(level: Int, fire: Boolean) {
        // Unknown levels fall back to the level 1 animation.
        val fileName = when (level) {
            1 -> "level_1_boom.svga"
            2 -> "level_2_boom.svga"
            3 -> "level_3_boom.svga"
            4 -> "level_4_boom.svga"
            5 -> "level_5_boom.svga"
            6 -> "level_6_boom.svga"
            7 -> "level_7_boom.svga"
            else -> "level_1_boom.svga"  // default
        }
        if (fire) svgaPlayListener?.onSvgaPlay(fileName)
    }

}
