/*
 * Runs a one-to-one chat screen that hosts the message fragment and, when the chat partner is
 * live, shows a small draggable video preview of their stream. Partner data arrives from the user
 * cache in initiate, from the presenter's requestUserInfoResult and from two IUserClient core
 * events; each of the last three stores userInfo and calls previewLiving. previewLiving either
 * points an existing room engine at the preview view (previewByChangeSurfaceView) or joins a
 * separate preview channel through PreviewLiveManage, with a 10 s timeout that hides the preview
 * if no frame arrives. The fields userInfo, isResume and isJoinChannel are shared by the lifecycle
 * callbacks and decide whether a join is attempted. onCreate must inflate _binding before
 * initiate, because initiate reads views through it.
 */
package com.netease.nim.uikit.session.activity

import activity.ActivityStack
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.ActionWrapper
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.PersonalChatActivityBinding
import com.netease.nim.uikit.presenter.IPersonalChatView
import com.netease.nim.uikit.presenter.PersonalChatPresenter
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nim.uikit.router.Router
import com.netease.nim.uikit.session.SessionCustomization
import com.netease.nim.uikit.session.fragment.MessageFragment
import com.netease.nim.uikit.session.helper.SengGiftHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dragEnable
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.setDrawableStart
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.flow.EventMessage
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.LightAgoraEngine
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.nim.bean.NimAttentionInfo
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper
import com.pelridor.xchat_core.preview.PreviewLiveManage
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.SoftHideKeyBoardUtil
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import app.image.AvatarLoadListener
import app.image.ImageRequestController
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mvp.BindPresenter
import svga.SvgaLoader
import kotlin.LazyThreadSafetyMode

