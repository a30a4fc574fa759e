/*
 * Shows the current user's lucky-gift and box-gift win banners in three recycled item views. From
 * attach it listens to the chat room event stream and enqueues event 52 carrying a
 * LuckyGiftAttachment and event 135 carrying a BoxGiftAttachment, when the uid is the current
 * user's. enqueue caps dataQueue and calls playNext, which takes the free item with the lowest
 * tag, fills it in setupGiftView and restarts that item's scale-and-fade animator. When the
 * animator ends, the item returns to waitingList and playNext runs again, so at most three banners
 * play at once. Detaching sets isRelease and drops the subscription, both queues and the
 * animators.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.LuckyGiftQueueBinding
import app.svga.SvgaResourceCache
import svga.SvgaLoader.load as parseSvga
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.release
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.im.custom.bean.BoxGiftAttachment
import com.pelridor.xchat_core.initial.ClientConfigure
import com.pelridor.xchat_core.im.custom.bean.IGiftViewDetailsInfo
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.play.GiftVoiceManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The lucky and box gift banner queue of a room. Three fixed item views are recycled. Gifts wait
 * in dataQueue until an item finishes its animation and goes back into waitingList.
 */
open class LuckyGiftBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The free item views; an item leaves this list while its banner plays and comes back in
     * onAnimationEnd.
     */
    private val waitingList = Collections.synchronizedList(LinkedList<View>())
    val svgaMapping = mutableMapOf<View, SVGAParser>()
    private var chatSubscription: Disposable? = null
    /**
     * Gifts waiting for a free item, oldest first.
     */
    private val dataQueue = ConcurrentLinkedQueue<IGiftViewDetailsInfo>()
    /**
     * One animator per item, made once in setupViews and restarted for every gift that item shows.
     */
    private val animators = mutableMapOf<View, ValueAnimator>()
    /**
     * Per item, switches off the callback of an SVGA parse still running, so a late result for an
     * earlier gift cannot replace the item's new background.
     */
    private val svgaCancels = mutableMapOf<View, () -> Unit>()
    /**
     * enqueue drops the oldest gift only when the size is above 15: at 16 it polls down to 15 and
     * then adds, so the queue holds at most 16.
     */
    private val maxQueueSize = 15

    /**
     * Inflated with attachToRoot true, so the three items are children of this layout from
     * construction on.
     */
    protected val _binding: LuckyGiftQueueBinding =
        LuckyGiftQueueBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Set in onDetachedFromWindow and not reset here; onAnimationEnd checks it before touching the
     * pool.
     */
    protected var isRelease = false

    /** True once the view left the window and dropped its queue. */
    fun isReleased(): Boolean = isRelease

    /** The cached client configuration with the lucky and box multiple ranges. */
    protected fun getClientConfigure(): ClientConfigure? = clientConfigure

    /**
     * Runs after the property initializers above it, so _binding, waitingList and animators exist;
     * an override of setupViews in a subclass runs before that subclass's own properties are
     * initialized.
     */
    init {
        setupViews()
    }

    /**
     * Orders views by the Int tags set in setupViews, lowest first; a view with any other tag
     * would fail the cast.
     */
    private class TagComparator : Comparator<View> {
        override fun compare(o1: View, o2: View): Int {
            return ((o1.tag as Int).compareTo(o2.tag as Int))
        }
    }

    private fun getFirstView(): LuckyGiftItem? {
        // Sorting on each call makes the lowest free tag win: a pool of [3, 1] becomes [1, 3] and
        // item 1 is used.
        waitingList.sortWith(TagComparator())
        if (waitingList.isNotEmpty()) {
            val view = waitingList.removeAt(0)
            if (view is LuckyGiftItem) {
                return view
            }
        }
        return null
    }

    /**
     * The OvershootInterpolator pushes the value past 1 before it settles, so the scale overshoots
     * while alpha keeps its last value at or below 1. The 2500 ms set here is replaced in playNext
     * before each start.
     */
    private fun createAnimator(view: View): ValueAnimator {
        trace("createAnimator")
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
                if (scale <= 1f) {
                    view.alpha = scale
                }
            }
            interpolator = OvershootInterpolator()
            duration = 2500
            addListener(GiftAnimatorListener(view, this@LuckyGiftBannerView))
        }
    }

    private fun trace(s: String) {
    }

    private class GiftAnimatorListener(val view: View, val adapter: LuckyGiftBannerView) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view.visibility = VISIBLE
        }

        /**
         * After release, the view and the pool are left untouched. Otherwise the item is hidden
         * and returned to the pool, its notice SVGA view is released, and the next waiting gift is
         * tried.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (adapter.isRelease) return
            view.visibility = GONE
            adapter.waitingList.add(view)
            adapter.trace("onAnimationEnd " + " " + adapter.waitingList.size)
            view.findViewById<SVGAImageView>(R.id.svga_lucky_gift_notice).release()
            adapter.playNext()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    /**
     * Needs both a waiting gift and a free item; while all three items are busy, the gift stays
     * queued until an item's onAnimationEnd calls this again.
     */
    private fun playNext() {
        if (dataQueue.isNotEmpty() && waitingList.isNotEmpty()) {
            val poll = dataQueue.poll()
            getFirstView()?.let { view ->
                trace("loopData" + view.tag)
                poll?.let {
                    setupGiftView(it, view)
                    animators[view]?.apply {
                        // The duration is read after the poll, so it depends on how many gifts are
                        // still waiting behind this one.
                        duration = getAnimDuration()
                        start()
                    }
                }
            }
        }
    }

    /**
     * Tags 1, 2 and 3 fix the order in which items are used; the items go into the pool before
     * their animators are made.
     */
    protected open fun setupViews() {
        _binding.luckyGiftItem1.apply {
            tag = 1
            waitingList.add(this)
        }
        _binding.luckyGiftItem2.apply {
            tag = 2
            waitingList.add(this)
        }
        _binding.luckyGiftItem3.apply {
            tag = 3
            waitingList.add(this)
        }

        waitingList.forEach {
            val animator = createAnimator(it)
            animators[it] = animator
        }
    }

    override fun onAttachedToWindow() {
        // Subscribed on each attach; the thread the events arrive on is not chosen here.
        chatSubscription = IMNetEaseManager.get().chatRoomEventObservable.subscribe { event ->
            handleRoomEvent(event)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // isRelease is set first and the listeners are removed before cancel, so no end callback
        // puts items back into the cleared pool or starts another banner.
        isRelease = true
        setBackgroundResource(0)
        clearAnimation()
        chatSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }
        chatSubscription = null
        waitingList.clear()
        dataQueue.clear()
        animators.values.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        animators.clear()
        super.onDetachedFromWindow()
    }

    protected fun handleRoomEvent(it: RoomEvent?) {
        // Only the user's own wins are shown; a LuckyGiftAttachment with any other uid, or another
        // attachment type, is ignored.
        it?.takeIf { answer -> answer.event == 52 }?.apply {
            chatRoomMessage?.attachment?.let { attachment ->
                if (attachment is LuckyGiftAttachment && attachment.uid == CoreManager.getCore(
                        IAuthCore::class.java
                    )?.currentUid
                ) {
                    visibility = VISIBLE
                    enqueue(chatRoomMessage.attachment as IGiftViewDetailsInfo)
                }
            }
        }
        // The same rule applies to box wins under event 135 with a BoxGiftAttachment.
        it?.takeIf { answer -> answer.event == 135 }?.apply {
            chatRoomMessage?.attachment?.let { attachment ->
                if (attachment is BoxGiftAttachment && attachment.uid == CoreManager.getCore(
                        IAuthCore::class.java
                    )?.currentUid
                ) {
                    visibility = VISIBLE
                    enqueue(chatRoomMessage.attachment as IGiftViewDetailsInfo)
                }
            }
        }
    }

    /**
     * Open, so a subclass can also push gifts in directly; each call tries to play at once.
     */
    open fun enqueue(data: IGiftViewDetailsInfo) {
        trace("pullData")
        if (dataQueue.size > maxQueueSize) {
            dataQueue.poll()
        }
        dataQueue.add(data)
        playNext()
    }

    /**
     * Example: 2 gifts left after the poll give 1500 ms and 10 give 500 ms, so a long queue drains
     * faster.
     */
    private fun getAnimDuration(): Long {
        return when (dataQueue.size) {
            in 0..2 -> 1500L
            in 3..50 -> 500L
            else -> 100L
        }
    }

    protected fun setupGiftView(attachment: IGiftViewDetailsInfo, item: LuckyGiftItem) {
        // Switches off any parse still pending for this item before its views are refilled.
        svgaCancels.remove(item)?.invoke()
        when (attachment) {
            is LuckyGiftAttachment -> {
                // Values are converted with toInt before use; a proportion of 500 or more plays
                // the notice sound, so 499 stays silent.
                val proportion = attachment.proportion.toInt()
                val goldNum = attachment.outputGold.toInt()
                item.binding.tvProportion.text = "$proportion ${getString(R.string.s_2056_times)}"
                // The placeholder is hidden for lucky banners and shown for box banners, and the
                // label colour differs too.
                item.binding.viewPlaceholder.visibility = View.GONE
                if (proportion >= 500) {
                    GiftVoiceManager.playRawMusic(R.raw.lucky_gift_notice)
                }
                item.binding.tvLabel.setTextColor(colorBrownness)
                item.binding.goldView.goldNum = goldNum
                LogUtil.d("LuckyGiftDetailGroup", "setupGiftView proportion: $proportion")
                val level = getLuckyBannerLevel(proportion)
                // Levels 1 and 2 set a static image at once; levels 3 and 4 clear the background
                // and load an SVGA found by name in SvgaResourceCache, which fills in later
                // through the callback.
                when (level) {
                    LuckyBannerLevel.LUCK_LEVEL_1 -> {
                        item.binding.svgaBackground.setImageResource(R.mipmap.lucky_gift_hit_bg_1)
                    }

                    LuckyBannerLevel.LUCK_LEVEL_2 -> {
                        item.binding.svgaBackground.setImageResource(R.mipmap.lucky_gift_hit_bg_2)
                    }

                    LuckyBannerLevel.LUCK_LEVEL_3, LuckyBannerLevel.LUCK_LEVEL_4 -> {
                        item.binding.svgaBackground.clear()
                        val svgaName = if (level == LuckyBannerLevel.LUCK_LEVEL_3) {
                            "lucky_gift_big_proportion_3.svga"
                        } else {
                            "lucky_gift_big_proportion_4.svga"
                        }
                        val callback = LuckyVideoCallback(item)
                        // Stored so the next setupGiftView on this item can switch this callback
                        // off.
                        svgaCancels[item] = { callback.active = false }
                        parseSvga(
                            SvgaResourceCache.getInstance().findUrlByName(
                                svgaName
                            ), callback
                        )
                    }
                }
            }

            is BoxGiftAttachment -> {
                val proportion = attachment.proportion.toInt()
                val goldNum = attachment.outputGold.toInt()
                val giftNum = attachment.outputGiftNum.toInt()
                item.binding.tvProportion.text = "$proportion ${getString(R.string.s_2056_times)}"
                item.binding.viewPlaceholder.visibility = View.VISIBLE
                item.binding.goldView.goldNum = goldNum
                LogUtil.d("LuckyGiftDetailGroup", "setupGiftView proportion: $proportion")
                item.binding.tvLabel.setTextColor(colorWhite)
                // Box banners use the same level scheme, with the sound played after the
                // background is set.
                when (val level = getBannerLevel(proportion)) {
                    BannerLevel.BOX_LEVEL_1 -> {
                        item.binding.svgaBackground.setImageResource(R.mipmap.box_gift_hit_bg_1)
                    }

                    BannerLevel.BOX_LEVEL_2 -> {
                        item.binding.svgaBackground.setImageResource(R.mipmap.box_gift_hit_bg_2)
                    }

                    BannerLevel.BOX_LEVEL_3, BannerLevel.BOX_LEVEL_4 -> {
                        item.binding.svgaBackground.clear()
                        val svgaName = if (level == BannerLevel.BOX_LEVEL_3) {
                            "box_gift_big_proportion_3.svga"
                        } else {
                            "box_gift_big_proportion_4.svga"
                        }
                        val callback = BoxVideoCallback(item)
                        svgaCancels[item] = { callback.active = false }
                        parseSvga(
                            SvgaResourceCache.getInstance().findUrlByName(
                                svgaName
                            ), callback
                        )
                    }
                }
                if (proportion >= 500) {
                    GiftVoiceManager.playRawMusic(R.raw.lucky_gift_notice)
                }
            }
        }
    }

    /**
     * On error nothing happens, leaving the cleared background empty; a result that arrives after
     * active was switched off is dropped.
     */
    private class LuckyVideoCallback(private val item: LuckyGiftItem) : SVGAParser.ParseCompletion {
        var active = true
        override fun onError() = Unit
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (!active) return
            item.binding.svgaBackground.apply {
                setVideoItem(videoItem)
                startAnimation()
            }
        }
    }

    /**
     * Same behaviour as LuckyVideoCallback, used for box banners.
     */
    private class BoxVideoCallback(private val item: LuckyGiftItem) : SVGAParser.ParseCompletion {
        var active = true
        override fun onError() = Unit
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (!active) return
            item.binding.svgaBackground.apply {
                setVideoItem(videoItem)
                startAnimation()
            }
        }
    }

    /**
     * Resolved on first use from the view's context.
     */
    private val colorWhite by lazy { resolveDefaultFontColor() }
    private val colorBrownness by lazy { resolveBrownColor() }

    private fun resolveBrownColor(): Int {
        return ContextCompat.getColor(context, R.color.color_3B1201)
    }

    private fun resolveDefaultFontColor(): Int {
        return ContextCompat.getColor(context, R.color.default_font_color)
    }
}
