/*
 * Runs a room screen: it reads the room parameters from the launching intent, then either enters
 * the room and shows a detail fragment chosen by room type and ownership, or shows a prepare page.
 * Room events published through IMNetEaseManager reach dispatchRoomEvent. On code 1 it shows the
 * detail fragment and may secure the window; codes 33, 95 and 97 close the screen. A video-call
 * listener registered at creation refreshes the room and, when a call ends, either closes the
 * screen or puts up the owner finish fragment. The prepare, detail and finish fragments all go
 * into contentLayout with replace, so the newest one hides any other.
 */
package com.mivafen.mobile.room

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import androidx.core.view.isVisible
import com.mivafen.mobile.R
import com.mivafen.mobile.service.DaemonService
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.room.avroom.activity.RoomFinishedActivity
import com.mivafen.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment
import com.mivafen.mobile.room.avroom.fragment.base.BaseRoomDetailFragment
import com.mivafen.mobile.room.avroom.fragment.finish.LiveRoomOwnerFinishFragment
import com.mivafen.mobile.room.avroom.fragment.prepare.LivePrepareFragmentDelegate
import com.mivafen.mobile.room.avroom.fragment.prepare.LivePrepareFragment
import com.mivafen.mobile.room.avroom.fragment.video.RoomGameDetailFragment
import com.mivafen.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment
import com.mivafen.mobile.room.avroom.fragment.video.VideoRoomMasterMultiDetailFragment
import com.mivafen.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment
import com.mivafen.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.avroom.other.RoomHelper
import com.mivafen.mobile.room.dialog.InputPwdDialogFragment
import com.mivafen.mobile.room.dialog.LiveFaceCheckWaringDialog
import com.mivafen.mobile.room.presenter.frame.RoomFramePresenter
import com.mivafen.mobile.ui.me.user.dialog.NewUserRechargeDialog
import com.mivafen.mobile.ui.videocall.VideoCallBusinessHandler
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.hjq.xtoast.XToast
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_core.faceu.surface.SurfaceSource
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.play.GiftVoiceManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.preview.PreviewLiveManage
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.SoftHideKeyBoardUtil
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.ThreadUtil
import app.binding.RoomBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mvp.BindPresenter
import toast.ToastHelper
import roomframe.RoomFinishedView

