/*
 * Renders a PK score bar: a seek bar for the split, two whole-number diamond totals, and SVGA
 * effects that slide from a bar edge toward the split point when the score changes. updatePkValues
 * feeds applyPkValues, which diffs new values against lastValue and picks an idle effect view for
 * the side that gained. It then plays an animation sized and timed by the change's level, or the
 * level-five effect for the biggest jumps. Updates that find no idle view wait in pendingQueue.
 * EffectAnimatorListener frees views through the shared state maps and calls playNextPending to
 * replay one entry.
 */
package com.mivafen.mobile.room.avroom.widget.pk

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView

import com.mivafen.mobile.R
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo

import app.svga.SvgaResourceCache
import svga.SvgaLoader

import java.util.LinkedList
import java.util.Locale
import java.util.Queue

import kotlin.math.abs
import kotlin.math.floor

@SuppressLint("ClickableViewAccessibility")
class PkProgressView : FrameLayout {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var animating = false

    fun setStartAnimator(startAnimator: Boolean) {
        animating = startAnimator
    }

    /**
     * When false, playLevelAnim returns at once, so updates still move the bar and texts (and
     * still queue when no view is idle) but show no effect.
     */
    var animPlayEnable = true
    private var progressBar: AppCompatSeekBar? = null
    private var ownerValueView: AppCompatTextView? = null
    private var guestValueView: AppCompatTextView? = null
    private var lastValue: PkValueInfo? = PkValueInfo()
    private var rtl = LocaleDirectionHelper.usesRtlLayout()

    private lateinit var startEffect: SVGAImageView
    private lateinit var startEffect2: SVGAImageView
    private lateinit var startEffect3: SVGAImageView