@BindPresenter(PersonalChatPresenter::class)
class PersonalChatActivity : BaseMvpMessageActivity<IPersonalChatView, PersonalChatPresenter>(),
    IPersonalChatView, PersonalChatDelegate {
    /**
     * Timeout action for a preview that never rendered: it leaves the preview channel and hides
     * the preview, the avatar placeholder and the spinner. One instance is kept so that
     * removeCallbacks in onPause and in the videoPrepareFlow collector cancel the same Runnable
     * that addRenderVideoTimeOut posted.
     */
    private val runnable: Runnable by lazy(LazyThreadSafetyMode.NONE) {
        Runnable {
            PreviewLiveManage.getInstance().leaveChannel()
            _binding?.flPreview?.gone()
            _binding?.surfaceViewContainerHolder?.gone()
            _binding?.spinKit?.gone()
        }
    }
    /**
     * The chat partner's profile, replaced by each user-info callback and read by the preview
     * logic and the preview click handler.
     */
    private var userInfo: UserInfo? = null

    /**
     * Set in onCreate before initiate runs; every access uses safe calls, so a null binding just
     * skips the view work.
     */
    var _binding: PersonalChatActivityBinding? = null
    /**
     * Holds the Boolean returned by PreviewLiveManage.joinChannel; while true, previewLiving
     * reuses the existing view instead of joining again. It is cleared wherever the channel is
     * left or stopped: pause, resume, a video-call click, a preview click and the profile button.
     */
    private var isJoinChannel = false
    /**
     * True between onResume and onStop; previewLiving only joins a new preview channel while this
     * is true.
     */
    private var isResume = false

    // 视频通话点击时保存的对方用户信息
    private var tempUserInfo: UserInfo? = null

    /**
     * Armed just before a join; cancelled by the first videoPrepareFlow emission or by onPause.
     */
    private fun addRenderVideoTimeOut() {
        _binding?.flPreview?.postDelayed(runnable, 10000)
    }

    /**
     * Creates the Agora render view, clips it to a rounded rectangle with an 11 dp corner radius
     * and adds it to flPreview. Callers check childCount == 0 first, so getChildAt(0) elsewhere
     * refers to this view.
     */
    private fun addSurfaceView() {
        val sv = RtcEngine.CreateRendererView(this)

        sv.apply {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) {
                    val left = 0
                    val top = 0
                    val right = v.width
                    val bottom = v.height
                    val rect = Rect(left, top, right, bottom)
                    outline.setRoundRect(rect, DensityUtils.dip2px(this@PersonalChatActivity, 11f).toFloat())
                }
            }
        }

        _binding?.flPreview?.addView(sv)
        _binding?.flPreview?.visibility = View.VISIBLE
        _binding?.flPreview?.animate()?.alpha(1f)?.setDuration(400)
        _binding?.flPreviewContainer?.visibility = View.VISIBLE
        _binding?.flPreviewContainer?.dragEnable() // 可拖动
    }

    /**
     * True only when a room is current, it is a video live room and this user is not its owner,
     * that is, while watching someone else's live room.
     */
    private fun isInLiveRoom(): Boolean {
        return AvRoomDataManager.get().currentRoomInfo.isNotNull() &&
                AvRoomDataManager.get().isVideoLiveRoom && !AvRoomDataManager.get().isRoomOwner
    }

    /**
     * Each FlowBus subscription runs in its own lifecycleScope coroutine, so all of them end with
     * the activity's lifecycle.
     */
    private fun observeFlowEvent() {
        lifecycleScope.launch {
            observe<Int>("KEY_VIDEO_CALL_CLICK") {
                // tempUserInfo is only replaced when the partner is not the logged-in user;
                // otherwise the previous value, possibly null, is what the START event carries.
                if (userInfo.isNotNull()) {
                    if (userInfo!!.uid != CoreManager.getCore(IAuthCore::class.java).currentUid) {
                        tempUserInfo = userInfo
                    }
                }
                // Stops the preview and clears the join flag, so a later previewLiving starts a
                // fresh join.
                isJoinChannel = false
                PreviewLiveManage.getInstance().stop()
                lifecycleScope.launch {
                    FlowBus.with<EventMessage>("KEY_VIDEO_CALL_CLICK_START")
                        .send(EventMessage(0, tempUserInfo))
                }
            }
        }
        lifecycleScope.launch {
            observe<Int>("KEY_VIDEO_CALL_OTHER_REJECTED") {
                // After the other side rejects a call, the preview is rebuilt from the current
                // userInfo.
                previewLiving(userInfo)
            }
        }
        lifecycleScope.launch {
            observe<Int>("KEY_SEED_GIFT_REJECTED") {
                LogUtil.d("KEY_SEED_GIFT_REJECTED")
                SengGiftHelper.getInstance().showGiftDialog(this@PersonalChatActivity)
            }
        }
    }

    /**
     * Used while a live room already owns the RTC engine: no preview channel is joined, and the
     * room engine's remote view is pointed at flPreview instead. It acts only when this activity
     * is on top; the uid falls back to 0 when userInfo is null.
     */
    private fun previewByChangeSurfaceView() {
        if (isInLiveRoom() &&
            ActivityStack.getInstance().getTopFragmentActivity() is PersonalChatActivity
        ) {
            AvRoomDataManager.get().isNeedResetRendView = true
            if (_binding?.flPreview?.childCount == 0) {
                addSurfaceView()
            }
            RtcEngineManager.get().setUpRemoteView(
                VideoCanvas(
                    _binding?.flPreview?.getChildAt(0), VideoCanvas.RENDER_MODE_HIDDEN,
                    (userInfo?.uid ?: 0).toInt()
                )
            )
        }
    }

    /**
     * Decision order: a multi-video or video-live room type hides the container and stops.
     * Otherwise, when the screen is not resumed, already joined or watching a live room, only
     * previewByChangeSurfaceView runs. A join also needs userState 4, not being room owner, and a
     * non-null agoraKey and roomId. For example, a partner with userState 0 only gets "Offline"
     * shown; the return inside the inline let leaves previewLiving, so no collector starts.
     */
    private fun previewLiving(userInfo: UserInfo?) {
        userInfo?.let {
            setOnlineState(it)
        }
        when (AvRoomDataManager.get()?.currentRoomType) {
            RoomInfo.ROOM_TYPE_MULTI_VIDEO, RoomInfo.ROOM_TYPE_VIDEO_LIVE -> {
                _binding?.flPreviewContainer?.visibility = View.GONE
                return
            }
        }
        if (!isResume || isJoinChannel || isInLiveRoom()) {
            previewByChangeSurfaceView()
            return
        }
        userInfo?.let {
            if (it.userState != 4 || AvRoomDataManager.get().isRoomOwner || it.agoraKey == null || it.roomId == null) {
                return
            }
            // The render view and the circular avatar placeholder are created only on the first
            // preview; later calls reuse them.
            if (_binding?.flPreview?.childCount == 0) {
                addSurfaceView()
                _binding?.surfaceViewContainerHolder?.run {
                    ImageRequestController.with(this@PersonalChatActivity)
                        .load(it.avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bg_default_avatar)
                        .circleCrop()
                        .listener(AvatarLoadListener(this@PersonalChatActivity, 12))
                        .into(this)
                }
            }
            // The placeholder and spinner are shown and the timeout is armed before joining, so
            // either the first frame (videoPrepareFlow) or the 10 s runnable hides them.
            _binding?.surfaceViewContainerHolder?.visible()
            _binding?.spinKit?.visible()
            addRenderVideoTimeOut()

            // If the child is not a SurfaceView, the join is skipped and isJoinChannel keeps its
            // value.
            val surfaceView = (_binding?.flPreview?.getChildAt(0) as? SurfaceView)
            surfaceView?.let {
                isJoinChannel = PreviewLiveManage.getInstance().joinChannel(
                    userInfo.agoraKey,
                    userInfo.roomId,
                    LightAgoraEngine.CanvasWrap(
                        userInfo.uid.toInt(),
                        userInfo.roomId,
                        surfaceView
                    )
                )
            }
        }
        // Reached when userInfo is null or after a join attempt; each videoPrepareFlow emission
        // cancels the timeout and hides the placeholder and spinner.
        lifecycleScope.launch {
            PreviewLiveManage.getInstance().addLifecycleCoroutineScope(this@PersonalChatActivity)
            PreviewLiveManage.getInstance().videoPrepareFlow.collect {
                _binding?.flPreview?.removeCallbacks(runnable)
                _binding?.surfaceViewContainerHolder?.gone()
                _binding?.spinKit?.gone()
            }
        }
    }

    /**
     * 设置在线状态
     */
    private fun setOnlineState(userInfo: UserInfo) {
        _binding?.tvOnlineState?.visibility = View.VISIBLE
        // userState 0 shows Offline; any other value, including 4 (live), shows Online.
        when (userInfo.userState.toInt()) {
            0 -> {
                //离线
                _binding?.tvOnlineState?.text = "Offline"
                _binding?.tvOnlineState?.setDrawableStart(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.chat_online_state_2
                    )
                )
            }
            else -> {
                //在线
                _binding?.tvOnlineState?.text = "Online"
                _binding?.tvOnlineState?.setDrawableStart(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.chat_online_state_1
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Intent extra key; a value equal to CP_TYPE (1) makes initiate open the gift dialog on
         * arrival.
         */
        val KEY_FROM_TYPE = "KEY_FROM_TYPE"
        val CP_TYPE = 1

        /**
         * Puts account and customization in the intent, and anchor only when message is not null.
         */
        @JvmStatic
        fun start(
            context: Context, account: String?, customization: SessionCustomization?,
            message: IMMessage?
        ) {
            val intent = Intent()
            intent.setClass(context, PersonalChatActivity::class.java)
            intent.putExtra("account", account)
            intent.putExtra("customization", customization)
            if (message != null) {
                intent.putExtra("anchor", message)
            }
            context.startActivity(intent)
        }

        /**
         * Same as the other start, plus KEY_FROM_TYPE when type is non-null; passing 1 opens the
         * gift dialog on arrival.
         */
        @JvmStatic
        fun start(
            context: Context, account: String?, customization: SessionCustomization?,
            message: IMMessage?, type: Int?
        ) {
            val intent = Intent()
            intent.setClass(context, PersonalChatActivity::class.java)
            intent.putExtra("account", account)
            intent.putExtra("customization", customization)
            type?.let {
                intent.putExtra(KEY_FROM_TYPE, type)
            }
            if (message != null) {
                intent.putExtra("anchor", message)
            }
            context.startActivity(intent)
        }
    }

    override fun initSessionType(): SessionTypeEnum = SessionTypeEnum.P2P

    override fun initiate() {
        val isRobot = RobotChecker.isRobotUid(sessionId)
        // 判断是否从cp那边跳转过来
        if (intent.getIntExtra(KEY_FROM_TYPE, 0) == CP_TYPE) {
            // The gift page selection is broadcast 200 ms after the dialog is shown, posted on the
            // root view.
            SengGiftHelper.getInstance().showGiftDialog(this)
            _binding?.root?.postDelayed({
                CoreManager.notifyClients(
                    IGiftCoreClient::class.java,
                    "onGiftPageSelect"
                )
            }, 200)
        }
        _binding?.toolbar?.tvTitle?.paint?.isFakeBoldText = true
        _binding?.toolbar?.setOnBackBtnListener { v -> finish() }
        _binding?.toolbar?.setRightImageBtnVisibility(if (isRobot) View.GONE else View.VISIBLE)
        if (!isRobot) _binding?.toolbar?.setRightBtnTitle(getString(R.string.words_home_profile))
        // Closes any open user-info page, waits 200 ms, clears the join flag, then opens the
        // partner's profile.
        _binding?.toolbar?.setOnRightBtnClickListener {
            lifecycleScope.launch {
                ActionWrapper.getAction()?.finishUserInfoPage();
                delay(200.toLong());
                this@PersonalChatActivity.isJoinChannel = false
                Router.startUserActivity(this@PersonalChatActivity, sessionId)
            }
        }
        // A title that is empty or equal to sessionId means no name was resolved, so the presenter
        // fetches the user, and requestUserInfoResult later sets the title.
        var titleName = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P)
        if (StringUtils.isNotEmpty(titleName) && titleName != sessionId) {
            setTitle(titleName)
        } else {
            mvpPresenter.requestUserInfo(sessionId)
        }

        // 添加预览窗口
        _binding?.flPreviewContainer.clickSkip {
            // While watching a live room, a tap just closes the chat and the user-info page.
            // Otherwise the preview stops and KEY_ENTER_ROOM carries a video-live HomeRoom, with
            // uid 0 when userInfo is null.
            if (isInLiveRoom()) {
                ActionWrapper.getAction()?.finishUserInfoPage();
                finish()
                return@clickSkip
            }
            isJoinChannel = false
            PreviewLiveManage.getInstance().stop()
            val roomUid = userInfo?.uid ?: 0L
            val roomAvatar = userInfo?.avatar
            val homeRoom = HomeRoom().apply {
                this.uid = roomUid
                this.roomType = RoomInfo.ROOM_TYPE_VIDEO_LIVE
                this.avatar = roomAvatar
            }
            FlowBus.with<HomeRoom>("KEY_ENTER_ROOM").send(homeRoom, this@PersonalChatActivity)
        }

        if (!isRobot) {
            mvpPresenter.checkAttentionByUid(sessionId)
        }

        // The button is disabled for 500 ms so rapid taps send only one follow request.
        _binding?.attentionIv?.setOnClickListener { v ->
            v.disabled()
            mvpPresenter.praiseByUid(sessionId)
            v.postDelayed({ v.enabled() }, 500)
        }

        // onDestroy clears the delegate only if it is still this instance, so a newer chat
        // screen's registration survives.
        NimUIKit.set_delegate(this)
        // sessionId.toLong() throws NumberFormatException for a non-numeric id.
        userInfo = CoreManager.getCore(IUserCore::class.java)
            ?.getCacheUserInfoByUid(sessionId.toLong(), true)
        observeFlowEvent()
    }

    /**
     * The binding must exist before initiate reads it; the message fragment is attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = PersonalChatActivityBinding.inflate(layoutInflater)
        _binding?.root?.let { setContentView(it) }
        SoftHideKeyBoardUtil.assistActivity(this)
        parseIntent()
        initiate()
        // 添加聊天主界面Fragment
        messageFragment = switchContent(fragment(initSessionType())) as MessageFragment
    }

    /**
     * Events for other users are dropped by comparing the uid string with sessionId.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        if (userInfo?.uid?.toString() != sessionId) return
        this.userInfo = userInfo
        previewLiving(userInfo)
    }

    override fun onDestroy() {
        if (NimUIKit.get_delegate() === this) {
            NimUIKit.set_delegate(null)
        }
        super.onDestroy()
        // The preview manager is released after super.onDestroy.
        PreviewLiveManage.getInstance().release()
    }

    /**
     * The follow group is hidden when the partner is already liked. The SVGA asset loads
     * asynchronously, and onError leaves the wave as it was.
     */
    override fun onGetAttentionByUidState(attentionInfo: NimAttentionInfo) {
        _binding?.groupAttention?.visibility =
            if (attentionInfo.isLike) View.GONE else View.VISIBLE
        SvgaLoader.loadAsset("microredwave.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(item: SVGAVideoEntity) {
                _binding?.svgaWave?.setVideoItem(item)
                // Online starts the wave only when isAnimating is not already true. Offline stops on
                // the frame at 50 % of the animation.
                if (attentionInfo.isOnline) {
                    if (_binding?.svgaWave?.isAnimating != true) {
                        _binding?.svgaWave?.startAnimation()
                    }
                } else {
                    _binding?.svgaWave?.stopAnimation()
                    _binding?.svgaWave?.stepToPercentage(50.0, false)
                }
            }

            override fun onError() {}
        })
    }

    /**
     * Cancels the timeout and leaves the channel on pause; onResume rejoins after 300 ms if the
     * partner is live.
     */
    override fun onPause() {
        super.onPause()
        isJoinChannel = false
        _binding?.flPreview?.removeCallbacks(runnable)
        PreviewLiveManage.getInstance().leaveChannel()
    }

    override fun onPraiseByUidResult() {
        _binding?.groupAttention?.visibility = View.GONE
    }

    /**
     * Differs from onCurrentUserInfoUpdate only by filling an empty toolbar title with the
     * nickname.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        if (userInfo?.uid?.toString() != sessionId) return
        userInfo?.let {
            // An existing title is kept. The userInfo field is updated before previewLiving runs
            // here.
            if (_binding?.toolbar?.tvTitle?.text.isNullOrEmpty()) {
                _binding?.toolbar?.setTitle(userInfo.nick)
            }
        }
        this.userInfo = userInfo
        previewLiving(userInfo)
    }

    /**
     * Example: the user returns while the partner is live (userState 4) and not in a room. After
     * 300 ms any channel is left, the flag is cleared and previewLiving runs, which now passes the
     * isResume check and joins.
     */
    override fun onResume() {
        super.onResume()
        isResume = true
        userInfo?.let {
            _binding?.flPreview?.postDelayed({
                if (isInLiveRoom()) {
                    previewByChangeSurfaceView()
                } else if (it.userState == 4) {
                    // 主播在直播间
                    isJoinChannel = false
                    PreviewLiveManage.getInstance().leaveChannel()
                    previewLiving(it)
                }
            }, 300)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cleared so previewLiving does not join a channel while the screen is stopped.
        isResume = false
    }

    override fun personalChatDelegateCheckSendImage(type: Int) {
        mvpPresenter.checkMessageImagePermission(type)
    }

    /**
     * Opens the anchor authentication web page.
     */
    override fun personalChatDelegateEnterAgency(agencyId: Long) {
        Router.startCommonWebViewActivity(
            this, BaseUrl.ANCHOR_AUTHENTICATION
        )
    }

    override fun personalChatDelegateInputPanel(v: View, text: String) {
        mvpPresenter.getCheckBlacklist(v, text)
    }

    /**
     * On confirm, dismisses the progress dialog and asks the presenter to join the agency with the
     * anchor message.
     */
    override fun personalChatDelegateInviteAgencySelected(agencyId: Long, presidentUid: Long, anchor: IMMessage) {
        dialogManager.showOkCancelDialog(getString(R.string.join_guild_tips), true) {
            dialogManager.dismissProgressDialog()
            mvpPresenter.joinAgency(agencyId, anchor)
        }
    }

    override fun personalChatDelegateTextOperation(inputPanel: View, text: String, targetUid: String) {
        // The presenter checks whether this text operation on targetUid is allowed, tagged
        // "send_text".
        mvpPresenter.checkUserOperation(inputPanel, text, targetUid, "send_text")
    }

    override fun refreshLocalMessageList() {
        if (messageFragment != null) {
            messageFragment?.refreshMessageList()
        }
    }

    /**
     * The title falls back to the app name when userInfo or its nick is null.
     */
    override fun requestUserInfoResult(userInfo: UserInfo?) {
        this.userInfo = userInfo
        _binding?.toolbar?.setTitle(userInfo?.nick ?: getString(R.string.app_name))
        previewLiving(userInfo)
    }

    fun sendMessage(message: IMMessage) {
        // Forwards to the fragment assigned in onCreate.
        messageFragment.sendMessage(message)
    }

    fun getSessionId(): String {
        // Logs every read of sessionId.
        LogUtil.d("sessionId==" + sessionId)
        return sessionId
    }
}
