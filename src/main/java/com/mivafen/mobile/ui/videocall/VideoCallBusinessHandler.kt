/*
 * Routes incoming video-call events from the FlowBus key "KEY_VIDEO_CALL_RESULT" to per-type
 * handlers, and keeps the call state (None, Calling, Chatting) that those handlers check and
 * change. Outgoing calls go through startCallWithUser or startMatch, then the camera and audio
 * permission listener, then optionally the overlay permission, and finally startCall, which shows
 * the call dialog and asks the view model to place the call. observe collects the view model's
 * start, agree and reject result flows, and it must run on a live FragmentActivity before any
 * event is seen; bindLifecycle starts it when no live host is held. One dialog client handles the
 * outgoing-call dialog and the other handles incoming calls, while refuseEnabled, peerBusy and
 * roomCallPending pass one-shot flags between handlers.
 */
package com.mivafen.mobile.ui.videocall

import activity.ActivityStack
import analytics.GuideState
import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomHelper
import com.mivafen.mobile.ui.match.dialog.AfterLiveInvitationDialog
import com.mivafen.mobile.ui.match.dialog.InsufficientBalanceDialog
import com.mivafen.mobile.ui.match.dialog.NewUserInsufficientBalanceDialog
import com.mivafen.mobile.ui.videocall.viewmodel.VideoCallViewModel
import com.mivafen.mobile.utils.ImMessageSender
import com.qualerix.library_utils.log.LogUtil
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.flow.EventMessage
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.AppDataCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permission.OnPermissionCallback as PermissionCallback
import permission.PermissionRequester
import java.lang.ref.WeakReference

/**
 * 视频通话业务处理：维护通话状态，并按类型分发通话事件。
 */
