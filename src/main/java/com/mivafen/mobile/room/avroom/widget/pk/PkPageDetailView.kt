/*
 * Shows a room's PK panel, made of two member cards, a progress bar, a countdown view and two
 * one-shot SVGA animations, all driven by room events. While attached, the view subscribes to the
 * chat-room event stream, and handleRoomEvent routes each event code to a handler. Those handlers
 * read the shared PK state from AvRoomDataManager (pkInfo, the members on mic positions -1 and 1,
 * owner checks) and push it into the bound child views. refreshPkView consumes pkInfo and then
 * clears it, so callers bind room data and results before refreshing. The approach-countdown
 * animation ends by calling refreshPkView, and detaching disposes the subscription, cancels
 * delayed refreshes and drops the binding.
 */
package com.mivafen.mobile.room.avroom.widget.pk

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import callback.SvgaCallback
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.manager.svg.decodeFromAssets
import com.pelridor.xchat_core.room.bean.pk.PkReadyInfo
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo
import com.pelridor.xchat_framework.util.util.SingleToastUtil
import app.binding.PkPageDetailBinding
import app.image.ImageFormat
import app.image.ImageUrlBuilder
import app.image.ImageView2Mode
import app.image.RoundPicMode
import io.reactivex.disposables.Disposable
import kotlin.LazyThreadSafetyMode
import svga.SvgaLoader
import app.svga.SvgaResourceCache

class PkPageDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the chat-room member behind a tapped card; it is only called when that mic position
     * currently has a member.
     */
    interface SimpleInfoClickListener {
        fun onSimpleInfoClick(member: IMChatRoomMember)
    }

    companion object {
        /**
         * Used by the delayed post in processPkStartStep, so the runnable calls refreshPkView when
         * it fires and reads whatever pkInfo holds at that moment, not when it was posted.
         */
        private fun refreshPkLater(view: PkPageDetailView) {
            view.refreshPkView()
        }
    }

    /**
     * Handler on the main looper, created only on first use, so posted refreshes run on the UI
     * thread; onDetachedFromWindow checks isInitialized so it never creates one just to clear it.
     */
    private val delayHandlerLazy = lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    private val delayHandler: Handler
        get() = delayHandlerLazy.value

    private var simpleInfoClickListener: SimpleInfoClickListener? = null

    /**
     * On first access this sets height 80 and PNG format on DefaultImageView2Mode and returns it;
     * it is the image mode for both avatars in the start animation.
     */
    private val imageView2Lazy = lazy(LazyThreadSafetyMode.NONE) {
        ImageView2Mode.DefaultImageView2Mode.apply {
            height = 80
            formatMode = ImageFormat.PngFormat
        }
    }

    private val imageView2: ImageView2Mode.DefaultImageView2Mode
        get() = imageView2Lazy.value

    /**
     * Circular crop applied to the same two avatars.
     */
    private val roundPicLazy = lazy(LazyThreadSafetyMode.NONE) {
        RoundPicMode.CircleRoundPicMode
    }

    private val roundPic: RoundPicMode.CircleRoundPicMode
        get() = roundPicLazy.value

    /**
     * Nullable because onDetachedFromWindow unbinds and clears it; every access goes through ?. or
     * an early return, so calls after detach do nothing.
     */
    private var binding: PkPageDetailBinding? = null
    /**
     * Kept as a field so detach can drop it after unregistering it from the countdown view.
     */
    private var timerFlieStyListener: PkCountDownTimerView.TimerFinishListener? = null

    private var countdownCallback: SvgaCallback? = null

    private var startCallback: SvgaCallback? = null

    /**
     * Set when a non-owner on Agora audio receives a render callback for the owner's uid;
     * handlePkStart only rebinds the owner card in that setup once this is true. Nothing in this
     * class resets it.
     */
    private var agoraAudioActive: Boolean = false

    /**
     * Created in onAttachedToWindow and disposed in onDetachedFromWindow.
     */
    private var chatRoomEventSubscription: Disposable? = null


    init {
        this.binding = DataBindingUtil.inflate<PkPageDetailBinding>(
            LayoutInflater.from(context),
            R.layout.layout_widget_pk_page_detail,
            this,
            true
        )
        // The current layout is cloned so existing constraints stay, and only the spacer's top is
        // moved down by the status bar height plus 80dp.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(
            R.id.space,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            DensityUtils.getStatusBarHeight(context) + DensityUtils.dip2px(context, 80f)
        )
        constraintSet.applyTo(this)

        // Cross-wires the contribution lists: each detail card gets the list view named for the
        // opposite side.
        binding?.apply {
            rightDetailInfo.rvLeftList = leftContribute
            leftDetailInfo.rvRightList = rightContribute
        }
        // 倒计时结束回调
        timerFlieStyListener = object : PkCountDownTimerView.TimerFinishListener {
            override fun onTimerFinished(state: Int) {
                updateSvgaVisibility(state)
            }
        }
        binding?.countDownView?.setOnTickFinishListener(timerFlieStyListener)

        //左部麦位
        binding?.rightDetailInfo?.setOnClickListener {
            onLeftMicClicked(it)
        }
        //右部麦位
        binding?.leftDetailInfo?.setOnClickListener {
            onRightMicClicked(it)
        }

        // 倒计时动画完成回调
        countdownCallback = object : SvgaCallback() {
            override fun onFinished() {
                binding?.firstSvga?.setVisibility(View.GONE)
                binding?.firstSvga?.stopAnimation()
                binding?.firstSvga?.clearAnimation()
                LogUtil.i("room_log ---> IM", "countdownCallback >> onFinished")
                refreshPkView()
            }
        }
        // One loop with clear-after-stop, so the finished callback runs once per play and no frame
        // lingers.
        binding?.firstSvga?.setClearsAfterDetached(true)
        countdownCallback?.let { binding?.firstSvga?.setCallback(it) }
        binding?.firstSvga?.setClearsAfterStop(true)
        binding?.firstSvga?.setLoops(1)

        // PK开始动画完成回调
        startCallback = object : SvgaCallback() {
            override fun onFinished() {
                binding?.secondSvga?.setVisibility(View.GONE)
                binding?.secondSvga?.stopAnimation()
                binding?.secondSvga?.clearAnimation()
                LogUtil.i("room_log ---> IM", "startCallback >> onFinished")
            }
        }

        binding?.secondSvga?.setClearsAfterDetached(true)
        startCallback?.let { binding?.secondSvga?.setCallback(it) }
        binding?.secondSvga?.setClearsAfterStop(true)
        binding?.secondSvga?.setLoops(1)
    }

    /**
     * 处理房间事件
     * @param event 房间事件
     */
    private fun handleRoomEvent(event: RoomEvent?) {
        // Null events and events with code 0 are dropped before dispatch.
        val currentEvent = event?.takeUnless { it.event == 0 }
        currentEvent?.let {
            when (it.event) {
                // These three codes share processPkStartStep, which branches on the code again.
                1, 41, 109 -> {
                    processPkStartStep(it)
                }

                9 -> processMicroQueueState("UP_MIC")

                // Render callbacks; handleRenderBundle reads the uid and frame info from the
                // bundle.
                66 -> {
                    var renderBundle = it.renderBundle
                    handleRenderBundle(renderBundle)
                }

                // Tears down the whole panel and clears pkInfo.
                6 -> {
                    clearPkState()
                }

                7 -> {
                    parseMicQueueStateChanged(it)
                }

                108 -> {
                    val pkStartInfo = it.pkStartInfo
                    handlePkStart(pkStartInfo)
                }

                // 接通进度
                110 -> {
                    // New values go to the progress bar and to both cards.
                    binding?.progressView?.updatePkValues(true, it.pkValueInfo)
                    binding?.rightDetailInfo?.onRoomEvent(it)
                    binding?.leftDetailInfo?.onRoomEvent(it)
                }

                111 -> {
                    // Result code 3 is ignored entirely. Every other result resets the stored
                    // pk_prepare_time to 0, lets both cards handle the event and hides secondSvga,
                    // and only the room owner sees the result tips toast.
                    if (it.pkResultInfo.result != 3) {
                        if (AvRoomDataManager.get().isRoomOwner()) {
                            SingleToastUtil.showToast(it.pkResultInfo.resultTips)
                        }
                        SharedPrefsHelper.putPreference("pk_prepare_time", 0L)
                        binding?.leftDetailInfo?.onRoomEvent(it)
                        binding?.rightDetailInfo?.onRoomEvent(it)
                        setSvgaVisible(false)

                        // 0 is logged as a draw, 1 as a win and anything else as a loss; only
                        // non-draw results switch the countdown view to state 2.
                        when (it.pkResultInfo.result) {
                            0 -> {
                                LogUtil.i(
                                    "room_log ---> IM",
                                    "ROOM_PK_RESULT_CHANGED : result : RESULT_DRAW"
                                )
                            }

                            else -> {
                                LogUtil.i(
                                    "room_log ---> IM",
                                    "ROOM_PK_RESULT_CHANGED : result : ${
                                        if (it.pkResultInfo.result == 1) {
                                            "RESULT_WIN"
                                        } else {
                                            "RESULT_LOSE"
                                        }
                                    }"
                                )
                                binding?.countDownView?.updateViewVisibility(2)
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    private fun handleRenderBundle(renderBundle: Bundle) {
        // Missing keys default the frame type and resource to 1 and the uid to 0, so a bundle
        // without them never passes the check below.
        val userId = renderBundle.getLong("KEY_UID", 0L)
        val mediaType = renderBundle.getInt("KEY_FRAME_TYPE", 1)
        val resource = renderBundle.getInt("KEY_RENDER_RESOURCE", 1)
        if (mediaType == 2 && resource == 2) {
            // Sets agoraAudioActive, and binds the owner card in mode 2 only when the member on
            // position -1 has this uid.
            if (RtcEngineManager.get().isAgoraAudioOrganization() && !AvRoomDataManager.get()
                    .isRoomOwner() && AvRoomDataManager.get().isRoomOwner(userId)
            ) { // 非房主收到房主uid的回调时，更新房主的昵称、头像
                agoraAudioActive = true
                val leftQueueInfo =
                    AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)
                leftQueueInfo?.mChatRoomMember?.takeIf { it.account == userId.toString() }
                    ?.let { roomMember ->
                        binding?.rightDetailInfo?.bind(
                            roomMember.account,
                            roomMember.avatar,
                            roomMember.nick,
                            2
                        )
                    }
            }
            // Independently of the Agora check, a frame from the member on position 1 rebinds
            // leftDetailInfo in mode 2. The account string must equal the uid, e.g. uid 12345
            // matches account "12345".
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)?.mChatRoomMember?.takeIf {
                it.account == userId.toString()
            }?.let { roomMember ->
                binding?.leftDetailInfo?.bind(
                    roomMember.account,
                    roomMember.avatar,
                    roomMember.nick,
                    2
                )
            }
        }
    }

    /**
     * 处理麦位队列变化
     * 如果当前没有PK信息，则直接返回
     * 根据麦位位置，更新左右麦位状态
     */
    private fun parseMicQueueStateChanged(event: RoomEvent) {
        if (AvRoomDataManager.get().hasNoMemberInPk()) {
            LogUtil.i(
                "PkPageDetailView",
                "parseMicQueueStateChanged -- event : MIC_QUEUE_STATE_CHANGE -- hasNoMemberInPk : true"
            )
            return
        }

        // Only positions -1 and 1 are PK seats and other positions are ignored; position -1
        // updates rightDetailInfo through updateLeftMicState.
        when (event.micPosition) {
            -1 -> updateLeftMicState(event.roomQueueInfo)
            1 -> updateRightMicState(event.roomQueueInfo)
            else -> {}
        }
    }

    /**
     * 恢复PK状态
     * 如果当前有成员在PK中，则显示PK相关信息
     */
    private fun restorePkState(pkValueInfo: PkValueInfo?) {
        // Runs only with non-null values while someone is still in PK; otherwise nothing changes,
        // visibility included.
        pkValueInfo?.takeIf {
            AvRoomDataManager.get().hasMemberInPk()
        }?.let {
            binding?.countDownView?.showDefaultPkTimer()
            // Replays the start animation with both seated members before the panel is made
            // visible.
            playPkStartNames()
            setVisibility(View.VISIBLE)
            binding?.progressView?.updatePkValues(true, it)


            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.takeIf {
                it.mChatRoomMember != null
            }?.let { queue ->
                val me = queue.mChatRoomMember
                // The owner's own card gets the extra mode 2, while other viewers use the
                // three-argument bind. The opponent card below never gets a mode here.
                if (AvRoomDataManager.get().isRoomOwner()) {
                    binding?.rightDetailInfo?.bind(
                        me.account,
                        me.avatar,
                        me.nick,
                        2
                    )
                } else {
                    binding?.rightDetailInfo?.bind(
                        me.account,
                        me.avatar,
                        me.nick
                    )
                }
            }

            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)?.takeIf {
                it.mChatRoomMember != null
            }?.let {
                it.mChatRoomMember?.let { otherMan ->
                    binding?.leftDetailInfo?.bind(
                        otherMan.account,
                        otherMan.avatar,
                        otherMan.nick
                    )
                }
            }
        }
    }

    /**
     * 解析PK房间数据
     * @param ipkInfo 传递的ipkInfo对象
     */
    private fun bindPkRoomData(ipkInfo: PkValueInfo?, ipkReadyInfo: PkReadyInfo?) {
        // 房间成员信息
        binding?.rightDetailInfo?.pkRoomSenders = ipkInfo?.roomSenders
        binding?.leftDetailInfo?.pkRoomSenders = ipkInfo?.otherRoomSenders
        // The own room id falls back to the current room and then to 0. The opponent id falls back
        // to the ready info's pkRoomId and then to 0. processPkStartStep passes null ready info,
        // so there it is otherRoomId or 0.
        binding?.rightDetailInfo?.pkRoomId = (
            ipkInfo?.roomId ?: AvRoomDataManager.get().getCurrentRoomInfo()?.roomId ?: 0L
        )
        binding?.leftDetailInfo?.pkRoomId = (
            ipkInfo?.otherRoomId ?: ipkReadyInfo?.pkRoomId ?: 0L
        )
    }

    /**
     * 根据pkValueInfo来更新PK结果
     * 如果pkValueInfo为空或PK结果为0，说明没有PK结果
     *
     */
    private fun updatePkResult(pkValueInfo: PkValueInfo?) {
        // Results are mirrored. pkResult 1 gives rightDetailInfo 1 and leftDetailInfo 2, any other
        // nonzero value (e.g. 2) gives 2 and 1, and null or 0 sets both to 0.
        if (pkValueInfo != null && pkValueInfo.pkResult != 0) {
            LogUtil.d("PkPageDetail", "parsePkPenaltyResult -- pkResult : ${pkValueInfo.pkResult}")
            binding?.rightDetailInfo?.pkResult = if (pkValueInfo.pkResult == 1) 1 else 2
            binding?.leftDetailInfo?.pkResult = if (pkValueInfo.pkResult == 1) 2 else 1
        } else {
            binding?.rightDetailInfo?.pkResult = 0
            binding?.leftDetailInfo?.pkResult = 0
        }
    }

    /**
     *  更新右麦位状态
     *  @param queueInfo 麦位信息
     */
    private fun updateRightMicState(queueInfo: RoomQueueInfo?) {
        // Both the mic info and the member must be present. The background then uses the seat's
        // background state and avatar, and unlike updateLeftMicState this also refreshes
        // leftDetailInfo's mute icon.
        queueInfo?.takeIf {
            it.mChatRoomMember != null && it.mRoomMicInfo != null
        }?.let {
            it.mRoomMicInfo?.let { roomMicInfo ->
                it.mChatRoomMember?.let { chatRoomMember ->
                    binding?.leftDetailInfo?.updateBackground(
                        roomMicInfo.isBackgroundState,
                        chatRoomMember.avatar
                    )
                }
            }
            binding?.leftDetailInfo?.updateMicMuteIcon()
        }
    }

    /**
     * 更新动画显示状态
     * @param state 倒计时状态
     */
    private fun updateSvgaVisibility(state: Int) {
        setSvgaVisible(state == 1)
    }

    /**
     * 显示PK名称
     */
    private fun showPkNames(ipkInfo: PkReadyInfo) {
        // 显示PK名称
        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.mChatRoomMember?.let { leftQueueInfoMember ->
            playPkStartSvga(
                ipkInfo.nick,
                ipkInfo.avatar,
                leftQueueInfoMember.nick,
                leftQueueInfoMember.avatar
            )
        }
    }

    /**
     * 处理微队列状态改变
     * @param micEvent 麦克风事件类型
     */
    private fun processMicroQueueState(micEvent: String) {
        // Skipped entirely while nobody is in PK; micEvent is used only in the log.
        if (AvRoomDataManager.get().hasNoMemberInPk()) {
            LogUtil.i(
                "PkPageDetailView",
                "processMicroQueueStateChanged -- event : $micEvent -- hasNoMemberInPk : true"
            )
            return
        }
        // 更新左麦位状态
        updateLeftMicState(AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1))
        // 更新右麦位状态
        updateRightMicState(AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1))
    }

    /**
     * 处理PK步骤
     * @param event 房间事件
     */
    private fun processPkStartStep(
        event: RoomEvent
    ) {
        // Codes other than 109 and 1 (from handleRoomEvent, only 41) take the path logged as
        // ROOM_RECONNECT. It binds data and results from pkInfo before refreshPkView clears it,
        // updates both seats, and returns before the shared tail call below.
        if (event.event != 109 && event.event != 1) {
            if (AvRoomDataManager.get().hasNoMemberInPk()) {
                clearPkState()
                return
            }
            val pkInfo = AvRoomDataManager.get().pkInfo
            bindPkRoomData(pkInfo, null)
            updatePkResult(pkInfo)
            refreshPkView()
            processMicroQueueState("ROOM_RECONNECT")
            return
        }
        // 109 only plays the approach countdown; the panel is refreshed when that animation's
        // finished callback runs.
        if (event.event == 109) {
            LogUtil.i(
                "room_log ---> IM",
                "processPkStartStep --> ROOM_PK_START_CHANGED : startCountdown"
            )
            playApproachCountdown()
        } else {
            // 检查场上是否有玩家在PK中
            if (AvRoomDataManager.get().hasNoMemberInPk()) {
                // 如果没有玩家在PK中，清除PK状态
                clearPkState()
                return
            }
            val pkInfo = AvRoomDataManager.get().pkInfo
            // A missing pkInfo yields -1, which matches no branch below, so then only the cards
            // and seats get updated.
            val duration = pkInfo?.durationSecond ?: -1
            bindPkRoomData(pkInfo, null)
            updatePkResult(pkInfo)
            refreshMicMembers()
            // Duration sets when to refresh: 0 restores the panel directly, 1 or 2 waits until the
            // third second, and 3 or more refreshes now.
            when {
                duration == 0 -> {
                    // 更新PK状态
                    restorePkState(pkInfo)
                }
                // duration在1到3之间
                duration in 1..2 -> {
                    // 延迟到第3秒再刷新PK视图
                    val mView = this as PkPageDetailView?
                    (mView)?.delayHandler?.postDelayed(
                        {
                            refreshPkLater(this)
                        },

                        (3 - duration) * 1000L
                    )
                }
                // duration大于或等于3
                duration >= 3 -> {
                    // 立即刷新PK视图
                    refreshPkView()
                }
                else -> {}
            }
        }
        // A label for the log only; event 1 is reported as ENTER_ROOM.
        val micEvent = when (event.event) {
            109 -> {
                "ROOM_PK_START_CHANGED"
            }
            else -> {
                "ENTER_ROOM"
            }
        }

        processMicroQueueState(micEvent)
    }

    /**
     * 更新左麦位状态
     * @param queueInfo 麦位信息
     */
    private fun updateLeftMicState(queueInfo: RoomQueueInfo?) {
        // Updates rightDetailInfo, the card for position -1, without touching its mute icon.
        queueInfo?.takeIf {
            it.mRoomMicInfo != null && it.mChatRoomMember != null
        }?.let {
            it.mRoomMicInfo?.let { roomMicInfo ->
                it.mChatRoomMember?.let { chatRoomMember ->
                    binding?.rightDetailInfo?.updateBackground(
                        roomMicInfo.isBackgroundState,
                        chatRoomMember.avatar
                    )
                }
            }
        }
    }

    /**
     * 刷新麦位成员。
     */
    private fun refreshMicMembers() {
        // The owner's card is bound in mode 2 for the room owner; the position 1 member always
        // gets the plain bind.
        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.takeIf {
            it.mChatRoomMember != null
        }?.mChatRoomMember?.let { chatRoomMember ->
            if (AvRoomDataManager.get().isRoomOwner()) {
                binding?.rightDetailInfo?.bind(
                    chatRoomMember.account,
                    chatRoomMember.avatar,
                    chatRoomMember.nick,
                    2
                )
            } else {
                binding?.rightDetailInfo?.bind(
                    chatRoomMember.account,
                    chatRoomMember.avatar,
                    chatRoomMember.nick
                )
            }
        }

        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)?.takeIf {
            it.mChatRoomMember != null
        }?.mChatRoomMember?.let { chatRoomMember ->
            binding?.leftDetailInfo?.bind(
                chatRoomMember.account,
                chatRoomMember.avatar,
                chatRoomMember.nick
            )
        }
    }

    /**
     * 播放PK倒计时的Svga动画。
     */
    private fun playApproachCountdown() {
        // Both callbacks go through mView.binding and return if it is null, so a decode that
        // completes after detach leaves the view alone.
        val mView = this as PkPageDetailView
        decodeFromAssets {
            assetsName = "pk_approach_countdown.svga"
            onComplete {
                val binding = mView.binding ?: return@onComplete
                val view = binding.firstSvga ?: return@onComplete
                LogUtil.i("room_log ---> IM", "decodeFromAssets --> onComplete")
                view.setVisibility(View.VISIBLE)
                view.setImageDrawable(SVGADrawable(it))
                view.startAnimation()
            }

            onError {
                val binding = mView.binding ?: return@onError
                val view = binding.firstSvga ?: return@onError
                LogUtil.i(
                    "room_log ---> IM",
                    "decodeFromAssets --> onError : $it"
                )
                // On a decode error firstSvga is hidden and stopped.
                view.setVisibility(View.GONE)
                view.clearAnimation()
                view.stopAnimation()
            }
        }
    }

    /**
     * 刷新PK视图
     * 根据是否有成员在PK中更新进度和倒计时，并设置PK视图是否可见
     */
    private fun refreshPkView() {
        // pkInfo is read before clearPkInfo runs below, so the progress bar and countdown get
        // current values; anything else needing pkInfo must read it before calling this.
        val pkInfo = AvRoomDataManager.get().pkInfo
        val containsList = AvRoomDataManager.get().hasMemberInPk()
        // Visibility follows hasMemberInPk alone, even when pkInfo is null.
        setVisibility(if (containsList) View.VISIBLE else View.GONE)
        binding?.progressView?.updatePkValues(containsList, pkInfo, true)
        binding?.countDownView?.bindPkValue(containsList, pkInfo)
        AvRoomDataManager.get().clearPkInfo()
        // Only the position 1 seat is refreshed here; the position -1 card keeps its state.
        updateRightMicState(AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1))
    }

    /**
     * 播放PK开始的Svga动画。
     */
    private fun playPkStartSvga(nickRed: String, avatarRed: String?, nickBlue: String, avatarBlue: String?) {
        // Both avatars must be non-empty, otherwise no animation is played.
        if (avatarRed.isNullOrEmpty() || avatarBlue.isNullOrEmpty()) {
            return
        }
        val mView = this
        SvgaLoader.load(
            SvgaResourceCache.getInstance().findUrlByName("pk_approach_start.svga"),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    LogUtil.d("prepareStartValue", "startPkSvga onComplete")
                    // 设置图片
                    val binding = mView.binding ?: return
                    val view = binding.secondSvga ?: return

                    // Dynamic images and texts are matched by key to layers in
                    // pk_approach_start.svga. The blue side goes to moren and mingzi01, and the
                    // red side to moren2 and mingzi02.
                    val builder = SVGADynamicEntity()
                    val urlOptions = ImageUrlBuilder.DefaultImageUrlBuilder.apply {
                        url = avatarBlue
                        imageView2Mode = mView.imageView2
                        roundPicMode = mView.roundPic
                    }
                    builder.setDynamicImage(urlOptions.build(),"moren")

                    // The same builder is reused, so the first build() must run before url is
                    // switched to the red avatar.
                    urlOptions.url = avatarRed
                    urlOptions.imageView2Mode = mView.imageView2
                    urlOptions.roundPicMode = mView.roundPic
                    builder.setDynamicImage(urlOptions.build(), "moren2")

                    // 生成TextPaint对象用来制定文字的显示样式
                    val aPaint = TextPaint()
                    aPaint.color = Color.WHITE
                    aPaint.textSize = 22f
                    builder.setDynamicText(nickBlue, aPaint, "mingzi01")
                    builder.setDynamicText(nickRed, aPaint, "mingzi02")
                    view.setImageDrawable(
                        SVGADrawable(
                            videoItem,
                            builder
                        )
                    )
                    view.setVisibility(View.VISIBLE)
                    view.startAnimation()
                }

                override fun onError() {
                    LogUtil.d("prepareStartValue", "startPkSvga onError ")
                    val binding = mView.binding ?: return
                    val view = binding.secondSvga ?: return
                    view.setVisibility(View.GONE)
                    view.clearAnimation()
                    view.stopAnimation()
                }
            }
        )
    }

    /**
     * 设置svga动画是否可见
     * @param isVisible true为可见，false为不可见
     */
    private fun setSvgaVisible(isVisible: Boolean) {
        // Affects only secondSvga, the start animation; firstSvga is controlled by its own decode
        // and callbacks.
        binding?.secondSvga?.let { view ->
            view.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
            if (isVisible) {
                view.startAnimation()
            } else {
                view.stopAnimation()
            }
        }
    }

    /**
     * 清理PK状态
     */
    private fun clearPkState() {
        // In order: values and countdown are hidden, pkInfo is cleared, both cards are reset, the
        // start animation stops, and finally the whole panel is hidden.
        binding?.progressView?.updatePkValues(false)
        binding?.countDownView?.hide()
        AvRoomDataManager.get().clearPkInfo()
        binding?.leftDetailInfo?.reset()
        binding?.rightDetailInfo?.reset()
        setSvgaVisible(false)
        setVisibility(View.GONE)
    }

    /**
     * 处理PK开始事件。
     * 当PK开始时会调用此函数。它会更新UI元素和PK结果信息。
     * @param pkStartInfo PK开始信息。
     */
    private fun handlePkStart(pkStartInfo: PkReadyInfo) {
        // 显示默认的PK倒计时
        binding?.countDownView?.showDefaultPkTimer()
        // 显示PK开始时的名字
        showPkNames(pkStartInfo)
        // 将PK视图设置为可见
        setVisibility(View.VISIBLE)
        // 获取PK信息

        val pkInfo = AvRoomDataManager.get().pkInfo
        // 更新进度条的值
        binding?.progressView?.updatePkValues(true, pkInfo)
        // 绑定PK房间数据
        bindPkRoomData(pkInfo, pkStartInfo)
        // 更新PK结果
        updatePkResult(pkInfo)
        // The owner always gets mode 2. A non-owner on Agora audio rebinds only once
        // agoraAudioActive is set, otherwise the card keeps what it had, and other non-owners use
        // the plain bind.
        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.takeIf {
            it.mChatRoomMember != null
        }?.mChatRoomMember?.let { leftQueueInfoMember ->
            if (AvRoomDataManager.get().isRoomOwner()) {
                binding?.rightDetailInfo?.bind(
                    leftQueueInfoMember.account,
                    leftQueueInfoMember.avatar,
                    leftQueueInfoMember.nick,
                    2
                )
            } else if (RtcEngineManager.get().isAgoraAudioOrganization()) {
                if (agoraAudioActive) { // 已收到房主的渲染回调时才更新
                    binding?.rightDetailInfo?.bind(
                        leftQueueInfoMember.account,
                        leftQueueInfoMember.avatar,
                        leftQueueInfoMember.nick,
                        2
                    )
                }
            } else {
                binding?.rightDetailInfo?.bind(
                    leftQueueInfoMember.account,
                    leftQueueInfoMember.avatar,
                    leftQueueInfoMember.nick
                )
            }
        }

        // The opponent card comes from the start info, keyed by pkRoomUid as a string, in mode 1.
        binding?.leftDetailInfo?.bind(
            pkStartInfo.pkRoomUid.toString(),
            pkStartInfo.avatar,
            pkStartInfo.nick,
            1
        )
    }

    /**
     * 播放PK开始时的名字
     * 如果没有找到队列信息或房间成员信息，则不执行任何操作
     */
    private fun playPkStartNames() {
        // 显示PK名称
        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.mChatRoomMember?.let { leftQueueInfoMember ->
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)?.mChatRoomMember?.let {
                // The position 1 member is passed as the red side and position -1 as the blue
                // side; both seats must be filled.
                playPkStartSvga(it.nick, it.avatar, leftQueueInfoMember.nick, leftQueueInfoMember.avatar)
            }
        }
    }

    private fun onRightMicClicked(view: View) {
        val rightQueueInfo =
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)
        // The member is looked up when the click happens; an empty seat sends no callback.
        rightQueueInfo?.mChatRoomMember?.let {
            simpleInfoClickListener?.onSimpleInfoClick(it)
        }
    }

    private fun onLeftMicClicked(view: View) {
        val leftQueueInfo =
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)
        leftQueueInfo?.mChatRoomMember?.let {
            simpleInfoClickListener?.onSimpleInfoClick(it)
        }
    }

    override fun onAttachedToWindow() {
        // Subscribes on every attach and routes each RoomEvent to handleRoomEvent until detach
        // disposes it.
        chatRoomEventSubscription = IMNetEaseManager.get().chatRoomEventObservable.subscribe {
            this@PkPageDetailView.handleRoomEvent(it)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Because the listener is cleared here, a host must set it again after a later attach.
        simpleInfoClickListener = null

        // Cancels any pending delayed refresh so that it cannot run after detach.
        if (delayHandlerLazy.isInitialized()) {
            delayHandler.removeCallbacksAndMessages(null)
        }

        chatRoomEventSubscription?.takeUnless { it.isDisposed }?.dispose()
        chatRoomEventSubscription = null

        countdownCallback = null
        // Each SVGA view is stopped and its callback removed before the binding is released.
        binding?.firstSvga?.apply {
            stopAnimation()
            clearAnimation()
            setCallback(null)
        }

        startCallback = null

        timerFlieStyListener = null
        binding?.secondSvga?.apply {
            stopAnimation()
            clearAnimation()
            setCallback(null)
        }

        binding?.countDownView?.setOnTickFinishListener(null)

        binding?.thirdSvga?.apply {
            stopAnimation()
            clearAnimation()
        }


        // After unbind the binding is dropped, and all later ?. calls become no-ops.
        binding?.unbind()

        binding = null
        super.onDetachedFromWindow()
    }

    fun setOnMicroStateChangedListener(listener: PkDetailInfoView.OnMicroStateChangedListener?) {
        // Only leftDetailInfo, the card for position 1, receives this listener.
        binding?.leftDetailInfo?.setOnMicroStateChangedListener(listener)
    }

    fun setOnSimpleInfoClickListener(listener: SimpleInfoClickListener?) {
        simpleInfoClickListener = listener
    }
}
