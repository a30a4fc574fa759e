/*
 * Plays a one-shot SVGA animation when a single gift reaches one of six combo counts in a video
 * room, queuing gifts so that only one animation runs at a time. Gift events reach
 * onReceiveGiftMsg, which filters them and appends them to giftQueue before calling playNextGift.
 * That method takes the head of the queue, resolves the asset URL, parses it and starts the
 * animation. When the animation finishes or parsing fails, finishPlayback hides the view and
 * starts the next queued gift. The playing flag is the shared state that keeps playNextGift from
 * starting a second animation over a running one.
 */
package com.mivafen.mobile.room.avroom.widget.gift.threshold

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.svga.SvgaResourceCache
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import svga.SvgaLoader
import java.util.LinkedList
import svgacallback.SimpleSvgaCallback

class GiftThresholdView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    /** Gifts waiting for their combo animation to be played one after another. */
    private val giftQueue: LinkedList<GiftReceiveInfo> by lazy(LazyThreadSafetyMode.NONE) { LinkedList<GiftReceiveInfo>() }

    // Set as soon as a parse starts, not only once the animation shows, so that gifts arriving
    // during parsing stay queued.
    private var playing: Boolean = false

    // Held in a field so detach can drop it and attach can rebuild it.
    private var animationCallback: SimpleSvgaCallback? = null

    init {
        // Each animation plays once and is cleared when stopped, so the library's onFinished
        // reliably ends one queued item.
        clearsAfterStop = true
        animationCallback = object : SimpleSvgaCallback {
            override fun onFinished() {
                finishPlayback()
            }
        }
        callback = animationCallback
        loops = 1
    }

    // Maps a threshold count to its asset name, for example 66 to "gift_66.svga". The counts match
    // the filter in onReceiveGiftMsg, and any other count gives an empty name.
    private fun assetForCombo(comboFrequencyCount: Long): String {
        return when (comboFrequencyCount) {
            10L -> "gift_10.svga"
            66L -> "gift_66.svga"
            99L -> "gift_99.svga"
            188L -> "gift_188.svga"
            520L -> "gift_520.svga"
            1314L -> "gift_1314.svga"
            else -> ""
        }
    }

    private fun playNextGift() {
        // Does nothing while an animation is running or parsing; finishPlayback calls this again
        // once the current one ends.
        if (!playing && !giftQueue.isEmpty()) {
            val giftReceiveInfo = giftQueue.removeFirst()
            // An empty url means no animation is available for this combo count
            val mSVGAURL =
                SvgaResourceCache.getInstance().findUrlByName(assetForCombo(giftReceiveInfo.comboFrequencyCount))
                    .takeIf { it.length > 0 }
            // Only a non-empty URL leads to a parse. Otherwise the polled gift is discarded
            // without any animation.
            if (mSVGAURL != null) {
                playing = true
                SvgaLoader.parse(mSVGAURL, object : SVGAParser.ParseCompletion {
                    override fun onError() {
                        finishPlayback()
                    }

                    // The parse result arrives through the callback; only then is the drawable set
                    // and the view shown.
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        setImageDrawable(SVGADrawable(videoItem))
                        visibility = View.VISIBLE
                        startAnimation()
                        playing = true
                    }
                })
            } else {
                playing = false
            }
        }
    }

    // Shared end point for animation completion, parse errors and detach. It resets the flag
    // before chaining to the next gift, so playNextGift does not skip that gift.
    private fun finishPlayback() {
        stopAnimation()
        clearAnimation()
        playing = false
        visibility = View.GONE
        if (CollectionUtils.isNotEmpty(giftQueue)) {
            playNextGift()
        }
    }

    // Registers with CoreManager so the annotated gift handler receives events, and restores the
    // callback that detach removed.
    override fun onAttachedToWindow() {
        CoreManager.addClient(this)
        if (animationCallback == null) {
            animationCallback = object : SimpleSvgaCallback {
                override fun onFinished() {
                    finishPlayback()
                }
            }
        }
        callback = animationCallback
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        CoreManager.removeClient(this)
        animationCallback = null
        callback = null
        // The queue is emptied before finishPlayback so that it does not start another gift on a
        // detached view.
        giftQueue.clear()
        finishPlayback()
        super.onDetachedFromWindow()
    }

    // Needs the view to be attached, because only then is it registered as a client.
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onReceiveGiftMsg(receiveInfo: GiftReceiveInfo?) {
        receiveInfo?.let { giftReceiveInfo ->
            // Only single gifts reaching a threshold combo count in video rooms are animated
            if ((AvRoomDataManager.get().isVideoLiveRoom || AvRoomDataManager.get().isMultiVideoRoom)
                && giftReceiveInfo.giftNum == 1
                && (giftReceiveInfo.comboFrequencyCount == 10L
                        || giftReceiveInfo.comboFrequencyCount == 66L
                        || giftReceiveInfo.comboFrequencyCount == 99L
                        || giftReceiveInfo.comboFrequencyCount == 188L
                        || giftReceiveInfo.comboFrequencyCount == 520L
                        || giftReceiveInfo.comboFrequencyCount == 1314L)
            ) {
                // The roomId is cleared on the received object itself before it is queued.
                giftReceiveInfo.roomId = ""
                giftQueue.add(giftReceiveInfo)
                // Exceptions thrown while starting playback are printed and swallowed, so one bad
                // gift does not escape the event handler.
                try {
                    playNextGift()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