    private lateinit var endEffect: SVGAImageView
    private lateinit var endEffect2: SVGAImageView
    private lateinit var endEffect3: SVGAImageView
    /* ---------------- init ---------------- */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_video_pk_progress, this, true)

        progressBar = findViewById<AppCompatSeekBar>(R.id.seekBar).apply {
            // Consuming every touch stops the user from dragging the bar; only code sets progress,
            // with 50 as an even split.
            setOnTouchListener { _, _ -> true }
            progress = 50
        }

        ownerValueView = findViewById<AppCompatTextView>(R.id.tv_owner_value).apply {
            text = "0.0"
        }

        guestValueView = findViewById<AppCompatTextView>(R.id.tv_guest_value).apply {
            text = "0.0"
        }

        startEffect = findViewById(R.id.svga_effect_start)
        startEffect2 = findViewById(R.id.svga_effect_start_2)
        startEffect3 = findViewById(R.id.svga_effect_start_3)
        endEffect   = findViewById(R.id.svga_effect_end)
        endEffect2   = findViewById(R.id.svga_effect_end_2)
        endEffect3   = findViewById(R.id.svga_effect_end_3)
        redLv5View = findViewById(R.id.svga_lv5_red)
        blueLv5View = findViewById(R.id.svga_lv5_blue)

        // All six effect views start idle; findIdleView reads these maps and
        // EffectAnimatorListener flips their entries.
        startEffectStates = hashMapOf(
            startEffect to false,
            startEffect2 to false,
            startEffect3 to false
        )

        endEffectStates = hashMapOf(
            endEffect to false,
            endEffect2 to false,
            endEffect3 to false
        )

        endEffect.visibility = GONE;
        endEffect2.visibility = GONE;
        endEffect3.visibility = GONE;

        startEffect.visibility = GONE;
        startEffect2.visibility = GONE;
        startEffect3.visibility = GONE;


        // Level-five views are not tracked in the state maps; they hide and release their
        // animation themselves when playback finishes.
        redLv5View.callback = object : SVGACallback {
            override fun onFinished() {
                redLv5View.visibility = GONE
                redLv5View.clear()

            }

            override fun onPause() {}
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}

        }

        blueLv5View.callback = object : SVGACallback {
            override fun onFinished() {
                blueLv5View.visibility = GONE
                blueLv5View.clear()

            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> {
                startEffect?.startAnimation()
                endEffect?.startAnimation()
            }
            View.GONE -> {
                startEffect?.clearAnimation()
                endEffect?.clearAnimation()
            }

        }
    }



    /**
     * FIFO of updates that found no idle view, as (playing, values) pairs; playNextPending replays
     * one per finished effect.
     */
    private val pendingQueue: Queue<Pair<Boolean, PkValueInfo?>> = LinkedList()
    private val DELAY_MS = 1000L
    /**
     * pendingQueue only grows when this update gets queued, so an unchanged size means it was
     * applied or hidden. Example: three entries are waiting and a forced update is applied; the
     * size stays three and the queue is emptied.
     */
    fun updatePkValues(playing: Boolean, pkValueInfo: PkValueInfo? = null, force: Boolean = false) {
        val queuedBefore = pendingQueue.size
        applyPkValues(playing, pkValueInfo, force)
        // An update that was not queued supersedes every entry still waiting.
        if (pendingQueue.size == queuedBefore) pendingQueue.clear()
    }
    internal var lastAnimEndTime: Long = 0
    private fun applyPkValues(playing: Boolean, pkValueInfo: PkValueInfo?, force: Boolean) {
        if (playing) {
            visibility = View.VISIBLE
            val seekValue = pkValueInfo?.conversionNewPercentage() ?: 50
            progressBar?.progress = seekValue

            val otherDiamondNum = pkValueInfo?.otherDiamondNum ?: 0.0
            val diamondNum = pkValueInfo?.diamondNum ?: 0.0

            val lastScore = (lastValue?.otherDiamondNum ?: 0.0) + (lastValue?.diamondNum ?: 0.0)

            // Example: last other 100 / own 200, new other 150 / own 500 gives deltaLeft 50,
            // deltaRight 300, deltaNetLeft 250 (start side) and deltaTotal 350.
            val deltaLeft = otherDiamondNum - (lastValue?.otherDiamondNum ?: 0.0)
            val deltaRight = diamondNum - (lastValue?.diamondNum ?: 0.0)
            val deltaNetLeft = (deltaRight - deltaLeft)
            val deltaTotal = otherDiamondNum + diamondNum - lastScore
            // A net change at or above zero, including no change, looks for an idle start-side
            // view; below zero, an end-side view.
            val idleView = findIdleView(deltaNetLeft)
            // Without force, an update with no idle view waits in the queue and leaves lastValue
            // and the texts untouched, so its deltas are later taken against the last applied
            // values.
            if (idleView == null && !force) {
                pendingQueue.add(playing to pkValueInfo)
                return
            }
            // A forced update never animates. floor keeps the sign of the net change, so -0.5
            // becomes -1 and the end side is used, matching the view just picked.
            if(!force && idleView != null){
                playLevelAnim(floor(deltaNetLeft).toInt(), deltaTotal.toLong(), idleView)
            }

            lastValue = pkValueInfo
            try {
                // %.0f rounds to a whole number, so 1234.6 shows as 1235; Locale.US keeps ASCII
                // digits whatever the device locale.
                ownerValueView?.text = "%.0f".format(Locale.US, pkValueInfo?.diamondNum ?: 0.0)
            } catch (e: Exception) {
                ownerValueView?.text = "Invalid number"
            }

            try {
                guestValueView?.text = "%.0f".format(Locale.US, pkValueInfo?.otherDiamondNum ?: 0.0)
            } catch (e: Exception) {
                guestValueView?.text = "Invalid number"
            }

        } else {
            progressBar?.progress = 50
            visibility = GONE
            ownerValueView?.text = "0.0"
            guestValueView?.text = "0.0"
        }
    }



    internal lateinit var startEffectStates: HashMap<SVGAImageView, Boolean>
    internal lateinit var endEffectStates: HashMap<SVGAImageView, Boolean>
    private fun findIdleView(deltaLeft: Double): SVGAImageView? {
        if (deltaLeft >= 0) {
            // HashMap order is not insertion order, so which idle view is returned is unspecified;
            // null means all three on that side are busy.
            for ((effect, isRunning) in startEffectStates) {
                if (!isRunning) return effect
            }
        } else {
            for ((effect, isRunning) in endEffectStates) {
                if (!isRunning) return effect
            }
        }
        return null
    }

    internal fun playNextPending() {
        if (pendingQueue.isNotEmpty()) {
            // An entry that still finds no idle view goes back to the tail of the queue.
            val next = pendingQueue.poll()
            applyPkValues(next.first, next.second, false)
        }
    }

    private fun playLevelAnim(
        direction: Int,
        diamondNum: Long,
        endef: SVGAImageView
    ) {
        if(!animPlayEnable) return
        // The level comes from the total change of both sides summed, not the net change; the Long
        // is narrowed to Int before abs.
        val level = levelOf(abs(diamondNum.toInt()))
        LogUtil.d("setAnim level = " + level)
        LogUtil.d("setAnim diamondNum = " + diamondNum)
        // ZERO returns early: the idle view stays idle and no effect plays, though the caller
        // still applies the values.
        if (level == LEVEL.ZERO) {
            return;
        }
        // FIVE plays the separate red or blue level-five view instead; the chosen idle view is not
        // used and stays free.
        if(level == LEVEL.FIVE){
            playLv5Effect(direction)
            return
        }
        // Both first views and the animated view share one params object sized 1.5 : 1. For
        // example, TWO gives 37 × 25 dp.
        setEffectSize(level)
        endef.layoutParams = startEffect.layoutParams
        val width: Float = computeEffectX(progressBar?.progress ?: 0, direction, level)
        animateEffect(endef, width, direction, level)
    }

    private fun animateEffect(
        lv3: SVGAImageView?,
        width: Float,
        direction: Int,
        level: LEVEL
    ) {
        if (lv3 == null) return
        // Positive direction enters from the left in LTR and from the right in RTL; negative
        // enters from the opposite edge. this.width is the bar width, while the parameter width is
        // the target.
        val startX = if (direction >= 0) {
            if (rtl) this.width.toFloat() else 0f
        } else {
            if (!rtl) this.width.toFloat() else 0f
        }
        lv3.x = startX
        val animator = ValueAnimator.ofFloat(startX, width).apply {
            duration = durationFor(level)
            addListener(EffectAnimatorListener(direction, this@PkProgressView, lv3))
            addUpdateListener {
                lv3.x = it.animatedValue as Float
            }
        }
        animating = true
        animator.start()
    }

    fun durationFor(level: LEVEL): Long {
        return when (level) {
            LEVEL.ONE -> 300L
            LEVEL.TWO -> 600L
            LEVEL.THREE -> 1000L
            LEVEL.FOUR, LEVEL.FIVE -> 1500L
            else -> 1000L
        }
    }

    /**
     * The change is divided by 0.6 and truncated before bucketing: 50 scores 83 (ZERO), 500 scores
     * 833 (ONE), 601 scores 1001 (TWO), and 31000 scores 51666 (FIVE).
     */
    private fun levelOf(diamondNum: Int): LEVEL {
        val score = abs(diamondNum / 0.6f)
        return when (score.toInt()) {
            in 0..99 -> LEVEL.ZERO
            in 100..1000 -> LEVEL.ONE
            in 1001..6000 -> LEVEL.TWO
            in 6001..20000 -> LEVEL.THREE
            in 20001..50000 -> LEVEL.FOUR
            else -> LEVEL.FIVE
        }
    }

    private fun setEffectSize(level: LEVEL) {
        val levelSize = getEffectSize(level)
        val layoutParams = startEffect?.layoutParams
        layoutParams?.width = dpToPx((levelSize * 1.5f).toInt())
        layoutParams?.height = dpToPx(levelSize)
        startEffect?.layoutParams = layoutParams
        endEffect?.layoutParams = layoutParams
    }

    private fun getEffectSize(level: LEVEL): Int {
        return when (level) {
            LEVEL.ONE -> 15
            LEVEL.TWO -> 25
            LEVEL.THREE -> 32
            LEVEL.FOUR -> 40
            LEVEL.FIVE -> 40
            LEVEL.ZERO -> 0
        }
    }
    private fun playLv5Effect(direction: Int) {
        val svgaView = if (direction >= 0) redLv5View else blueLv5View

        // While that side's level-five effect is still playing, the request is retried every 1500
        // ms until it can start, so bursts play one after another rather than restarting it.
        if (svgaView.isAnimating && svgaView.visibility == VISIBLE) {
            svgaView.postDelayed({
                playLv5Effect(direction)
            }, durationFor(LEVEL.FIVE))

        } else {
            svgaView.visibility = VISIBLE
            SvgaLoader.load(
                SvgaResourceCache.getInstance().findUrlByName(
                    if (direction >= 0) "pk_lv5_effect_red.svga" else "pk_lv5_effect_blue.svga"
                ),
                WaveLoadCallback(svgaView)
            )
        }
    }

    private lateinit var redLv5View: SVGAImageView
    private lateinit var blueLv5View: SVGAImageView


    /**
     * Maps progress to a pixel x, then backs the left-entering side off by (level size + 10 dp) /
     * 1.4 so it stops before the split. Example: width 1000 px, progress 50, density 2, ONE gives
     * an offset of (30 + 20) / 1.4 ≈ 35.7, so the end is about 464.3.
     */
    private fun computeEffectX(progress: Int, direction: Int, level: LEVEL): Float {
        val totalWidth = width
        val effectWidth = dpToPx(getEffectSize(level))
        val padding = dpToPx(10)
        val totalWidthPx = effectWidth + padding
        val centerX: Int = if (rtl){
            100 - progress
        } else{
            progress
        }
        val progressX = totalWidth * (centerX / 100f)

        if (rtl) {
            return if (direction >= 0) {
                progressX
            } else {
                progressX - totalWidthPx / 1.4f
            }

        } else {
            return if (direction >= 0) {
                progressX - totalWidthPx / 1.4f
            } else {
                progressX
            }

        }

    }



    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }
}
