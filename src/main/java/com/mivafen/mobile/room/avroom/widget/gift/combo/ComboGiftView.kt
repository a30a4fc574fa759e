/*
 * Shows incoming gift combo messages as a vertical stack of at most maxCount ComboGiftItemView
 * rows. Each gift event goes through assembleComboGiftVo, which refreshes a LOADING row with the
 * same combo key, adds a new row, or queues the message in gifts when the stack is full. A
 * background CacheChecker posts removeExpiredViews to the main looper every 200 ms. That pass
 * marks stale rows DISAPPEARED and slides them out, and after each removal processNextCached pulls
 * queued messages into the freed space. Event registration follows attach and detach, and release
 * on detach stops the loop and drops all rows, posted work and queued messages.
 */
package com.mivafen.mobile.room.avroom.widget.gift.combo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.attrs.AttrIdTable
import com.mivafen.mobile.R
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.gift.ComboGiftVoInfo
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.manager.config.AudienceConfigManager
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.ThreadUtil
import combo.ComboGiftItemView
import java.util.LinkedList
import java.util.Locale

class ComboGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    @Volatile
    private var released = false

    /**
     * Upper bound on visible rows; messages that arrive beyond it wait in gifts.
     */
    private var maxCount = 3

    /**
     * How long, in ms since a row's startTime, it may stay LOADING before removeExpiredViews
     * dismisses it.
     */
    private var timeoutMillis = 2000

    /**
     * Main-looper handler for all posted UI work, both from the checker thread and the delayed
     * queue drain; release clears it in one call.
     */
    private val delay: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    /**
     * FIFO of messages that found the stack full; assembleComboGiftVo appends at the tail and
     * processNextCached takes from the head.
     */
    private val gifts: LinkedList<GiftReceiveInfo> by lazy(LazyThreadSafetyMode.NONE) { LinkedList() }

    /**
     * One reused instance, so every postDelayed of the drain goes through the same handler that
     * release clears.
     */
    private val parseCacheRunnable: Runnable by lazy(LazyThreadSafetyMode.NONE) {
        Runnable { processNextCached() }
    }

    /**
     * Kept so release can cancel the thread through ThreadUtil and drop the reference.
     */
    private var checkerTask: CacheChecker? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val attrArray = context.obtainStyledAttributes(attrs, AttrIdTable.ComboGiftView)
        // Styled attribute index 1 sets maxCount and index 0 sets timeoutMillis, falling back to 3
        // and 2000 when absent.
        maxCount = attrArray.getInt(1, 3)
        timeoutMillis = attrArray.getInt(0, 2000)
        attrArray.recycle()
        // Polling starts in the constructor, before the view is attached, and is not restarted
        // after release.
        checkerTask = CacheChecker()
        ThreadUtil.runInThread(checkerTask)
    }

    /**
     * Takes at most one message per call and hands it to assembleComboGiftVo, then re-posts itself
     * 200 ms later while more remain. For example, with queue A, B and one free slot, A is handled
     * now and B is tried 200 ms later.
     */
    private fun processNextCached() {

        LogUtil.d(TAG, "doCheckComboCache")
        // With a full stack the queue is left untouched until the next slide-out calls this again.
        if (gifts.isNotEmpty() && childCount < maxCount) {
            val receiveInfo = gifts.removeAt(0)
            LogUtil.d(TAG, "doCheckComboCache --> receiveInfo : $receiveInfo")
            assembleComboGiftVo(receiveInfo)
            if (gifts.isNotEmpty()) {
                delay.postDelayed(parseCacheRunnable, 200)
            } else {
                LogUtil.d(TAG, "doCheckComboCache --> assembleComboGiftVo cache is null or empty.")
            }
        } else {
            LogUtil.d(TAG, "doCheckComboCache --> cache is null or empty.")
        }
    }

    /**
     * Runs on the main thread, posted by the checker thread. A row expires when it is still LOADING and started at least
     * timeoutMillis ago. With 2000 ms and a 200 ms poll, a row started at t goes between t+2000
     * and about t+2200.
     */
    private fun removeExpiredViews() {

        val curTime = System.currentTimeMillis()
        // dismissAt only marks the row and posts an animation, and removal waits for the animation
        // end, so child indices stay stable during this loop.
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is ComboGiftItemView) {
                val childInfo = childAt.comboGiftVoInfo
                // Only LOADING rows qualify, so a row already marked DISAPPEARED by dismissAt is
                // skipped by later polls.
                if (childInfo != null && (curTime - childInfo.startTime >= timeoutMillis && childInfo.giftAnim == ComboGiftVoInfo.GiftAnim.LOADING)) {
                    LogUtil.d(
                        TAG, "doCheckComboItemViewValid - removeView --> childInfo : $childInfo"
                    )
                    dismissAt(i)
                }
            }
        }
    }

    private fun dismissAt(index: Int) {
        // Bounds check, because the index comes from an earlier scan of the children.
        if (index < childCount) {
            val child = getChildAt(index)
            if (child is ComboGiftItemView) {
                // Marking before the animation keeps findLoadingItem from routing new messages to
                // a row that is leaving.
                child.comboGiftVoInfo?.giftAnim = ComboGiftVoInfo.GiftAnim.DISAPPEARED
                scheduleAnimateOut(child)
            }
        }
    }

    /**
     * Posted to the main looper. In LTR the row slides
     * from 0 to -width. In RTL it slides from screenWidth-width to screenWidth, e.g. 680 to 1080
     * for a 400 px row on a 1080 px screen.
     */
    private fun scheduleAnimateOut(item: ComboGiftItemView) {
        delay.post {
            val width =
                if (LayoutDirectionUtils.isRtl(context)) DensityUtils.screenWidth(context) - item.measuredWidth else 0
            val animator = ObjectAnimator.ofFloat(
                item, "translationX", width.toFloat(),
                if (LayoutDirectionUtils.isRtl(context)) {
                    (DensityUtils.screenWidth(context)).toFloat()
                } else {
                    (-item.measuredWidth).toFloat()
                }
            )
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    item.visibility = View.GONE
                    // Removing the row frees a slot, so the queue is drained right away.
                    removeView(item)
                    processNextCached()
                }
            })
            animator.duration = 400
            animator.start()
        }
    }

    /**
     * Returns the first row whose comboId matches and is still LOADING; a repeat of a dismissed
     * combo therefore gets a new row.
     */
    private fun findLoadingItem(comboId: String): ComboGiftItemView? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ComboGiftItemView) {
                val info = child.comboGiftVoInfo
                if (info != null && info.comboId == comboId && info.giftAnim == ComboGiftVoInfo.GiftAnim.LOADING) {
                    return child
                }
            }
        }
        return null
    }

    private fun assembleComboGiftVo(giftReceiveInfo: GiftReceiveInfo) {
        // Key is uid-giftInfoId-comboId; uid 42, gift 7 and combo 3 give "42-7-3", so the same
        // sender, gift and combo map to the same row.
        val comboId =
            StringBuilder().append(giftReceiveInfo.uid).append("-").append(giftReceiveInfo.giftInfoId)
                .append("-").append(giftReceiveInfo.comboId).toString()
        LogUtil.d(TAG, "GiftDialog assembleComboGiftVo: ComboId = $comboId")
        val giftInfo = giftReceiveInfo.giftInfo
        val cachedItem = findLoadingItem(comboId)
        if (cachedItem != null) {
            val comboGiftVoInfo = cachedItem.comboGiftVoInfo
            if (comboGiftVoInfo != null) {
                comboGiftVoInfo.currentNum = giftReceiveInfo.giftNum
                comboGiftVoInfo.comboCount = giftReceiveInfo.comboCount
                comboGiftVoInfo.comboFrequencyCount = giftReceiveInfo.comboFrequencyCount
                comboGiftVoInfo.headwearVggUrl = giftReceiveInfo.headwearVggUrl
                comboGiftVoInfo.headwearUrl = giftReceiveInfo.headwearUrl
                comboGiftVoInfo.avatar = giftReceiveInfo.avatar
                comboGiftVoInfo.nick = giftReceiveInfo.nick
                // Fills multi_room_gift_tips with the target nick under Locale.US before the HTML
                // text is converted.
                val content = String.format(
                    Locale.US,
                    cachedItem.context.getString(R.string.multi_room_gift_tips),
                    giftReceiveInfo.buildTargetNick()
                )
                comboGiftVoInfo.giftId = giftInfo?.giftId?.toLong() ?: 0L
                comboGiftVoInfo.giftUrl = giftInfo?.giftUrl
                comboGiftVoInfo.comboId = comboId
                // The fields above are set on the row's own info object at once, but the row is
                // rebound only when this callback runs in currentLifecycleScope.
                HtmlUtils.fromHtml(
                    content, currentLifecycleScope()
                ) { spanned: Spanned ->
                    comboGiftVoInfo.content = spanned.toString()
                    cachedItem.bind(comboGiftVoInfo)
                }
            } else {
                buildComboVo(giftReceiveInfo, comboId) { info: ComboGiftVoInfo ->
                    cachedItem.bind(info)
                }
            }
        } else if (childCount < maxCount) {
            // The new row is added inside the callback, after the HTML conversion finishes.
            buildComboVo(giftReceiveInfo, comboId) { info: ComboGiftVoInfo ->
                val item = ComboGiftItemView(context)
                addView(item)
                item.bind(info)
            }
        } else {
            // The message is replayed from the queue by processNextCached after a row leaves.
            gifts.addLast(giftReceiveInfo)
        }
    }

    /**
     * Builds a fresh ComboGiftVoInfo and hands it to onReady only after the HTML conversion, so
     * callers add or bind rows in that callback; giftId falls back to 0 without giftInfo.
     */
    private fun buildComboVo(
        giftReceiveInfo: GiftReceiveInfo, comboId: String, onReady: (ComboGiftVoInfo) -> Unit
    ) {
        val giftInfo: GiftInfo? = giftReceiveInfo.giftInfo
        val info = ComboGiftVoInfo()
        info.currentNum = giftReceiveInfo.giftNum
        info.comboCount = giftReceiveInfo.comboCount
        info.comboFrequencyCount = giftReceiveInfo.comboFrequencyCount
        info.headwearUrl = giftReceiveInfo.headwearUrl
        info.headwearVggUrl = giftReceiveInfo.headwearVggUrl
        info.avatar = giftReceiveInfo.avatar
        info.nick = giftReceiveInfo.nick
        info.giftId = giftInfo?.giftId?.toLong() ?: 0L
        info.giftUrl = giftInfo?.giftUrl
        info.comboId = comboId
        val content = String.format(
            Locale.US,
            context.getString(R.string.multi_room_gift_tips),
            giftReceiveInfo.buildTargetNick()
        )
        HtmlUtils.fromHtml(content, currentLifecycleScope()) { spanned: Spanned ->
            info.content = spanned.toString()
            onReady(info)
        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onReceiveGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        if (giftReceiveInfo == null || giftReceiveInfo.giftInfo == null) {
            LogUtil.i("ComboGiftView", "onReceiveGiftMsg -- giftInfo is null")
            return
        }
        if (AudienceConfigManager.interceptGiftEffect(giftReceiveInfo)) {
            LogUtil.i("ComboGiftView", "onReceiveGiftMsg -- interceptGiftEffect.")
            return
        }
        assembleComboGiftVo(giftReceiveInfo)
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onReceiveMultiGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        if (giftReceiveInfo == null || giftReceiveInfo.giftInfo == null) {
            LogUtil.i("ComboGiftView", "onReceiveMultiGiftMsg -- giftInfo is null")
            return
        }
        if (AudienceConfigManager.interceptGiftEffect(giftReceiveInfo)) {
            LogUtil.i("ComboGiftView", "onReceiveMultiGiftMsg -- interceptGiftEffect.")
            return
        }
        assembleComboGiftVo(giftReceiveInfo)
    }

    override fun onAttachedToWindow() {
        // Adding the client on attach and removing it on detach limits event delivery to the time
        // the view is in a window.
        CoreManager.addClient(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        CoreManager.removeClient(this)
        release()
        super.onDetachedFromWindow()
    }

    fun release() {
        // Order: the flag ends the loop, the thread is cancelled, and clearing the handler stops
        // any posted expiry pass or queue drain before the rows and the queue are dropped.
        released = true
        ThreadUtil.cancelThread(checkerTask)
        checkerTask = null
        delay.removeCallbacksAndMessages(null)
        removeAllViews()
        gifts.clear()
    }

    // Background loop that periodically expires items that stayed in LOADING too long
    private inner class CacheChecker : Runnable {

        override fun run() {

            // Each pass posts one removeExpiredViews and sleeps 200 ms; any exception, including
            // an interrupt during the sleep, is printed and the loop goes on until released is
            // set.
            while (!released) {
                try {
                    delay.post { removeExpiredViews() }
                    Thread.sleep(200)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }

    }

    companion object {

        private val TAG = ComboGiftView::class.java.simpleName

    }

}
