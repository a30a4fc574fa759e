/*
 * Shows room-wide banners one at a time by sliding each across the screen. Chat room events arrive
 * through the subscription made in onAttachedToWindow, and handleRoomEvent filters them.
 * setupLuckyPoundBannerView puts each accepted item into a queue, at the head or the tail.
 * showNextBanner takes the head only while nothing is playing, and bindBannerView fills either the
 * fixed pool row or a new child view in flGroup, depending on the item's type. The animation's end
 * callback clears the views, resets playing and pulls the next item, until onDetachedFromWindow
 * empties the queue and disposes the subscription.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import app.binding.LuckyPoundBannerBinding
import app.binding.MiningBannerBinding
import app.image.loadUrlAsyncCore
import app.image.loadUrlByType
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.dialog.RoomBannerSettingDialog
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.qualerix.library_utils.log.LogUtil
import com.tencent.bugly.crashreport.CrashReport
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.im.custom.bean.BoxGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.CustomFullServiceAttachment
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.RoomLevelUpgradeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.IBannerInfo
import com.pelridor.xchat_core.room.bean.LuckyPoundBannerInfo
import com.pelridor.xchat_core.room.bean.MiningBannerInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.UIUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import kotlin.LazyThreadSafetyMode

/**
 * description  幸运奖池, 盲盒抽奖, 幸运礼物
 */
