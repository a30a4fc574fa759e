/*
 * Queues gift events that arrive through CoreManager callbacks, filters them, and plays them one
 * at a time as a horizontal slide across the screen. onReceiveGiftMsg, onReceiveMultiGiftMsg and
 * onSuperGiftMsg pass events to enqueueGift, which appends them to fullServiceList and calls
 * showNextBanner2. showNextBanner2 pops the head only while no slide is running, binds it through
 * bindGiftInfo, and starts a TranslateAnimation whose end listener clears the flag and pulls the
 * next item. The queue, currentGift, animating and foreground are shared state, with foreground
 * toggled by the lifecycle observer. Values from RoomBannerSettingDialog move, fade or speed up
 * the two banner groups.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import com.qualerix.androidx.international.utils.isRtl
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.mivafen.mobile.R
import com.mivafen.mobile.room.dialog.RoomBannerSettingDialog
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.qualerix.library_utils.log.LogUtil
import com.tencent.bugly.crashreport.CrashReport
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.config.AudienceConfigManager
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.UIUtils
import com.pelridor.erban.libcommon.utils.CollectionUtils

import app.image.loadUrlAsyncCore
import app.image.loadUrlDefault

import java.util.LinkedList

/**
 * @description  房间全服提示横幅
 */
class RoomFullServiceBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoomBannerView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "LuckyGIftHintBanner"
    }

    private val builder by lazy(LazyThreadSafetyMode.NONE) { SpannableStringBuilder() }
    private var bannerLoaded = false

    //全服横幅队列管理
    private val fullServiceList by lazy(LazyThreadSafetyMode.NONE) { LinkedList<GiftReceiveInfo>() }
    /**
     * Item now on screen. showNextBanner2 sets it before startFullServiceAnim, and a null here
     * makes startFullServiceAnim hide both groups instead of animating.
     */
    private var currentGift: GiftReceiveInfo? = null
    /**
     * True from startFullServiceAnim until onAnimationEnd. While it is true, showNextBanner2
     * leaves the queue alone, so a second banner never starts over a running one.
     */
    private var animating: Boolean = false
    /**
     * When false, onReceiveGiftMsg and onReceiveMultiGiftMsg drop incoming events; onSuperGiftMsg
     * does not read it.
     */
    private var foreground = true

    private val rotateAnim: Animation by lazy(LazyThreadSafetyMode.NONE) {
        AnimationUtils.loadAnimation(context, R.anim.light_bg_rotate_anim).apply {
            interpolator = LinearInterpolator()
        }
    }

    //生命周期
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        // Host came back on screen, so single and multi gift events are queued again.
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            setForeground(true)
        }

        // Host left the screen; events arriving from now on are dropped rather than piling up in
        // the queue.
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            setForeground(false)
        }
    }

    private var settingEnabled: Boolean

    init {
        // The observer is added only when the root context is a LifecycleOwner; otherwise
        // foreground stays true. onDetachedFromWindow removes it again.
        val activity = _binding?.root?.context as? LifecycleOwner
        activity?.lifecycle?.addObserver(lifecycleObserver)
        settingEnabled = LocaleDirectionHelper.usesRtlLayout()
    }

    /**
     * Lazy, so measuredHeight is captured at first access and never refreshed. If it is read
     * before layout it stays 0, and both margin limits below then stay fixed at 0 or less.
     */
    private val viewHeight by lazy { measuredHeight }

    /**
     * Space left for flGroup2 to move down inside this view, e.g. view height 1000 and group
     * height 200 give 800.
     */
    private val maxBannerMarginTop by lazy {
        viewHeight - (_binding?.flGroup2?.measuredHeight ?: 0)
    }

    private val maxFullServiceBannerMarginTop by lazy {
        viewHeight - (_binding?.flGroup1?.measuredHeight ?: 0)
    }

    /**
     * Maps positions in the saved settings list to setting types. Index 3 has no branch, so the
     * display state is not applied here, and entries past index 4 are ignored.
     */
    fun applySettings() {
        // 全服溢价横幅, 击中横幅, 背景透明度, 横幅显示状态, 横幅快速播放
        RoomBannerSettingDialog.loadSettings().forEachIndexed { index, it ->
            when (index) {
                0 -> onSettingChange(
                    RoomSettingType.FULL_SERVICE_BANNER, it.progress
                )
                1 -> onSettingChange(
                    RoomSettingType.HIT_BANNER, it.progress
                )
                2 -> onSettingChange(
                    RoomSettingType.TRANSPARENCY_BANNER, it.progress
                )
                4 -> onSettingChange(
                    RoomSettingType.BANNER_ACCELERATED_PLAYBACK, it.progress
                )
            }
        }
    }

    /**
     * For the two position types, progress is a percentage of the free space above the group. For
     * example, a limit of 800 with progress 25 gives a top margin of 200.
     */
    fun onSettingChange(type: RoomSettingType, progress: Int) {
        LogUtil.d("setSettingChange type = $type, progress = $progress")
        when (type) {
            RoomSettingType.FULL_SERVICE_BANNER -> {
                _binding?.flGroup1?.let {
                    val layoutParams = it.layoutParams as? ViewGroup.MarginLayoutParams
                    layoutParams?.topMargin =
                        (maxFullServiceBannerMarginTop * progress / 100f).toInt()
                    LogUtil.d("setSettingChange RoomSettingType.HIT_BANNER layoutParams?.topMargin = ${layoutParams?.topMargin}")

                    // Assigning the params back makes the view lay out again with the new margin.
                    it.layoutParams = layoutParams
                }
            }
            RoomSettingType.HIT_BANNER -> {
                _binding?.flGroup2?.let {
                    val layoutParams = it.layoutParams as? ViewGroup.MarginLayoutParams
                    layoutParams?.topMargin = (maxBannerMarginTop * progress / 100f).toInt()
                    LogUtil.d("setSettingChange RoomSettingType.HIT_BANNER layoutParams?.topMargin = ${layoutParams?.topMargin}")
                    it.layoutParams = layoutParams
                }
            }
            RoomSettingType.BANNER_ACCELERATED_PLAYBACK -> {
                // Only a progress of exactly 1 turns fast playback on; any other value turns it
                // off. createSlideAnimation reads this when it sets the duration.
                bannerAcceleratedPlayback = progress == 1
            }
            RoomSettingType.BANNER_SHOWING -> {
                displayEnable = progress == 1
            }
            RoomSettingType.TRANSPARENCY_BANNER -> {
                _binding?.flGroup1?.apply {
                    // Fades at most to half opacity: progress 0 gives alpha 1, 50 gives 0.75 and
                    // 100 gives 0.5.
                    alpha = 1f - (progress * 0.5f) / 100f
                }
                _binding?.flGroup2?.apply {
                    alpha = 1f - (progress * 0.5f) / 100f
                }
            }
        }
    }

    /**
     * Null input is ignored. A missing giftInfo is looked up in the local gift catalogue, and the
     * event is dropped silently if the id is unknown there.
     */
    private fun enqueueGift(giftReceiveInfo: GiftReceiveInfo?) {
        if (giftReceiveInfo != null) {
            //如果giftInfo不显示则获取本地giftInfo信息
            var giftInfo = giftReceiveInfo.giftInfo
            if (giftInfo == null) {
                giftInfo = CoreManager.getCore(IGiftCore::class.java)
                    .findGiftInfoById(giftReceiveInfo.giftId)
                    ?: return
            }
            // Total coin value: goldPrice times giftNum, times personCount when there are
            // recipients. For example, 52 coins × 10 gifts × 2 people = 1040.
            val giftCount = if (giftReceiveInfo.personCount > 0) {
                (giftInfo?.goldPrice ?: 0) * giftReceiveInfo.giftNum * giftReceiveInfo.personCount
            } else {
                (giftInfo?.goldPrice ?: 0) * giftReceiveInfo.giftNum
            }
            // True when the event came without its own giftInfo. Such gifts are queued whatever
            // getFloatingMultiple returns.
            val isLocalGift = giftReceiveInfo.giftInfo == null
            val isMulti = CoreManager.getCore(IGiftCore::class.java)
                .getFloatingMultiple(3, giftCount)
            // Events that fail both checks are dropped and never reach the queue.
            if (isMulti || isLocalGift) {
                fullServiceList.add(giftReceiveInfo)
                showNextBanner2()
            }
        }
    }

    /**
     * Left-to-right slides run from one screen width off the left edge to one width off the right.
     * Right-to-left slides start at two thirds of the screen width and end one width off the left.
     * Progress is shaped by getAnimationOffset, given the layout direction.
     */
    private fun createSlideAnimation() =
        TranslateAnimation(
            if (context.isRtl()) (screenWidth / 3f * 2f) else -screenWidth.toFloat(),
            if (context.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat(), 0f, 0f
        ).apply {
            interpolator = Interpolator {
                getAnimationOffset(it, context.isRtl())
            }
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                // Order matters: animating must be cleared before showNextBanner2, or it would see
                // a running slide and leave the next item waiting.
                override fun onAnimationEnd(animation: Animation?) {
                    _binding?.bannerContainer?.visibility = INVISIBLE
                    animating = false
                    _binding?.bannerContainer?.clearAnimation()
                    // 动画结束后播放下一个横幅
                    showNextBanner2()
                }

                override fun onAnimationStart(animation: Animation?) {
                    _binding?.bannerContainer?.visibility = View.VISIBLE
                    _binding?.flGroup1?.visibility = View.VISIBLE
                }
            })

            // With fast playback, the duration comes from
            // RoomBannerSettingDialog.getAnimationDuration, given the number still queued after
            // the current item was removed. Otherwise each banner runs for 8000 ms.
            duration = if (bannerAcceleratedPlayback) {
                RoomBannerSettingDialog.getAnimationDuration(fullServiceList.size)
            } else {
                8000L
            }
        }

    /**
     * Fills the banner first and then starts the slide on bannerContainer, so the text and images
     * are in place when it appears.
     */
    private fun startFullServiceAnim() {
        visibility = View.VISIBLE
        _binding?.flGroup1?.visibility = View.VISIBLE
        LogUtil.d(TAG, "startAnimFullServiceBanner -- startAnimFullServiceBanner")
        if (currentGift == null) {
            animating = false
            _binding?.flGroup1?.visibility = View.GONE
            _binding?.bannerContainer?.visibility = View.GONE
            return
        } else {
            animating = true
            // bindGiftInfo returns early if it cannot resolve a giftInfo. The slide below still
            // starts in that case.
            bindGiftInfo(currentGift!!, currentGift!!.giftInfo)
        }
        val fanimation = createSlideAnimation()
        _binding?.bannerContainer?.startAnimation(fanimation)
        LogUtil.d(TAG, "startAnimFullServiceBanner -- play")
    }

    /**
     * Runs both when an event is queued and when a slide ends, so one queued item is played per
     * call.
     */
    private fun showNextBanner2() {
        //如果动画在播放中,则不处理
        if (!animating && fullServiceList.size > 0) {
            // Takes the oldest entry, so banners play in arrival order.
            currentGift = fullServiceList.removeAt(0)
            // Exceptions while starting are reported to the crash service instead of propagating.
            // The removed item is not put back.
            try {
                //播放动画
                if (context != null && UIUtils.isValidContext(context)) {
                    startFullServiceAnim()
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }
    }

    /**
     * Fills every banner view from the event. A null giftInfo1 is resolved from the local
     * catalogue, and the method returns before touching the views if that lookup fails.
     */
    fun bindGiftInfo(giftReceiveInfo: GiftReceiveInfo, giftInfo1: GiftInfo?) {
        visibility = View.VISIBLE
        val giftInfo = when {
            giftInfo1 != null -> {
                giftInfo1
            }
            else -> {
                CoreManager.getCore(IGiftCore::class.java)
                    .findGiftInfoById(giftReceiveInfo.giftId)
                    ?: return
            }
        }

        bannerLoaded = true
        val roomId = giftReceiveInfo.roomId
        _binding?.tvSendUserId?.text = "ID:${giftReceiveInfo.userNo?.toString()}"
        // The ID label is hidden when userNo is null or empty.
        _binding?.tvSendUserId?.visibility = if (giftReceiveInfo.userNo.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Shows the recipient nickname, or the all-mic string when there is none.
        if (giftReceiveInfo.targetNick?.isNotEmpty() == true) {
            _binding?.tvGiftInfo?.text = giftReceiveInfo.targetNick?.let { it } ?: ""
        } else {
            _binding?.tvGiftInfo?.text = getString(R.string.s_20252_all_micro)
        }
        _binding?.tvSendUser?.text = giftReceiveInfo.nick
        _binding?.giftImg.loadUrlDefault(giftInfo.giftUrl)
        _binding?.tvGiftCount?.text = getString(R.string.s_2025_gift) + "x${giftReceiveInfo.giftNum}"
        _binding?.bannerContainer?.visibility = View.VISIBLE
        _binding?.benefactorAvatar?.loadUrlAsyncCore(
            giftReceiveInfo.avatar, true
        )
        // Same value formula as enqueueGift, and it chooses the background tier below.
        val giftMsgNum = if (giftReceiveInfo.personCount > 0) {
            (giftInfo.goldPrice) * giftReceiveInfo.giftNum * giftReceiveInfo.personCount
        } else {
            (giftInfo.goldPrice) * giftReceiveInfo.giftNum
        }
        // An empty roomId, which onReceiveGiftMsg always sets, picks one of five tiers. For
        // example, 6000 falls in 5200–8887 and gives bg_2, and values under 520 also get bg_0. Any
        // other roomId only tells ≥13140 (bg_4) apart from everything below (bg_3).
        val drawableId = when {
            roomId.isNullOrEmpty() -> {
                when {
                    520 <= giftMsgNum && giftMsgNum < 3344 -> {
                        R.drawable.icon_gift_effect_bg_0
                    }
                    3344 <= giftMsgNum && giftMsgNum < 5200 -> {
                        R.drawable.icon_gift_effect_bg_1
                    }
                    5200 <= giftMsgNum && giftMsgNum < 8888 -> {
                        R.drawable.icon_gift_effect_bg_2
                    }
                    8888 <= giftMsgNum && giftMsgNum < 13140 -> {
                        R.drawable.icon_gift_effect_bg_3
                    }
                    giftMsgNum >= 13140 -> {
                        R.drawable.icon_gift_effect_bg_4
                    }
                    else -> {
                        R.drawable.icon_gift_effect_bg_0
                    }
                }
            }
            else -> {
                when {
                    giftMsgNum >= 13140 -> {
                        R.drawable.icon_gift_effect_bg_4
                    }
                    else -> R.drawable.icon_gift_effect_bg_3
                }
            }
        }
        // Couple messages ignore the value tier. They use their own background and show the
        // target's avatar and icon, and the end placeholder is hidden.
        val bgDrawable = if (giftReceiveInfo.isCpMsg) {
            _binding?.viewPlaceholderEnd?.visibility = View.GONE
            _binding?.benefactorAvatarCp?.visibility = View.VISIBLE
            _binding?.ivCpGiftIcon?.visibility = View.VISIBLE
            _binding?.benefactorAvatarCp?.loadUrlAsyncCore(
                giftReceiveInfo.targetAvatar,
                true
            )
            R.drawable.icon_gift_effect_bg_cp
        } else {
            _binding?.viewPlaceholderEnd?.visibility = View.VISIBLE
            _binding?.benefactorAvatarCp?.visibility = View.GONE
            _binding?.ivCpGiftIcon?.visibility = View.GONE
            drawableId
        }
        _binding?.imgBg?.setImageResource(bgDrawable)
    }

    override fun onAttachedToWindow() {
        CoreManager.addClient(this)
        super.onAttachedToWindow()
        visibility = INVISIBLE
    }

    /**
     * Unregisters and drops the observer before the binding is cleared. After that, every
     * _binding?. access in callbacks still pending becomes a no-op.
     */
    override fun onDetachedFromWindow() {
        CoreManager.removeClient(this)
        val activity = _binding?.root?.context as? LifecycleOwner
        activity?.lifecycle?.removeObserver(lifecycleObserver)
        _binding = null
        super.onDetachedFromWindow()
    }

    /**
     * Checks run in order and each failure just logs and returns. The event is then changed in
     * place: an empty roomId selects the five-tier background, and personCount 1 makes the value
     * the price of a single recipient.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onReceiveGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        if (!foreground) {
            LogUtil.d(TAG, "onReceiveGiftMsg -- The page not displaying")
            return
        }
        if (giftReceiveInfo == null) {
            LogUtil.e(TAG, "onReceiveGiftMsg -- giftReceiveInfo == null")
            return
        }
        if (AudienceConfigManager.interceptGiftEffect(giftReceiveInfo)) {
            LogUtil.d(TAG, "onReceiveGiftMsg -- interceptGiftEffect.")
            return
        }
        if (AvRoomDataManager.get().currentRoomInfo == null) {
            LogUtil.e(TAG, "onReceiveGiftMsg -- roomInfo == null")
            return
        }
        if (giftReceiveInfo.giftInfo == null) {
            LogUtil.e(TAG, "onReceiveGiftMsg -- remote giftInfo == null")
            return
        }
        //单人横幅个数为1
        giftReceiveInfo.roomId = ""
        giftReceiveInfo.personCount = 1

        enqueueGift(giftReceiveInfo)
    }

    /**
     * Also skipped while the room is minimized, while isStartPlayFull is false, or when there are
     * no target uids. personCount becomes the number of targets, so the value scales with
     * recipients and roomId is kept as received.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onReceiveMultiGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        if (!foreground) {
            LogUtil.d(TAG, "onReceiveGiftMsg -- The page not displaying")
            return
        }
        if (giftReceiveInfo == null || AvRoomDataManager.get().isMinimize || !AvRoomDataManager.get().isStartPlayFull) {
            LogUtil.e(
                TAG,
                "onReceiveMultiGiftMsg -- giftReceiveInfo == null || isMinimize : ${AvRoomDataManager.get().isMinimize} || isStartPlayFull : ${!AvRoomDataManager.get().isStartPlayFull}"
            )
            return
        }
        if (CollectionUtils.isEmpty(giftReceiveInfo.targetUids)) {
            LogUtil.e(TAG, "onReceiveMultiGiftMsg -- giftReceiveInfo == null, but targetUids is null")
            return
        }
        if (AudienceConfigManager.interceptGiftEffect(giftReceiveInfo)) {
            LogUtil.d(TAG, "onReceiveMultiGiftMsg -- interceptGiftEffect.")
            return
        }
        if (AvRoomDataManager.get().currentRoomInfo == null) {
            LogUtil.e(TAG, "onReceiveMultiGiftMsg -- roomInfo == null")
            return
        }
        if (giftReceiveInfo.giftInfo == null) {
            LogUtil.e(TAG, "onReceiveMultiGiftMsg -- remote giftInfo == null")
            return
        }
        giftReceiveInfo.personCount = giftReceiveInfo.targetUids.size
        enqueueGift(giftReceiveInfo)
    }

    /*
     * 全服送礼通知
     *
     * */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onSuperGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        // Only a null event is rejected. There are no foreground, room or intercept checks, and
        // roomId and personCount go to enqueueGift unchanged.
        if (giftReceiveInfo == null) {
            LogUtil.e(TAG, "onReceiveGiftMsg -- giftReceiveInfo == null")
            return
        }
        enqueueGift(giftReceiveInfo)
    }

    /**
     * Called by the lifecycle observer. It can also be called directly when the host manages
     * visibility itself.
     */
    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }

    /**
     * 预览模式
     */
    fun settingPreviewModel(open: Boolean) {
        // Opening shows both groups with a translucent white fill so their positions can be
        // adjusted. Closing hides each group only if it is not playing, so a running banner is not
        // cut off.
        LogUtil.d("settingPreviewModel open = $open")
        _binding?.let {
            if (open) {
                visibility = View.VISIBLE
                it.flGroup1.visibility = View.VISIBLE
                it.flGroup2.visibility = View.VISIBLE

                it.flGroup1.setBackgroundResource(R.color.white_alpha_30)
                it.flGroup2.setBackgroundResource(R.color.white_alpha_30)
            } else {
                if (!playing) {
                    it.flGroup2.visibility = View.GONE
                }
                if (!animating) {
                    it.flGroup1.visibility = View.GONE
                }

                it.flGroup2.setBackgroundResource(R.color.transparent)
                it.flGroup1.setBackgroundResource(R.color.transparent)
            }
        }
        // Stores the dialog state in the inherited settingDialogIsDisplay field.
        settingDialogIsDisplay = open
    }

    /**
     * Exposes the observer so a host can register or remove it on its own lifecycle.
     */
    fun getObserver(): DefaultLifecycleObserver = lifecycleObserver
}