class VideoCallBusinessHandler(
    private val videoCallListener: VideoCallListener,
    private val viewModel: VideoCallViewModel
) : VideoCallListener {

    // ── 累积状态 ───────────────────────────────────────────────
    var peerBusy: Boolean = false                     // 为 true 时对方拒绝不再提示忙碌
    /**
     * Set by showRoomCallTime when a call time should be reported, and cleared just before the
     * report is sent, so each time it is set leads to at most one sendCallTime.
     */
    private var roomCallPending = false   // 待发送通话时长
    /**
     * Written by setCallInfo and read when agreeCallResult reports success; if it is still null at
     * that point, the agree handling is skipped.
     */
    var lastCallInfo: VideoCallInfo? = null              // 同意通话成功后进入的通话信息
    private val tag = "VideoCallBusinessHandler->"
    /**
     * startCall sets Calling, the agree paths set Chatting, and call end, hang-up and stopCall
     * reset it to None; startCallWithUser refuses a new call unless it is None.
     */
    var callState: VideoCallState = VideoCallState.None       // 当前通话状态
    /**
     * Read only by sendRefuseIfNeeded, which sets it back to true after every check;
     * handleDialogResult and startCall also reset it to true.
     */
    private var refuseEnabled = true                  // 单次有效的拒绝生效标记
    /**
     * handleChattingStartConfuseNotify appends one room uid for each type-10 event, duplicates and
     * 0 included; release clears the list.
     */
    val matchUids by lazy { ArrayList<Long>() }                 // 收集过的 uid
    /**
     * Keyed by LifecycleOwner; observe sends every call-result event to each value here before
     * dispatching on the type.
     */
    val listeners by lazy { mutableMapOf<LifecycleOwner, CallEventListener>() }
    private val dialogClient by lazy { VideoCallDialogClient(this, viewModel) }
    private val grandDialogClient by lazy { VideoCallGrandDialogClient(this) }
    /**
     * The matchInfoFlow collector started by checkFreeCardNum; it is cancelled before each
     * restart, so only the newest collector stays active.
     */
    private var freeCardJob: Job? = null
    /**
     * The activity that observe last subscribed on, held weakly so that this handler does not keep
     * it in memory; bindLifecycle runs observe again only when this is gone or destroyed.
     */
    private var observedHost: WeakReference<FragmentActivity>? = null

    init {
        // Installs a process-wide heartbeat hook that forwards to this handler's view model;
        // constructing another handler replaces the hook.
        AppDataCache.heartBeatBlock = {
            viewModel.heartBeat()
        }
    }

    /**
     * Implemented by the page returned from videoCallListener.getCurrentState(); face-check
     * results, call start and call end are forwarded to it, and each call is skipped when no page
     * is current.
     */
    interface CallPageListener {
        fun onFaceCheck(isChecked: Boolean)
        fun onBegin()
        fun onEnd(info: VideoCallInfo? = null)
    }

    /** A screen bound through VideoCallManager.bindLifecycle: it gets every call-result event. */
    interface CallEventListener {
        fun onReceiveCall(videoCallInfo: VideoCallInfo)
    }

    /**
     * 相机 + 录音权限请求结果路由。
     *
     * flag==false → 直接 startCall
     * flag==true → 先申请悬浮窗权限
     */
    class CameraAudioPermissionListener(
        private val flag: Boolean,
        private val handler: VideoCallBusinessHandler,
        private val info: UserInfo,
    ) : PermissionCallback {

        /**
         * A denial, whether permanent or not, only shows a toast, and no call is started.
         */
        override fun onDenied(deniedPermissions: List<String>, never: Boolean) {
            getString(R.string.grand_camera_audio_permission).toast()
        }

        /**
         * A partial grant is treated as a failure because both CAMERA and RECORD_AUDIO are needed;
         * the same toast shows and the call is dropped.
         */
        override fun onGranted(grantedPermissions: List<String>, all: Boolean) {
            if (!all) {
                getString(R.string.grand_camera_audio_permission).toast()
                return
            }
            // With flag false the call starts at once, and with flag true the overlay permission
            // is requested first, passing the same flag on.
            if (!flag) {
                handler.startCall(info, flag)
            } else {
                handler.requestOverlayPermission(info, flag)
            }
        }
    }

    // ── 内部：房间通话时长
    private fun showRoomCallTime(info: VideoCallInfo) {
        // A non-owner who is auto-linked and has no current room info is marked pending even when
        // the time is 0, so a later event with a positive time still sends the report.
        if (AvRoomDataManager.get().getCurrentRoomInfo().isNull() && AvRoomDataManager.get().isAutoLink() && !AvRoomDataManager.get().isRoomOwner) {
            roomCallPending = true
        }
        // Any positive time seen by a non-owner also marks the report as pending.
        if (info.getTime() > 0 && !AvRoomDataManager.get().isRoomOwner) {
            roomCallPending = true
        }

        // The report is sent only when it is pending and the time is positive; for example, a room
        // owner with time 5000 leaves the flag false and returns here.
        if (!roomCallPending || !(info.getTime() > 0)) {
            return
        }
        // The flag is cleared before sending so that a repeated guide event does not send again;
        // the time is divided by 1000 with integer division, so 65999 becomes 65.
        roomCallPending = false
        (ActivityStack.getInstance().getBottomActivity() as? FragmentActivity)?.let { activity ->
            RoomHelper.instance
                .sendCallTime(info.getMatchUid(), activity, (info.getTime() / 1000))
        }
    }

    /**
     * The refusal IM is sent only when the incoming-call dialog client reports that its dialog is
     * absent and refuseEnabled holds; the flag is reset afterwards either way.
     */
    private fun sendRefuseIfNeeded(info: VideoCallInfo) {
        if (grandDialogClient.isGrandDialogAbsent() && refuseEnabled) {
            sendRefuseCallMessage(info.getRefuseType(), info.getMatchUid())
        }
        refuseEnabled = true
    }

    /** 相机与录音权限守卫。 */
    private fun callWithPermission(info: UserInfo, flag: Boolean) {
        val FLAG = flag
        requestCameraAudio(info, FLAG)
    }

    /**
     * Handles the result of the outgoing-call dialog; when openAudioOnly is true, a type-0 refusal
     * goes to the callee, which sendRefuseCallMessage maps to code 161 with the no-response text.
     */
    private fun handleDialogResult(info: UserInfo, openAudioOnly: Boolean) {
        refuseEnabled = true
        if (openAudioOnly) {
            val videoCallInfo = VideoCallInfo().apply {
                refuseType = 0
                matchUid = info.getUid()
            }
            sendRefuseIfNeeded(videoCallInfo)
        }
    }

    // ── 内部：handleAgreeCall ─────────────────────────────
    private fun handleAgreeCall(info: VideoCallInfo) {
        (ActivityStack.getInstance().getBottomActivity() as? FragmentActivity)?.lifecycleScope?.launch {
            // This runs in the bottom activity's scope, so finishing the top activity does not
            // cancel it unless both are the same activity; in the callback case the coroutine
            // waits 1 s after finishing it.
            if (CallPolicy.callBackFlag)
            {
                ActivityStack.getInstance().topFragmentActivity?.finish()
                delay(1000)
            }

            // The accept event is posted with an empty payload, and a 300 ms pause follows before
            // the call state changes.
            FlowBus.with<String>("KEY_VIDEO_CALL_ACCEPT").send("")
            delay(300)

            // The price is fetched with type 1 only when no start time is recorded and the side is
            // not receiver-matching; with no cached login user the uid falls back to 0.
            VideoCallManager.instance.let { vcm ->
                if (vcm.startTime == 0L && !vcm.receiverMatching) {
                    val uid: Long = CoreManager.getCore(IUserCore::class.java).getCacheLoginUserInfo()?.getUid() ?: 0
                    fetchVideoCallPrice(1, uid)
                }
            }
            grandDialogClient.setCallHandled(false)
            // Chatting is set before onBegin and onReceiveCall run, and preview becomes true only
            // for the owner of a video live room.
            callState = VideoCallState.Chatting
            VideoCallManager.instance.apply {
                matching = false
                preview =
                    AvRoomDataManager.get().isRoomOwner && AvRoomDataManager.get().isVideoLiveRoom
            }
            LogUtil.i(
                "openStartVideoCallChat",
                "  isVideoRoom=" + AvRoomDataManager.get().isVideoLiveRoom
            )
            videoCallListener.getCurrentState()?.onBegin()
            videoCallListener.onReceiveCall(info)
        }
    }

    // ── 内部：handleBeCall ────────────────────────────────
    private fun handleBeCall(info: VideoCallInfo) {
        // Incoming calls are ignored while this side is placing a call or the incoming-dialog
        // client is busy, and no refusal is sent back.
        if (callState == VideoCallState.Calling || grandDialogClient.isBusy()) {
            LogUtil.i(tag, " handleBeCall->in calling")
            return
        }
        // The call's id is stored on VideoCallManager before the dialog opens.
        VideoCallManager.instance.state = info.getId()
        showVideoCallComeDialog(info)
    }

    // ── 内部：handleFailType ──────────────────────────────
    private fun handleFailType(info: VideoCallInfo) {
        // failType 1 sends a type-3 refusal (code 165, call-failed text), failType 2 sends a
        // type-2 refusal (code 164, busy text), and any other value sends nothing.
        if (info.getFailType() == 1) {
            sendRefuseCallMessage(3, info.getMatchUid())
            return
        }
        if (info.getFailType() == 2) {
            sendRefuseCallMessage(2, info.getMatchUid())
        }
    }

    // ── 内部：handleFaceCheck ─────────────────────────────
    private fun handleFaceCheck(info: VideoCallInfo) {
        LogUtil.i(tag, info.getState())
        videoCallListener.getCurrentState()?.onFaceCheck(info.faceCheckValid())
    }

    // ── 内部：handleChattingStartConfuseNotify ────────────
    @SuppressLint("SuspiciousIndentation")
    private fun handleChattingStartConfuseNotify(scope: LifecycleCoroutineScope, info: VideoCallInfo) {
        // The current room's uid, or 0 without a room, is read before launching, so the value
        // posted is the one present when the event arrived.
        val uid = AvRoomDataManager.get().currentRoomInfo?.uid ?: 0L
        scope.launch {
            FlowBus.with<VideoCallInfo>("KEY_VIDEO_CALL_PRICE_NOTIFY").send(info)
            FlowBus.with<Long>("KEY_VIDEO_CALL_START_CONFUSE").send(uid)
            // The uid is recorded even when it is 0.
            matchUids.add(uid)
        }
    }

    // ── 内部：handleCallEnd ───────────────────────────────
    private fun handleCallEnd(info: VideoCallInfo) {
        // The state is reset first; the server end request then gets the current room id, or 0,
        // with no completion callback.
        this.callState = VideoCallState.None
        grandDialogClient.setCallHandled(false)
        endCall(
            uid = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L,
            onEnd = null,
        )
        videoCallListener.getCurrentState()?.onEnd()
        info.getMsg().toast()
        // Inside the callback window, the end is also reported as a balance shortfall.
        val isCallBack = CallPolicy.isInCallBackWindow()
        if (isCallBack) {
            CallExitTracker.reportBalanceInsufficient()
        }
        // closeType 2 additionally submits call-detail action 4006.
        if (info.getCloseType() == 2) {
            callDetailSubmit(4006)
        }
    }

    private fun handleBeCallNotify(info: VideoCallInfo) {
        handleBeCall(info)
    }
    // ── 内部：handleDialogMessage ─────────────────────────
    private fun handleDialogMessage(info: VideoCallInfo) {
        // The event's message text is shown inside the insufficient-balance dialog.
        showBalanceDialog(info.getMsg())
    }

    // ── 内部：handleVideoCallComeDialog ───────────────────
    private fun handleVideoCallComeDialog(info: VideoCallInfo) {
        // Auto-linked sessions get neither ringing nor the match dialog.
        if (AvRoomDataManager.get().isAutoLink) {
            LogUtil.i(tag, " showVideoCallComeDialog->isAutoLink chatting")
            return
        }
        CallRinger.startRinging()
        // The event's price value is stored in VideoCallManager.ringTime before the match dialog
        // is shown.
        VideoCallManager.instance.ringTime = info.getPrice()
        grandDialogClient.showMatchDialog(info)
    }

    // ── 内部：handleOtherAgreeCallNotify ──────────────────
    private fun handleOtherAgreeCallNotify(scope: LifecycleCoroutineScope, info: VideoCallInfo) {
        // When this side is already chatting, the view model is told the peer's uid and nothing
        // else changes.
        if (this.callState == VideoCallState.Chatting) {
            viewModel.notifyInCall(info.getMatchUid())
            return
        }
        // Both dialog clients close their dialogs and the state becomes Chatting before the
        // coroutine runs.
        dialogClient.dismissCallDialog()
        grandDialogClient.dismissDialogs()
        this.callState = VideoCallState.Chatting
        scope.launch {
            // Without braces, only the onEnd line depends on the audio-room check; onCallEnded
            // always follows 500 ms later.
            if (AvRoomDataManager.get().currentRoomInfo?.roomType == RoomInfo.ROOM_TYPE_AUDIO)
               videoCallListener.getCurrentState()?.onEnd()

            delay(500)
            videoCallListener.onCallEnded(info)
        }
    }

    // ── 内部：handleOtherRejected ─────────────────────────
    private fun handleOtherRejected(info: VideoCallInfo,) {
        // A refusal may be sent first; the busy toast is skipped once when peerBusy is set, and
        // then the flag is reset so the next rejection shows the toast again.
        sendRefuseIfNeeded(info)
        grandDialogClient.dismissDialogs()
        if (!peerBusy) getString(R.string.people_is_busy).toast()
        peerBusy = false

        dialogClient.endCall()
        grandDialogClient.setCallHandled(false)

        CallRinger.stopRinging()
        // The rejection is broadcast again with value 7 after the ringing stops.
        send("KEY_VIDEO_CALL_OTHER_REJECTED", 7)
        // Outside any room, the guide is moved to page 4.
        if (AvRoomDataManager.get().currentRoomInfo == null) {
            GuideState.getInstance().updatePage(4)
        }
        LogUtil.d("callGuideActionData111", "callGuideActionData=\$it")
    }

    // ── 内部：handleCallGuide ─────────────────────────────
    private fun handleCallGuide(info: VideoCallInfo) {
        // The room call time is reported first, before the guide check.
        showRoomCallTime(info)
        val hasRoomManager = AvRoomDataManager.get() != null
        val roomType = AvRoomDataManager.get().currentRoomInfo?.roomType
        val isVideoRoom = roomType == RoomInfo.ROOM_TYPE_VIDEO
        val roomOwner = AvRoomDataManager.get().isRoomOwner
        LogUtil.d("callGuideActionData", "b $hasRoomManager")
        LogUtil.d("callGuideActionData", "b1 $isVideoRoom")
        LogUtil.d("callGuideActionData", "b3 ${!roomOwner}")
        LogUtil.d("callGuideActionData", "roomType1 $roomType")
        // The guide moves to page 3 only for a non-owner inside a video room.
        if (hasRoomManager && isVideoRoom && !roomOwner) {
            GuideState.getInstance().updatePage(3)
            LogUtil.d("callGuideActionData", "callGuideActionData=\$it")
        }
        // A time of 0 or less also ends the current call page.
        if (info.getTime() <= 0) {
            videoCallListener.getCurrentState()?.onEnd()
        }
    }

    // ── 内部：handleMissCallNotify ────────────────────────
    private fun handleMissCallNotify(info: VideoCallInfo) {
        // Uses the same busy guard as handleBeCall, so missed-call requests are dropped during an
        // outgoing call.
        if (callState == VideoCallState.Calling || grandDialogClient.isBusy()) {
            LogUtil.i(tag, " handleBeCall->in calling")
            return
        }
        showMissCallRequestDialog(info)
    }

    // ── 内部：overlay 权限请求 ────────────────────────────
    private fun requestOverlayPermission(info: UserInfo, flag: Boolean) {
        // The overlay permission is requested on the top activity; a denial shows the toast only
        // if a call dialog exists, and a grant continues to startCall with the same flag.
        PermissionRequester.with(ActivityStack.getInstance().topFragmentActivity)
            .permission("android.permission.SYSTEM_ALERT_WINDOW")
            .request(object : PermissionCallback {
                override fun onDenied(deniedPermissions: List<String>, never: Boolean) {
                    dialogClient.callDialog?.showPermissionToast()
                }
                override fun onGranted(grantedPermissions: List<String>, all: Boolean) {
                    startCall(info, flag)
                }
            })
    }

    // ── 内部：拒绝消息投递（IM 路径） ─────────────────────
    private fun sendRefuseCallMessage(refuseType: Int, matchUid: Long) {
        // Maps the refusal type to an attachment code; for example, type 1 gives 160 with the
        // had-rejected text, and any type outside 0 to 3 gives 163 with the not-answered text.
        val code = when (refuseType) {
            0 -> 161
            1 -> 160
            2 -> 164
            3 -> 165
            else -> 163
        }
        val msg = when (refuseType) {
            0 -> getString(R.string.no_response)
            1 -> getString(R.string.had_rejected)
            2 -> getString(R.string.s_1100_busy)
            3 -> getString(R.string.s_1100_call_failed)
            else -> getString(R.string.not_answer_call)
        }
        // The message is sent on the IO dispatcher within the top activity's scope; when no live
        // activity exists, nothing is sent.
        currentFragmentActivity()?.let { activity ->
            activity.lifecycleScope.launch(Dispatchers.IO) {
                ImMessageSender.sendMessage2(
                    matchUid.toString(),
                    SessionTypeEnum.P2P,
                    attachment = CallStateAttachment(code, 1).apply {
                        message = msg
                        // The attachment carries the logged-in user's avatar, or null when no user
                        // is cached.
                        avatar = CoreManager.getCore(IUserCore::class.java)?.getCacheLoginUserInfo()?.getAvatar()
                    }
                )
            }
        }
    }

    private fun showAfterLiveInvitation(info: VideoCallInfo) {
        // Nothing is shown when there is no top activity.
        ActivityStack.getInstance().topFragmentActivity?.let { activity ->
            AfterLiveInvitationDialog.show(
                activity,
                info.getMatchUid(),
                info.getAvatar()
            )
        }
    }
    private fun showBalanceDialog(msg: String) {
        ActivityStack.getInstance().topFragmentActivity?.apply {
            // A wallet flagged as first charge gets the new-user dialog, and a missing wallet or
            // any other state gets the standard one.
            if (CoreManager.getCore(IPayCore::class.java).getCurrentWalletInfo()?.isFirstCharge == true)
                NewUserInsufficientBalanceDialog.show(this, msg)
            else
                InsufficientBalanceDialog.show(this, msg)

        }
    }
    fun showVideoCallComeDialog(videoCallInfo: VideoCallInfo) {
        // The auto-link check comes before the busy check, and ringing starts only after both
        // pass.
        if (AvRoomDataManager.get().isAutoLink) {
            LogUtil.i(tag, " showVideoCallComeDialog->isAutoLink chatting")
            return
        }
        if (grandDialogClient.isBusy()) {
            LogUtil.i(
                tag,
                " showVideoCallComeDialog->isShowing=${grandDialogClient.isDialogShowing()} " +
                        "isAutoLink=${AvRoomDataManager.get().isAutoLink}"
            )
            return
        }
        CallRinger.startRinging()
        grandDialogClient.showGrandDialog(videoCallInfo)
    }

    // ── 内部：missCall dialog 出口 ────────────────────────
    private fun showMissCallRequestDialog(info: VideoCallInfo) {
        // Uses the same two guards as showVideoCallComeDialog, but shows the missed-call request
        // instead.
        if (AvRoomDataManager.get().isAutoLink) {
            LogUtil.i(tag, " showRequestMissCallDialog->isAutoLink chatting")
            return
        }
        if (grandDialogClient.isBusy()) {
            LogUtil.i(
                tag,
                " showRequestMissCallDialog->isShowing=${grandDialogClient.isDialogShowing()} " +
                        "isAutoLink=${AvRoomDataManager.get().isAutoLink}"
            )
            return
        }
        CallRinger.startRinging()
        grandDialogClient.showMissCallRequest(info)
    }

    // ── 内部：相机 + 录音权限意图 ─────────────────────────
    private fun requestCameraAudio(info: UserInfo, flag: Boolean) {
        // Both permissions are requested together, and CameraAudioPermissionListener decides the
        // next step from the result and the flag.
        PermissionRequester.with(ActivityStack.getInstance().topFragmentActivity)
            .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
            .request(CameraAudioPermissionListener(flag, this, info))
    }

    /** 已通过权限校验后执行：弹通话对话框 + 调 viewModel.startCall。 */
    fun startCall(info: UserInfo, flag: Boolean) {
        // Without a live activity nothing happens, and the state stays as it was.
        val activity = currentFragmentActivity() ?: return
        // The dialog's boolean result is passed to handleDialogResult, which may send a refusal.
        dialogClient.showCallDialog(activity, info, flag) { dialogResult ->
            handleDialogResult(info, dialogResult)
        }
        refuseEnabled = true
        viewModel.startCall(info.getUid(), info.callType)
        // Calling is set right after the request is issued, without waiting for startCallResult.
        callState = VideoCallState.Calling
    }

    /** 取当前栈顶未结束的 FragmentActivity。 */
    fun currentFragmentActivity(): FragmentActivity? {
        // Returns null when the top activity is not a FragmentActivity, and also when it is
        // finishing or destroyed.
        val activity = ActivityStack.getInstance().topFragmentActivity as? FragmentActivity ?: return null
        LogUtil.i(tag, "activity name=" + activity.javaClass.simpleName)
        return activity.takeIf { !it.isFinishing && !it.isDestroyed }
    }

    /** 拉取通话价格。 */
    fun fetchVideoCallPrice(type: Int, uid: Long) =
        viewModel.getVideoCallPrice(type, uid)

    /** 注册通话结果事件监听，每个 owner 只注册一次 */
    fun addListener(owner: LifecycleOwner, listener: CallEventListener) {
        // The first listener for an owner is kept; later ones for the same owner are ignored until
        // removeListener runs.
        if (listeners.containsKey(owner).not()) {
            listeners.put(owner, listener)
        }
    }

    fun removeListener(owner: LifecycleOwner) {
        if (listeners.containsKey(owner)) {
            listeners.remove(owner)
        }
    }

    /** 挂载通话相关的 Flow / FlowBus 观察。 */
    fun observe() {
        // The subscriptions are tied to the activity that is live at call time; when there is
        // none, no events are observed.
        currentFragmentActivity()?.let { activity ->
            FlowBus.with<VideoCallInfo>("KEY_VIDEO_CALL_RESULT")
                .observeForever(activity) { info ->
                    LogUtil.i(tag, "receiver call type=${info.type}")
                    // Listeners are notified for every type, including types the dispatch below
                    // ignores.
                    listeners.forEach {
                        it.value.onReceiveCall(info)
                    }
                    // Types 1 and 15 both lead to handleBeCall; types 6 and 13 both show an
                    // incoming dialog, but 13 skips the busy check, sets ringTime and uses the
                    // match dialog.
                    when (info.getType()) {
                        1 -> handleBeCall(info)
                        5 -> handleOtherAgreeCallNotify(activity.lifecycleScope, info)
                        2 -> handleCallEnd(info)
                        7 -> handleOtherRejected(info)
                        9 -> handleFaceCheck(info)
                        10 -> handleChattingStartConfuseNotify(activity.lifecycleScope, info)
                        3 -> handleDialogMessage(info)
                        6 -> showVideoCallComeDialog(info)
                        20 -> showAfterLiveInvitation(info)
                        13 -> handleVideoCallComeDialog(info)
                        14 -> {
                            info.getMsg().toast()
                        }
                        15 -> handleBeCallNotify(info)
                        22 -> {
                            handleFailType(info)
                        }
                        8 -> handleCallGuide(info)
                        23 -> handleMissCallNotify(info)
                        else -> Unit
                    }
                }
        }

        currentFragmentActivity()?.apply {
            lifecycleScope.launch {
                launch {
                    viewModel.startCallResult.collect { result ->
                        VideoCallManager.instance.state = result.getData()?.id ?: 0
                        if (!result.isSuccess()) {
                            var block = false
                            dialogClient.endCall()
                            // Code 2104 opens the recharge dialog instead of a toast, and any
                            // other failure shows the result message.
                            if (result.getCode() == 2104) {
                                dialogClient.showRechargeDialog(currentFragmentActivity())
                                block = true
                            }
                            if (!block) {
                                result.getMessage().toast()
                            }
                        }
                    }
                }
                launch {
                    viewModel.agreeCallResult.collect { result ->
                        if (result.isSuccess()) {
                            // A successful agree enters the call with the info kept by
                            // setCallInfo.
                            lastCallInfo?.let(::handleAgreeCall)
                        }
                    }
                }
                launch {
                    // Every reject result, successful or not, clears the handled flag and cancels
                    // the dialog timeout.
                    viewModel.rejectCallResult.collect {
                        grandDialogClient.setCallHandled(false)
                        grandDialogClient.cancelTimeoutTask()
                    }
                }
                //监听“开始聊天”点击
                this@apply.observeForever("KEY_VIDEO_CALL_CLICK_START") { message: EventMessage? ->
                    if (message == null) {
                        // Null messages, and payloads that are not a UserInfo, are ignored.
                        return@observeForever
                    }
                    (message.message as? UserInfo)?.let { info ->
                        startCallWithUser(info)
                    }
                }
            }
        }
    }

    /** 接受通话 */
    @JvmOverloads
    fun agreeCall(uid: Long, isFrozen: Boolean = false) {
        // Ringing stops before the agree request is sent.
        CallRinger.stopRinging()
        viewModel.agreeCall(uid, isFrozen)
    }

    fun rejectCall(uid: Long, type: Int) {
        CallRinger.stopRinging()
        viewModel.rejectCall(uid, type)
    }

    fun startCallFromHomeRoom(homeRoom: HomeRoom) {
        // Only avatar, nick and uid are copied from the room entry.
        val userInfo = UserInfo().apply {
            avatar = homeRoom.getAvatar()
            nick = homeRoom.getNick()
            uid = homeRoom.getUid()
        }
        startCallWithUser(userInfo)
    }

    fun startCallWithUser(userInfo: UserInfo) {
        // Inside the blacklist callback, checks run in this order: blocked, self-call, price
        // fetch, then call state; the price is fetched even when a call is already in progress.
        viewModel.checkUserBlacklist(
            userInfo.getUid().toString() + ""
        ) {
            //拉黑
            if (CallPolicy
                    .isAccountBlocked(userInfo.getUid().toString() + "")
            ) {
                getString(R.string.you_have_blocked_the_other_party)
                    .toast()
                return@checkUserBlacklist
            }
            //是否呼叫自己
            val loginUserInfo = CoreManager.getCore(IUserCore::class.java).getCacheLoginUserInfo()
            if (loginUserInfo.isNotNull() && loginUserInfo!!.getUid() == userInfo.getUid()) {
                getString(R.string.can_not_call_yourself).toast()
                return@checkUserBlacklist
            }

            fetchVideoCallPrice(1, userInfo.getUid())
            if (callState != VideoCallState.None) {
                getString(R.string.you_had_in_calling).toast()
                return@checkUserBlacklist
            }
            // Flag false skips the overlay permission step.
            callWithPermission(info = userInfo, false)
        }
    }

    fun startConfuse(openVideo: Int) {
        viewModel.startConfuse(openVideo)
    }

    fun callDetailSubmit(confuseAction: Int) {
        viewModel.callDetailSubmit(confuseAction)
    }
    fun checkFreeCardNum() {
        freeCardJob?.cancel()
        // The collector is launched before getMatchData runs; a missing count counts as 0, so the
        // coupon event sends false.
        freeCardJob = currentFragmentActivity()?.lifecycleScope?.launch {
            viewModel.matchInfoFlow.collect {
                val freeCount = it.getData()?.getFreeCount() ?: 0
                FlowBus.with<Boolean>("KEY_VIDEO_CALL_COUPON_COUNT").send(freeCount > 0)
            }
        }
        viewModel.getMatchData()
    }

    fun endCall(uid: Long, onEnd: (() -> Unit)?) {
        viewModel.endCall(uid, onEnd)
    }

    // ── Called by VideoCallManager and the dialog clients ──────────────

    /** The top FragmentActivity that is not finishing (the dialogs' host). */
    val activity: FragmentActivity?
        get() = currentFragmentActivity()

    /** Set before answering a call, cleared when the call ends. */
    var isReceiving: Boolean = false

    /** Keeps the pending call; once the call is agreed, it is entered with this info. */
    fun setCallInfo(info: VideoCallInfo) {
        lastCallInfo = info
    }

    /** Answers the incoming call of uid; once agreed, the call is entered with the info setCallInfo kept. */
    fun startCall(uid: Long) {
        agreeCall(uid)
    }

    /** Calls the matched user; receiverMatching marks a match on the receiving side. */
    fun startMatch(uid: Long, receiverMatching: Boolean) {
        val info = UserInfo().apply {
            this.uid = uid
            // callType 2 marks receiver-side matching, and 1 is used otherwise.
            callType = if (receiverMatching) 2 else 1
        }
        fetchVideoCallPrice(1, uid)
        callWithPermission(info, false)
    }

    /** Refuses the incoming call of uid with the refusal's type (0 no answer, 1 rejected). */
    fun acceptCall(uid: Long, refuseType: Int) {
        rejectCall(uid, refuseType)
    }

    /** Reports one call-detail event (2002/2003 rejected/unanswered, 3001/4003 exit, ...). */
    fun notifyEvent(type: Int) {
        callDetailSubmit(type)
    }

    fun notifyCallEvent(type: Int) = notifyEvent(type)

    /** Event 2 agrees to the caller's call; any other value rejects it with that type. */
    fun sendCallEvent(event: Int, callerUid: Long) {
        // Any event other than 2, including 0, is passed to rejectCall as the rejection type.
        if (event == 2) {
            agreeCall(callerUid)
        } else {
            rejectCall(callerUid, event)
        }
    }

    fun updateHomeRoom(homeRoom: HomeRoom) = startCallFromHomeRoom(homeRoom)

    fun updateUserInfo(userInfo: UserInfo) = startCallWithUser(userInfo)

    fun applyConfuseType(type: Int) = startConfuse(type)

    fun updateState(state: VideoCallState) {
        callState = state
    }

    /** Registers the listener; a binding also starts observing call events when no live host observes them. */
    fun bindLifecycle(owner: LifecycleOwner, listener: CallEventListener) {
        addListener(owner, listener)
        val host = observedHost?.get()
        // When no live activity exists, observedHost becomes null and observe does nothing, so the
        // next bind tries again.
        if (host == null || host.isDestroyed) {
            observedHost = currentFragmentActivity()?.let { WeakReference(it) }
            observe()
        }
    }

    fun onLifecycleDestroy(owner: LifecycleOwner) {
        removeListener(owner)
    }

    fun getMatchedUids(): ArrayList<Long> = matchUids

    /** Hangs up: ends the dialog and tells the server; callback runs once that request is done. */
    fun hangUpWithCallback(uid: Long, callback: (() -> Unit)?) {
        // The state is reset locally before the server request, and the callback is passed through
        // to endCall.
        CallRinger.stopRinging()
        dialogClient.endCall()
        callState = VideoCallState.None
        endCall(uid, callback)
    }

    /** Stops calling: the ringing stops and every call dialog closes. */
    fun stopCall() {
        // This is local only: no end request goes to the server, unlike hangUpWithCallback.
        CallRinger.stopRinging()
        dialogClient.dismissCallDialog()
        grandDialogClient.dismissDialogs()
        grandDialogClient.cancelTimeoutTask()
        callState = VideoCallState.None
    }

    fun release() {
        // stopCall runs first so that the dialogs close and ringing stops before the shared state
        // is cleared.
        stopCall()
        listeners.clear()
        matchUids.clear()
        lastCallInfo = null
        isReceiving = false
    }
}