@BindPresenter(RoomFramePresenter::class)
class RoomFrameActivity : BaseMvpActivity<RoomFinishedView, RoomFramePresenter>(),
    RoomFinishedView, LivePrepareFragmentDelegate {

    /**
     * readIntentExtras fills these room parameters from the launching or new intent, with 0, false
     * or empty as defaults. They are reused when code 94 re-enters the room and when the password
     * dialog reopens it.
     */
    private var uid: Long = 0
    private var roomType = 0
    private var viewType = 0
    private var connectMic = false
    private var seatCount = 0
    private var pwd: String = ""

    /**
     * Assigned in onCreate; any method that reaches _binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: RoomBinding
    /**
     * Only releaseFragments nulls these three references together. Showing the finish fragment
     * does not clear detailFragment, so more than one can be non-null at once.
     */
    private var finishFragment: LiveRoomOwnerFinishFragment? = null
    private var prepareFragment: LivePrepareFragment? = null
    private var detailFragment: BaseRoomDetailFragment<*, *, *>? = null
    /**
     * Kept so that a repeated password request while the dialog is showing only hides its failure
     * message instead of opening a second dialog.
     */
    private var pwdDialog: InputPwdDialogFragment? = null
    /**
     * While this field is non-null, further face-check warnings are ignored. It is reset to null
     * only when the user chooses to stay.
     */
    private var faceCheckDialog: LiveFaceCheckWaringDialog? = null

    /**
     * Time of the last keepLive(false) call. Codes 95 and 97 share it, so together they make at
     * most one such call per 500 ms.
     */
    private var lastKeepLiveTime: Long = 0

    /**
     * Holds the gift toast from NewUserRechargeDialog; it is recycled in finish, in onDestroy and
     * on each countdown emission.
     */
    private var toast: XToast<XToast<*>>? = null

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so this list assumes main-thread access.
     * Entries may be null; dispatchTouchEvent skips them with a safe call.
     */
    private val touchListeners: MutableList<TouchListener?> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<TouchListener?>(0)
    }

    private var cover: String = ""
    private var title: String = ""
    /**
     * Stays -1 when ROOM_START_GAME is absent; only the audio detail fragment receives it.
     */
    private var startGame = -1

    /**
     * Removes every tracked fragment in a single transaction and clears all three references, so
     * the next enterRoom starts from an empty container.
     */
    private fun releaseFragments() {
        supportFragmentManager.beginTransaction().run {
            detailFragment?.let { remove(it) }
            prepareFragment?.let {
                remove(it)
                prepareFragment = null
            }
            finishFragment?.let { remove(it) }
            // also runs from onDestroy, after the state is saved
            commitAllowingStateLoss()
        }
        // Nulled only after the transaction is built, because the removals above need the
        // references.
        finishFragment = null
        prepareFragment = null
        detailFragment = null
    }

    /**
     * Posts event code 130 onto the observable this activity also subscribes to. onRoomEvent has
     * no branch for 130, so any reaction comes from other subscribers.
     */
    private fun notifyRoomExit() {
        IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(130))
    }

    /**
     * Logs, toasts and finishes. It is used for an unsupported room type, a missing room detail on
     * leave, and codes 95 and 97.
     */
    private fun exitWithError(message: String) {
        LogUtil.e("room_log ---> IM", message)
        toast(message)
        finish()
    }

    /**
     * No duplicate check is made. A listener added twice is notified twice per touch, and
     * removeTouchListener drops only one copy.
     */
    public fun addTouchListener(listener: TouchListener?) {
        touchListeners.add(listener)
    }

    public fun removeTouchListener(listener: TouchListener?) {
        touchListeners.remove(listener)
    }

    public interface TouchListener {
        fun onTouch(ev: MotionEvent)
    }

    override fun showPwdDialog() {
        showRoomPwdDialog()
    }

    /**
     * The toast's click callback opens the bounty mission page in CommonWebViewActivity. Nothing
     * is shown when ToastHelper.create returns null.
     */
    override fun showBountyToast() {
        ToastHelper.create(this) {
            CommonWebViewActivity.start(this@RoomFrameActivity, BaseUrl.BOUNTY_MISSION)
        }?.show()
    }

    /**
     * Callback from the prepare page. It passes mvpPresenter.currentUserId as the room uid rather
     * than the uid read from the intent.
     */
    override fun enterLiveRoom(
        pwd: String,
        cover: String,
        roomType: Int,
        connectMic: Boolean,
        seatCount: Int
    ) {
        RoomEntryHelper.enterRoom(
            this, mvpPresenter.currentUserId, roomType,
            pwd, cover, connectMic, seatCount
        )
    }

    override fun blackStatusBar(): Boolean {
        return false
    }

    override fun dismissDialog() {
        super<BaseMvpActivity>.dismissDialog()
        pwdDialog?.dismiss()
    }

    /**
     * Listeners see every touch, including ones a child later consumes. The return value still
     * comes solely from the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchListeners.forEach { it?.onTouch(ev) }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * resetAll reads isAutoLink before the next line clears it, so the reset sees the call mode of
     * the room being left. The shared singletons are reset here because they outlive this
     * activity.
     */
    override fun finish() {
        super<BaseMvpActivity>.finish()
        LogUtil.d("RoomFrameActivity", "->finish")
        VideoCallManager.instance
            .resetAll(AvRoomDataManager.get().isAutoLink())
        AvRoomDataManager.get().isAutoLink = false
        AvRoomDataManager.get().isShowMatchNext = false
        RoomHelper.instance.reset()
        SurfaceSource.releaseFURender()
        toast?.apply { recycle() }
    }

    /**
     * The detail fragment gets the first chance to consume back presses. Non-video rooms use the
     * default back handling, and video rooms finish directly.
     */
    override fun onBackPressed() {
        if (detailFragment?.checkRoomState() == true) {
            return
        }
        if (!AvRoomDataManager.get().isVideoRoom(roomType)) {
            super.onBackPressed()
            return
        }
        finish()
    }

    /**
     * The RTC engine is initialized and the preview channel left before entering. The room-event
     * subscription comes before enterRoom, so events emitted during entry reach dispatchRoomEvent.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        RtcEngineManager.get().initRtcEngine()
        PreviewLiveManage.getInstance().leaveChannel()
        _binding = RoomBinding.inflate(layoutInflater)
        setContentView(_binding.run { root })
        if (AvRoomDataManager.get().isAutoLink) {
            FirebaseStatisticManager.logEvent("enter_private_room")
        } else {
            FirebaseStatisticManager.logEvent("enter_room")
        }
        window?.apply { addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
        IMNetEaseManager.get().subscribeChatRoomEventObservable(this::dispatchRoomEvent, this)
        readIntentExtras(intent)
        enterRoom()
        registerVideoCallHandler()
        CoreManager.getCore(IUserCore::class.java)
            .requestUserInfo(CoreManager.getCore(IAuthCore::class.java).currentUid)
    }

    /**
     * 注册视频聊天挂断处理逻辑
     */
    private fun registerVideoCallHandler() {
        // Replaces whatever listener the VideoCallManager singleton held; onDestroy sets it back
        // to null.
        VideoCallManager.instance.listener = (object :
            VideoCallBusinessHandler.CallPageListener {
            // The room is refreshed only when a current room exists.
            override fun onBegin() {
                if (AvRoomDataManager.get().currentRoomInfo.isNotNull()) {
                    mvpPresenter.queryRoom(null)
                }
            }

            override fun onFaceCheck(show: Boolean) {
                if (AvRoomDataManager.get().isAutoLink) {
                    handleAutoLinkNotify(show)
                    return
                }
                handleNormalLiveFaceNotify(show)
            }

            // Owner status is read before queryRoom runs. With no room detail nothing happens,
            // non-owners finish, and owners get the finish fragment. Exceptions are printed and
            // swallowed, so the screen then stays as it was.
            override fun onEnd(info: VideoCallInfo?) {
                try {
                    val isRoomOwner = AvRoomDataManager.get().isRoomOwner
                    val currentRoomDetail = mvpPresenter.getCurrentRoomDetail()
                    if (currentRoomDetail != null) {
                        val info = AvRoomDataManager.get()
                            .getRoomQueueMemberInfoByAccount(currentRoomDetail.uid.toString())
                        // The avatar comes from the queue member whose account is the room uid; it
                        // is empty when there is no such member.
                        val avatar = info?.mChatRoomMember?.getAvatar() ?: ""
                        mvpPresenter.queryRoom(null)
                        if (!isRoomOwner) {
                            finish()
                            return
                        }
                        showRoomOwnerFinish(
                            currentRoomDetail.roomId,
                            currentRoomDetail.uid,
                            avatar
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun handleAutoLinkNotify(show: Boolean) {
    }

    /**
     * Only the room owner with room info is handled. A report with show false opens the warning
     * dialog once, and a report with show true does nothing here.
     */
    private fun handleNormalLiveFaceNotify(show: Boolean) {
        val roomInfo = AvRoomDataManager.get()
        if (roomInfo.isRoomOwner && !roomInfo.roomInfo.isNull()) {
            val info = roomInfo.getRoomInfo()!!
            LogUtil.d(
                "handleNormalLiveFaceNotify",
                info.captureCount.toString()
            )
            if (!show && faceCheckDialog == null) {
                faceCheckDialog = LiveFaceCheckWaringDialog.create(
                    this
                ) { exit: Boolean ->
                    if (exit) {
                        FirebaseStatisticManager.logEvent("exit_by_can_not_check_face")
                        notifyRoomExit()
                    } else {
                        faceCheckDialog = null
                        val detailFragment = detailFragment
                        if (detailFragment is VideoRoomMasterDetailFragment) {
                            detailFragment.resetRoomState()
                        }
                    }
                }
            }
        }
    }

    /**
     * A null intent keeps the previous values. Otherwise all nine fields are overwritten, with
     * defaults for missing extras, and the uid is bound even when it is 0.
     */
    private fun readIntentExtras(intent: Intent?) {
        if (intent == null) {
            return
        }
        pwd = intent.getStringExtra("ROOM_PWD") ?: ""
        cover = intent.getStringExtra("ROOM_COVER") ?: ""
        title = intent.getStringExtra("ROOM_TITLE") ?: ""
        uid = intent.getLongExtra("ROOM_UID", 0)
        roomType = intent.getIntExtra("ROOM_TYPE", 0)
        viewType = intent.getIntExtra("ROOM_VIEW_TYPE", 0)
        seatCount = intent.getIntExtra("ROOM_SEAT_COUNT", 0)
        connectMic = intent.getBooleanExtra("ROOM_CONNECT_MIC", false)
        startGame = intent.getIntExtra("ROOM_START_GAME", -1)
        AvRoomDataManager.get().bindRoomUid(uid)
    }

    private fun setVideoLayerVisible(visible: Boolean) {
        _binding.placeholderView.isVisible = visible
    }

    /**
     * Non-owners request the room owner's user info first. A room type outside the five handled
     * here leaves detailFragment at its previous value; when that is null, the screen exits with
     * an update message.
     */
    private fun showRoomDetailFragment() {
        if (!AvRoomDataManager.get().isOwner(uid)) {
            mvpPresenter.requestUserInfo(uid)
        }
        if (roomType == RoomInfo.ROOM_TYPE_AUDIO) {
            detailFragment = AudioRoomDetailFragment.newInstance(uid, roomType)
                .apply { setStartGame(startGame) }
        } else {
            // For the video-live, video and multi-video types, mvpPresenter.isOwner picks the
            // master or slave fragment. Only the multi-video master takes seatCount; slave and
            // game fragments take the cover.
            if (roomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE) {
                detailFragment = if (mvpPresenter.isOwner(uid)) {
                    VideoRoomMasterDetailFragment.newInstance(uid, roomType)
                } else {
                    VideoRoomSlaveDetailFragment.newInstance(uid, roomType, cover)
                }
            } else {
                if (roomType == RoomInfo.ROOM_TYPE_VIDEO) {
                    detailFragment = if (mvpPresenter.isOwner(uid)) {
                        VideoRoomMasterDetailFragment.newInstance(uid, roomType)
                    } else {
                        VideoRoomSlaveDetailFragment.newInstance(uid, roomType, cover)
                    }
                } else {
                    if (roomType == RoomInfo.ROOM_TYPE_GAME) {
                        detailFragment = RoomGameDetailFragment.newInstance(uid, roomType, cover)
                    } else {
                        if (roomType == RoomInfo.ROOM_TYPE_MULTI_VIDEO) {
                            detailFragment = if (mvpPresenter.isOwner(uid)) {
                                VideoRoomMasterMultiDetailFragment.newInstance(
                                    uid,
                                    roomType,
                                    seatCount
                                )
                            } else {
                                VideoRoomSlaveMultiDetailFragment.newInstance(uid, roomType, cover)
                            }
                        }
                    }
                }
            }
        }

        // This uses commit rather than commitAllowingStateLoss, so calling it after the state is
        // saved throws IllegalStateException.
        if (prepareFragment != null) {
            supportFragmentManager.beginTransaction().remove(prepareFragment!!).commit()
            prepareFragment = null
        }
        if (detailFragment != null) {
            supportFragmentManager.beginTransaction().run {
                replace(_binding.contentLayout.id, detailFragment!!)
                commit()
            }
        } else {
            exitWithError("please update your app version!")
        }
    }

    /**
     * The finished page is launched before this activity finishes, so the user lands on it.
     */
    private fun openFinishedPage() {
        RoomFinishedActivity.launch(this, uid, roomType)
        finish()
    }

    private fun showPreparePage() {
        prepareFragment = LivePrepareFragment.newInstance()
        // Setting the delegate routes the prepare page's enter request back to enterLiveRoom.
        prepareFragment?.setDelegate(this)

        supportFragmentManager.beginTransaction().run {
            replace(_binding.contentLayout.id, prepareFragment!!)
            commit()
        }
    }

    /**
     * When the dialog is already showing, only its failure message is hidden, so a failed password
     * keeps the same dialog. Otherwise a new dialog is shown and its listener attached. If showing
     * it throws, the failure is logged and the screen finishes.
     */
    private fun showRoomPwdDialog() {
        if (!(pwdDialog != null && pwdDialog!!.dialog != null && pwdDialog!!.dialog!!.isShowing)) {
            pwdDialog = InputPwdDialogFragment.newInstance(
                getString(R.string.input_pwd),
                getString(R.string.ok),
                getString(R.string.cancel)
            )
            try {
                if (pwdDialog != null) {
                    pwdDialog!!.show(
                        supportFragmentManager,
                        InputPwdDialogFragment::class.simpleName
                    )
                }
                if (pwdDialog != null) {
                    pwdDialog!!.setListener(object : InputPwdDialogFragment.PwdInputListener {
                        override fun onConfirm(pwd: String) {
                            // Waits 100 ms on the main dispatcher before reopening the room with
                            // the typed password. Nothing runs when lifeScope returns null.
                            this@RoomFrameActivity.lifeScope()?.launch(Dispatchers.Main) {
                                delay(100)
                                RoomEntryHelper.openRoom(
                                    this@RoomFrameActivity,
                                    uid,
                                    roomType,
                                    pwd
                                )
                            }
                        }

                        override fun onCancel() {
                            pwdDialog?.dismiss()
                            this@RoomFrameActivity.finish()
                        }
                    })
                    return
                }
                return
            } catch (e: Exception) {
                LogUtil.w("room_log ---> IM", String.format("密码输入框弹出异常：%s", e.message))
                finish()
                return
            }
        }
        if (pwdDialog != null) {
            pwdDialog!!.hideFailMsg()
        }
    }

    /**
     * For type-one views, an existing current room is reused when its uid matches and it is an
     * audio room. For example, current uid 7 with intent uid 7 shows the detail directly, while
     * intent uid 8 goes through enterRoomSafely. Any other view type gets the prepare page.
     */
    private fun enterRoom() {
        if (RoomEntryHelper.isTypeOneRoom(viewType)) {
            var currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
            if (currentRoomInfo != null) {
                if (currentRoomInfo.uid != uid || currentRoomInfo.roomType != RoomInfo.ROOM_TYPE_AUDIO) {
                    currentRoomInfo = null
                }
                if (currentRoomInfo != null) {
                    setVideoLayerVisible(false)
                    showRoomDetailFragment()
                    val info = currentRoomInfo
                    // onRoomEntered is posted 350 ms later on the UI thread instead of being
                    // called right after the commit above.
                    ThreadUtil.runInUIThread({
                        SoftHideKeyBoardUtil.assistActivity(this)
                        detailFragment?.onRoomEntered(info)
                    }, 350L)
                    return
                }
            }
            mvpPresenter.enterRoomSafely(uid, roomType, pwd, cover, title, connectMic, seatCount)
            // The placeholder stays visible while entry is pending; code 1 hides it once the room
            // detail arrives.
            setVideoLayerVisible(true)
            showRoomDetailFragment()
            return
        }
        setVideoLayerVisible(false)
        showPreparePage()
    }

    /**
     * The listener is cleared first so that call callbacks no longer reach this activity.
     * dismissAllowingStateLoss is used because the state may already be saved.
     */
    override fun onDestroy() {
        VideoCallManager.instance.listener = null
        pwdDialog?.dismissAllowingStateLoss()
        faceCheckDialog?.dismiss()
        toast?.run { recycle() }
        toast = null

        // An auto-link call is hung up here using the recorded link time.
        if (AvRoomDataManager.get().isAutoLink) {
            mvpPresenter.queryRoom(null)
            VideoCallManager.instance
                .hangUpWithCallback(VideoCallManager.instance.linkTime, null)
            LogUtil.d("RoomFrameActivity", "->onDestroy->isAutoLink=" + AvRoomDataManager.get().isAutoLink)
        }

        this.releaseFragments()
        GiftVoiceManager.releaseAndStop()
        LogUtil.d("RoomFrameActivity", "->onDestroy")
        super.onDestroy()
    }

    /**
     * setIntent makes getIntent return the new intent. Old fragments and the password dialog are
     * torn down before the new extras are read and the room entered.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        this.releaseFragments()
        if (pwdDialog != null) {
            pwdDialog!!.dismiss()
            pwdDialog = null
        }
        readIntentExtras(intent)
        enterRoom()
    }

    /**
     * Uses the avatar stored in the room detail; when no detail exists, the screen exits with an
     * error.
     */
    override fun onRoomLeave() {
        mvpPresenter.queryRoom(null)
        val info = mvpPresenter.getCurrentRoomDetail()
        if (info != null) {
            showRoomOwnerFinish(info.roomId, info.uid, info.avatar)
        } else {
            exitWithError("100205 : room is finish -- ")
        }
    }

    override fun onRoomClosed() {
        openFinishedPage()
    }

    /**
     * The countdown is observed with this activity as lifecycle owner, and every emission recycles
     * the toast.
     */
    override fun showNewUserFirstRechargeDialog(score: Int) {
        toast = NewUserRechargeDialog.showGiftToast(this, supportFragmentManager, score, 2)
        NewUserRechargeDialog.rechargeLiveData?.value = score
        NewUserRechargeDialog.countDownLiveData?.observe(this, {
            toast?.recycle()
        })
    }

    /**
     * Null events and events with code 0 are dropped before the switch.
     */
    private fun dispatchRoomEvent(event: RoomEvent?) {
        if (event == null) {
            return
        }
        if (event.event == 0) {
            return
        }

        onRoomEvent(event)
    }

    private fun onRoomEvent(event: RoomEvent) {
        when (event.event) {
            1 -> {
                run {
                    // while in a room the app keeps a foreground notice that leads back to it
                    startService(Intent(this, DaemonService::class.java))
                    // The detail fragment is created only if absent, then hidden behind no
                    // placeholder and handed the entered room info.
                    if (mvpPresenter.getCurrentRoomDetail() != null) {
                        if (detailFragment == null) {
                            showRoomDetailFragment()
                        }
                        SoftHideKeyBoardUtil.assistActivity(this)
                        setVideoLayerVisible(false)
                        detailFragment?.onRoomEntered(event.roomInfo)
                    }
                    val local = AvRoomDataManager.get()
                    val isRoomOwner = local.isRoomOwner
                    val currentUserInfo =
                        CoreManager.getCore(IUserCore::class.java).currentUserInfo
                    val isOuterTube = currentUserInfo != null && currentUserInfo.isOuterTube
                    val isVideoCall = local.currentRoomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE
                    val brokeSecret = isVideoCall && !isRoomOwner
                    // Because && binds tighter than ||, auto-link alone sets FLAG_SECURE.
                    // Otherwise it needs a non-owner of a video-live room who is not outer tube.
                    if (brokeSecret && isVideoCall && !isOuterTube || local.isAutoLink) {
                        LogUtil.d("onRoomEventReceive", "FLAG_SECURE")
                        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                    // An outer-tube non-owner in a video-live room also gets FLAG_SECURE when
                    // isOuterTubePermissionLegal(9) returns false.
                    if (isOuterTube && isVideoCall && brokeSecret && !mvpPresenter.isOuterTubePermissionLegal(
                            9
                        )
                    ) {
                        LogUtil.d("onRoomEventReceive", "FLAG_SECURE")
                        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        return
                    }
                    return
                }
            }
            33 -> {
                this.releaseFragments()
                finish()
                return
            }
            97 -> {
                LogUtil.i("room_log ---> IM", "processImReconnectLoginFail >> Im 重连失败")
                // exitWithError only requests finish, so the throttled keepLive call below still
                // runs. For example, with lastKeepLiveTime 0 the first call passes, and a second
                // code within 500 ms skips it.
                exitWithError("Enter video room error!")
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastKeepLiveTime > 500) {
                    CoreManager.getCore(IUserCore::class.java).keepLive(false)
                    lastKeepLiveTime = currentTimeMillis
                    return
                }
                return
            }
            95 -> {
                LogUtil.i("room_log ---> IM", "processImReconnectLoginFail >> Im 重连失败")
                exitWithError("Enter video room error!")
                val now = System.currentTimeMillis()
                if (now - lastKeepLiveTime > 500) {
                    CoreManager.getCore(IUserCore::class.java).keepLive(false)
                    lastKeepLiveTime = now
                }
            }
            // Only type-one views re-enter, passing true as the last argument; other views just
            // log.
            94 -> if (RoomEntryHelper.isTypeOneRoom(viewType)) {
                LogUtil.i(
                    "room_log ---> IM",
                    "processImReconnectLoginSuccess >> Im 重连成功 viewType : $viewType."
                )
                mvpPresenter.enterRoom(
                    uid,
                    roomType,
                    pwd,
                    cover,
                    title,
                    connectMic,
                    seatCount,
                    true
                )
            } else {
                LogUtil.i(
                    "room_log ---> IM",
                    "processImReconnectLoginSuccess >> Im 重连成功 viewType : $viewType."
                )
            }
        }
    }

    /**
     * isPrivateChat becomes true only for a video room whose uid equals the current user's uid.
     * For every other room type it is false.
     */
    fun showRoomOwnerFinish(roomId: Long, roomUid: Long, roomAvatar: String) {
        val roomInfo = AvRoomDataManager.get()
        roomInfo?.also {
            val mAuthCore =
                if (roomType == RoomInfo.ROOM_TYPE_VIDEO) CoreManager.getCore(IAuthCore::class.java) else null
            it.isPrivateChat = mAuthCore != null && roomUid == mAuthCore.currentUid
        }
        _binding.placeholderView.isVisible = false
        // The call duration is read while isAutoLink is still set; the last line clears the flag
        // after the fragment has its duration. Otherwise the duration is 0.
        val finishDuration = (if (AvRoomDataManager.get().isAutoLink) VideoCallManager.instance.callDuration else 0L)
        finishFragment = LiveRoomOwnerFinishFragment.newInstance(
            roomId,
            roomUid,
            finishDuration,
            roomAvatar
        )
        supportFragmentManager.beginTransaction().run {
            replace(_binding.contentLayout.id, finishFragment!!)
            commit()
        }
        AvRoomDataManager.get().isAutoLink = false
    }
}