open class RoomBannerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Subscription to chat room events, made on each attach and disposed on detach so a detached
     * view never keeps receiving events.
     */
    private var disposable: Disposable? = null
    /**
     * The banner currently being bound and animated; it is set from the queue head and cleared
     * when the animation ends or the view detaches.
     */
    private var luckyPoundBannerInfo: IBannerInfo? = null
    /**
     * Read once at construction and used for both the start and end positions and the interpolator
     * branch.
     */
    protected val rtl = LayoutDirectionUtils.isRtl(context)
    protected var displayEnable = true
    /**
     * Inflated into this layout at construction; it is set to null on detach and inflated again on
     * the next attach, so every use goes through a null-safe call.
     */
    protected var _binding: LuckyPoundBannerBinding? = LuckyPoundBannerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * 横幅加速播放
     */
    protected var bannerAcceleratedPlayback = false
    /**
     * Pending banners in play order; the lazy delegate uses no locking, so all access has to stay
     * on one thread.
     */
    private val luckyPoundList: LinkedList<IBannerInfo> by lazy(LazyThreadSafetyMode.NONE) {
        LinkedList<IBannerInfo>()
    }

    /**
     * True from showBanner until the animation ends; showNextBanner uses it so only one banner
     * animates at a time.
     */
    protected var playing = false
    /**
     * Used as the slide distance, so a banner starts and ends fully off screen.
     */
    protected val screenWidth by lazy(LazyThreadSafetyMode.NONE) { DensityUtils.getScreenWidth(context) }

    /**
     * While true, the end of an animation leaves flGroup2 visible instead of hiding it.
     */
    var settingDialogIsDisplay = false

    init {
        orientation = HORIZONTAL
    }

    /**
     * Only one of the two containers is animated: the fixed pool row for LuckyPoundBannerInfo, and
     * flGroup for every other type. If the binding is gone, playing is reset so that a later
     * enqueue can start playback again.
     */
    private fun showBanner() {
        visibility = View.VISIBLE
        luckyPoundBannerInfo?.let {
            playing = true
            bindBannerView(it)
            val translate = createTranslateAnimation()
            _binding?.flGroup2?.visibility = View.VISIBLE
            // With animation.
            (if (it is LuckyPoundBannerInfo) _binding?.llLuckyPoundBanner else _binding?.flGroup)?.let {
                it.startAnimation(translate)
            } ?: run { playing = false }
        } ?: run { playing = false }
    }

    /**
     * Does nothing while a banner is animating; the end callback calls this again. An item taken
     * from the queue while the context is no longer valid is dropped without being shown.
     */
    private fun showNextBanner() {
        if (!playing && luckyPoundList.size > 0) {
            luckyPoundBannerInfo = luckyPoundList.removeAt(0)
            try {
                context?.let {
                    if (UIUtils.isValidContext(it)) {
                        showBanner()
                    }
                }
            } catch (e: Exception) {
                // Any failure while binding or starting the animation is reported to Bugly instead
                // of crashing the room screen.
                CrashReport.postCatchedException(e)
            }
        }
    }

    /**
     * Rebinds shared views for each banner, so the click listeners are cleared first; otherwise a
     * banner could keep the previous banner's handler. Types not matched below leave both
     * containers as they were.
     */
    protected open fun bindBannerView(bannerInfo: IBannerInfo) {
        var name = ""
        _binding?.llLuckyPoundBanner?.setOnClickListener(null)
        _binding?.flGroup?.setOnClickListener(null)
        if (bannerInfo is LuckyPoundBannerInfo) {
            // The pool type uses the fixed llLuckyPoundBanner row, while every other type hides it
            // and puts a freshly built view into flGroup.
            _binding?.flGroup?.visibility = GONE
            _binding?.llLuckyPoundBanner?.visibility = VISIBLE
            // Reset the selected state of the tip text.
            _binding?.tvTip?.isSelected = false
            _binding?.ivAvatar.loadUrlAsyncCore(bannerInfo.avatar, true)
            var tips = ""
            // Type 0 shortens the title to six characters plus "..", so "ABCDEFGH" becomes
            // "ABCDEF..". Any other type uses the sender nick and the gift name instead.
            if (bannerInfo.type == 0) {
                val name = if (bannerInfo.title.length > 6) bannerInfo.title.substring(0, 6) + ".." else bannerInfo.title
                tips = context.getString(R.string.room_lucky_pound_banner_tips, name)
            } else {
                (bannerInfo.nick?.truncate() ?: "").let {
                    name = it
                }
                tips = context.getString(R.string.get_gift, name, bannerInfo.giftName)
            }
            HtmlUtils.fromHtml(tips, currentLifecycleScope()) { spanned ->
                _binding?.tvTip?.text = spanned
            }
            // The room owner gets no click handler. For others, a tap jumps rooms only when both
            // roomUid and roomType are positive.
            if (!AvRoomDataManager.get().isRoomOwner) {
                this._binding?.llLuckyPoundBanner?.setOnClickListener(object : SingleClickListener() {
                    override fun singleClick(v: View) {
                        bannerInfo.takeIf { it.roomUid > 0 && it.roomType > 0 }?.let {
                            AvRoomDataManager.get().skipRoom(it.roomUid, it.roomType, it.avatar)
                        }
                    }
                })
            }
        } else if (bannerInfo is BoxGiftAttachment) {
            _binding?.flGroup?.visibility = VISIBLE
            _binding?.llLuckyPoundBanner?.visibility = GONE
            _binding?.flGroup?.removeAllViews()
            val view = BannerBoxGiftView(context)

            // The multiple is truncated toward zero, so a proportion of 12.7 is shown as 12
            // followed by the localized times suffix; the same integer picks the banner resources.
            view.bind.tvBoxGiftBannerTimes.text = "${bannerInfo.proportion.toInt()}${getString(R.string.times)}"
            view.bind?.ivAvatar.loadUrlAsyncCore(bannerInfo.avatar, true)
            view.setBannerResources(bannerInfo.proportion.toInt())
            // Only return types 1 and 2 set the content text; any other value leaves it empty.
            when (bannerInfo.returnType) {
                1 -> {
                    (bannerInfo.nick?.truncate() ?: "").let {
                        HtmlUtils.fromHtml(getString(R.string.empty_s_2025__got_1, 
                                it,
                                bannerInfo.proportion.toInt().toString()
                        ), currentLifecycleScope(), 0) { spanned ->
                            view.bind.tvBoxGiftBannerContent.text = spanned
                        }
                    }
                }
                2 -> {
                    val timesText = bannerInfo.proportion.toInt().toString()
                    var giftName = ""
                    bannerInfo.giftName?.let { giftName = it }
                    // The gift name fills two slots of the format, and a null gift name becomes an
                    // empty string in both.
                    val content =
                            context.getString(R.string.s_10601_s_gets_,
                                    bannerInfo.nick?.truncate() ?: "",
                                    giftName,
                                    timesText,
                                    "${bannerInfo.outputGiftNum}",
                                    giftName
                            )
                    view.bind.tvBoxGiftBannerContent.text = content
                }
            }
            this._binding?.flGroup?.addView(view)
        } else if (bannerInfo is MiningBannerInfo) {
            _binding?.flGroup?.visibility = VISIBLE
            _binding?.llLuckyPoundBanner?.visibility = GONE
            _binding?.flGroup?.removeAllViews()
            val view = MiningBannerView(context)
            val bind = MiningBannerBinding.bind(view.view)
            bind.ivAvatar.loadUrlAsyncCore(bannerInfo.avatar, true)
            (bannerInfo.nick?.truncate() ?: "").let {
                HtmlUtils.fromHtml(getString(R.string.empty_s_20252__got_2, it, bannerInfo.giftName), currentLifecycleScope(), 0) { spanned ->
                    bind.tvContent.text = spanned
                }
            }
            this._binding?.flGroup?.addView(view)
        } else if (bannerInfo is LuckyGiftAttachment) {
            _binding?.flGroup?.visibility = VISIBLE
            _binding?.llLuckyPoundBanner?.visibility = GONE
            _binding?.flGroup?.removeAllViews()
            val view = LuckyRewardView(context)
            val bind = view.bind
            (bannerInfo.nick?.truncate() ?: "").let {
                HtmlUtils.fromHtml(getString(R.string.s_2025__got_, it, bannerInfo.proportion.toInt().toString()), currentLifecycleScope(), 0) { spanned ->
                    bind.tvLuckyGiftBannerContent.text = spanned
                }
            }
            // The Triple is read back as background, headwear and times background, so the third
            // drawable in each getLevelResources entry ends up behind the times label.
            val (backgroundDrawable, headwearDrawable, timesBackgroundDrawable) = getLevelResources(bannerInfo.proportion.toInt())
            bind.ivLuckyGiftBannerBg.setBackgroundResource(backgroundDrawable)
            bind.tvLuckyGiftBannerTimes.setBackgroundResource(timesBackgroundDrawable)
            bind.ivLuckyGiftBannerHeadwear.setBackgroundResource(headwearDrawable)
            bind.tvLuckyGiftBannerTimes.text = "${bannerInfo.proportion.toInt()}${getString(R.string.times)}"
            bind.ivAvatar.loadUrlAsyncCore(bannerInfo.avatar, true)
            this._binding?.flGroup?.addView(view)
        } else if (bannerInfo is RoomLevelUpgradeAttachment) {
            _binding?.flGroup?.visibility = VISIBLE
            _binding?.llLuckyPoundBanner?.visibility = GONE
            _binding?.flGroup?.removeAllViews()
            val view = LuckyWidgetView(context)
            val bind = view.bind
            // Unlike the other types, the nick is used in full here, with no truncation.
            bind.contentText.text = getString(R.string.empty_s_2030_congratulations1, bannerInfo.nick
                    ?: "", bannerInfo.levelSeq.toString())
            bind.levelIcon.loadUrlByType(bannerInfo.levelPic, ImageSizeType.NONE)
            // The background comes from the room level, while the icon is loaded from the URL that
            // came with the event.
            bind.bannerBackground.setImageResource(getLevelUpgradeBackground(bannerInfo.levelSeq))
            this._binding?.flGroup?.addView(view)
        } else if (bannerInfo is CustomFullServiceAttachment) {
            _binding?.flGroup?.visibility = VISIBLE
            _binding?.llLuckyPoundBanner?.visibility = GONE
            _binding?.flGroup?.removeAllViews()
            val view = LuckyBannerView(context)
            val bind = view.bind
            (if ((bannerInfo.nick?.length ?: 0) > 9) "${bannerInfo.nick?.substring(0, 9)}.." else bannerInfo.nick
                    ?: "").let {
                bind.contentText.text = getString(R.string.s_2060_treasure_box_sent_by_, it)
            }
            // A missing total is shown as 0.
            bind.coinText.text = getString(R.string.s_2060_coins, "${bannerInfo.totalGold ?: 0L}")
            bind.avatarImage.loadUrlAsyncCore(bannerInfo.avatar, true)
            // The handler is set on flGroup itself, not on the child view, and bindBannerView
            // clears it again before the next banner is bound.
            _binding?.flGroup?.clickSkip {
                openRoomFromBox(bannerInfo, this)
            }
            this._binding?.flGroup?.addView(view)
        }
    }

    private fun openRoomFromBox(bannerInfo: CustomFullServiceAttachment, view: RoomBannerView) {
        // The uid arrives as a string; a non-numeric or missing value parses to 0, so nothing is
        // opened.
        val uid = bannerInfo.uid?.toLongOrNull() ?: 0L
        if (uid > 0 && bannerInfo.roomType > 0) {
            RoomEntryHelper.openRoomWithCover(view.context, uid, bannerInfo.roomType)
        }
    }

    /**
     * Index 0 makes the banner the next one shown, ahead of everything already queued, and -1
     * appends it. Either way the queue is polled at once, which starts playback only if nothing is
     * animating.
     */
    protected fun setupLuckyPoundBannerView(bannerInfo: IBannerInfo, atIndex: Int = -1) {
        if (atIndex >= 0) {
            luckyPoundList.add(atIndex, bannerInfo)
        } else {
            luckyPoundList.add(bannerInfo)
        }
        showNextBanner()
    }

    /**
     * Maps linear time to a three-phase motion: fast entry, a slow crawl and a fast exit. For LTR,
     * fraction 0.1 gives 0.471, 0.8 gives 0.471 + 0.07 = 0.541, and 1.0 gives 0.541 + 0.2 × 3.65 =
     * 1.271. For RTL, 0.08 gives 0.3768, 0.8 gives 0.4488, and 1.0 gives 1.1788. Values above 1
     * carry the banner past the animation's end X.
     */
    protected fun getAnimationOffset(f1: Float, rtl: Boolean): Float {
        val f: Float
        if (rtl) {
            f = when {
                f1 < 0.08f -> {
                    return f1 * 4.71f
                }
                f1 < 0.8f -> {
                    // Entering the crawl phase marks the tip text selected; bindBannerView resets
                    // it to false for each new pool banner.
                    _binding?.tvTip?.isSelected = true
                    return 0.3768f + (f1 - 0.08f) * 0.1f
                }
                else -> {
                    // The slope of 3.65 over the last fifth of the time covers 0.73 of the travel.
                    // With an LTR span of -2W, the crawl centre near 0.5 keeps the banner close to
                    // its laid-out position.
                    0.4488f + (f1 - 0.8f) * 3.65f
                }
            }
        } else {
            // LTR, left to right.
            f = when {
                f1 < 0.1f -> {
                    return f1 * 4.71f
                }
                f1 < 0.8f -> {
                    _binding?.tvTip?.isSelected = true
                    return 0.47100002f + (f1 - 0.1f) * 0.1f
                }
                else -> {
                    0.541f + (f1 - 0.8f) * 3.65f
                }
            }
        }
        return f
    }

    private fun createTranslateAnimation(): TranslateAnimation {
        // LTR travels from +W to -W, entering from the right and leaving on the left. RTL starts
        // at -2W/3 and ends at +W, where W is the screen width.
        val translate = TranslateAnimation(
                if (rtl) -screenWidth.toFloat() / 3 * 2 else screenWidth.toFloat(),
                if (rtl) screenWidth.toFloat() else -screenWidth.toFloat(),
                0f, 0f)
        translate.interpolator = Interpolator { f1 ->
            return@Interpolator getAnimationOffset(f1, rtl)
        }
        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation) = Unit

            // This callback is what chains the queue: it clears the current item, hides the
            // containers, clears playing and then asks for the next banner.
            override fun onAnimationEnd(p0: Animation) {
                luckyPoundBannerInfo = null
                if (!settingDialogIsDisplay) {
                    _binding?.flGroup2?.visibility = View.GONE
                }
                _binding?.flGroup?.removeAllViews()
                _binding?.llLuckyPoundBanner?.visibility = View.GONE
                playing = false
                clearAnimation()
                showNextBanner()
            }

            override fun onAnimationStart(p0: Animation) {
                visibility = VISIBLE
                _binding?.flGroup2?.visibility = View.VISIBLE
            }
        })
        // Without acceleration, every banner takes 8 seconds. With it, the duration depends on how
        // many banners are still waiting, measured after the current one was removed from the
        // queue.
        translate.duration = if (bannerAcceleratedPlayback) RoomBannerSettingDialog.getAnimationDuration(luckyPoundList.size) else 8000L
        return translate
    }

    override fun onAttachedToWindow() {
        // The binding is null only after a detach, so the old views are removed before a new one
        // is inflated.
        if (_binding == null) {
            removeAllViews()
            _binding = LuckyPoundBannerBinding.inflate(LayoutInflater.from(context), this, true)
        }
        disposable = IMNetEaseManager.get().chatRoomEventObservable
                .subscribe {
                    handleRoomEvent(it)
                }
        super.onAttachedToWindow()
    }

    /**
     * 处理房间事件, 把横幅加入播放队列
     */
    protected open fun handleRoomEvent(event: RoomEvent?) {
        // Events 103, 104 and 140 go to the head of the queue and are shown before older items;
        // the others are appended. Events 133, 134 and 89 are kept only when
        // IGiftCore.getFloatingMultiple accepts the given arguments, and 134 and 89 also need
        // isDisplayLuckyBoxBanner.
        event?.let {
            // 幸运奖池横幅
            if (it.event == 103 || it.event == 104) {
                setupLuckyPoundBannerView(it.luckyPoundBannerInfo, 0)
            }
            // 挖矿
            if (it.event == 133) {
                // The mining value passed is goldPrice truncated to an Int.
                if (CoreManager.getCore<IGiftCore>(IGiftCore::class.java).getFloatingMultiple(5, it.miningBannerInfo.goldPrice.toInt())) {
                    LogUtil.d("LuckyPoundBannerView", "miningBannerInfo : ${it.miningBannerInfo}")
                    setupLuckyPoundBannerView(it.miningBannerInfo)
                }
            }
            // 盲盒横幅
            if (it.event == 134 && AvRoomDataManager.get().isDisplayLuckyBoxBanner) {
                if (CoreManager.getCore<IGiftCore>(IGiftCore::class.java).getFloatingMultiple(2, it.boxGiftInfo.proportion.toInt())) {
                    setupLuckyPoundBannerView(it.boxGiftInfo)
                }
            }
            // 幸运礼物
            if (it.event == 89 && AvRoomDataManager.get().isDisplayLuckyBoxBanner) {
                (it.chatRoomMessage?.attachment as? LuckyGiftAttachment)?.let { giftAttachment ->
                    if (CoreManager.getCore<IGiftCore>(IGiftCore::class.java).getFloatingMultiple(1, giftAttachment.proportion.toInt())) {
                        setupLuckyPoundBannerView(giftAttachment)
                    }
                }
            }
            // 房间升级
            if (it.event == 140 && it.attachment?.second == 2) {
                (it.attachment as? RoomLevelUpgradeAttachment)?.let { upgradeAttachment ->
                    setupLuckyPoundBannerView(upgradeAttachment, 0)
                }
            }
            // The item is queued only when the attachment really is a CustomFullServiceAttachment;
            // other attachments on this event are ignored.
            if (it.event == 148) {
                (it.attachment as? CustomFullServiceAttachment)?.let { attach ->
                    setupLuckyPoundBannerView(attach)
                }
            }
        }
    }

    /**
     * Returns background, headwear and title drawables for one of four levels, chosen by
     * getLuckyBannerLevel from the truncated multiple.
     */
    private fun getLevelResources(level: Int) =
            when (getLuckyBannerLevel(level)) {
                LuckyBannerLevel.LUCK_LEVEL_1 -> {
                    Triple(R.drawable.lucky_banner_bg_1, R.drawable.lucky_banner_headwear_1, R.drawable.lucky_banner_title_1)
                }
                LuckyBannerLevel.LUCK_LEVEL_2 -> {
                    Triple(R.drawable.lucky_banner_bg_2, R.drawable.lucky_banner_headwear_2, R.drawable.lucky_banner_title_2)
                }
                LuckyBannerLevel.LUCK_LEVEL_3 -> {
                    Triple(R.drawable.lucky_banner_bg_3, R.drawable.lucky_banner_headwear_3, R.drawable.lucky_banner_title_3)
                }
                LuckyBannerLevel.LUCK_LEVEL_4 -> {
                    Triple(R.drawable.lucky_banner_bg_4, R.drawable.lucky_banner_headwear_4, R.drawable.lucky_banner_title_4)
                }
            }

    /**
     * Picks one of five backgrounds by level range: level 45 gives bg_3, and level 56 gives bg_5.
     * Levels below 20 or above 100 fall back to bg_1.
     */
    private fun getLevelUpgradeBackground(level: Int): Int =
            when {
                level in 20..30 -> {
                    R.mipmap.banner_room_level_upgrade_bg_1
                }
                level in 31..40 -> {
                    R.mipmap.banner_room_level_upgrade_bg_2
                }
                level in 41..50 -> {
                    R.mipmap.banner_room_level_upgrade_bg_3
                }
                level in 51..55 -> {
                    R.mipmap.banner_room_level_upgrade_bg_4
                }
                level in 56..100 -> {
                    R.mipmap.banner_room_level_upgrade_bg_5
                }
                else -> R.mipmap.banner_room_level_upgrade_bg_1
            }


    override fun onDetachedFromWindow() {
        // 释放掉订阅事件
        disposable?.takeIf { !it.isDisposed }?.dispose()
        disposable = null

        // Everything queued or playing is discarded rather than kept for a later attach.
        setBackgroundResource(0)
        luckyPoundList.clear()
        clearAnimation()
        luckyPoundBannerInfo = null
        playing = false
        // Until the next attach every _binding?. call is a no-op, including the ones in a
        // still-running animation listener.
        _binding = null
        super.onDetachedFromWindow()
    }
}
