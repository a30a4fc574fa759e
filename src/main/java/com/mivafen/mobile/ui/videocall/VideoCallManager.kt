/*
 * A singleton that coordinates video calls by owning one VideoCallBusinessHandler, built in init
 * around a lazily created VideoCallViewModel. Most public methods forward to that handler and
 * quietly do nothing while it is null. Callers read and write the shared match flags, call state
 * and timestamps directly on the instance. On an incoming call or a call end, it initialises RTC
 * and enters a room from the top FragmentActivity through RoomEntryHelper. resetAll tears
 * everything down: it stops the call, may reopen quick match, sets the state to None, drops the
 * page listener and clears the flags.
 */
package com.mivafen.mobile.ui.videocall

import activity.ActivityStack
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.match.QuickMatchActivity
import com.mivafen.mobile.ui.videocall.viewmodel.VideoCallViewModel
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.preview.PreviewLiveManage
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager

class VideoCallManager private constructor() : VideoCallListener, DefaultLifecycleObserver {

    companion object {
        @JvmStatic
        val instance by lazy {
            VideoCallManager()
        }

        /** Java callers: VideoCallManager.get(). */
        @JvmStatic
        fun get(): VideoCallManager = instance
    }

    private var businessHandler: VideoCallBusinessHandler? = null

    private val viewModel by lazy {
        VideoCallViewModel()
    }

    var state: Int = 0

    var callDuration = 0L

    fun updateHomeRoom(homeRoom: HomeRoom) {
        businessHandler?.updateHomeRoom(homeRoom)
    }

    fun updateUserInfo(userInfo: UserInfo) {
        businessHandler?.updateUserInfo(userInfo)
    }

    /** Calls the given user (blacklist, self-call and busy checks first, then permissions). */
    fun callUser(userInfo: UserInfo) = updateUserInfo(userInfo)

    /**
     * callUser, startCall and startVideoCall only forward to updateUserInfo and differ in name
     * only.
     */
    fun startCall(userInfo: UserInfo) = updateUserInfo(userInfo)

    fun startVideoCall(userInfo: UserInfo) = updateUserInfo(userInfo)

    fun refreshConfuseType() {
        // matching wins over receiverMatching: with both true the code is MATCH_CONFUSE, and with
        // neither it is NORMAL_CONFUSE.
        val type = when {
            matching -> ConfuseType.MATCH_CONFUSE.code
            receiverMatching -> ConfuseType.RECEIVER_MATCH_CONFUSE.code
            else -> ConfuseType.NORMAL_CONFUSE.code
        }
        applyConfuseType(type)
    }

    fun applyConfuseType(type: Int) {
        businessHandler?.applyConfuseType(type)
    }

    var matching: Boolean = false
    var autoMatching: Boolean = false
    var receiverMatching: Boolean = false

    var preview: Boolean = false

    var linkTime: Long = 0

    /**
     * Does nothing without a top FragmentActivity or a cached login user. It enters using the
     * logged-in user's own uid and avatar, not data from videoCallInfo.
     */
    override fun onReceiveCall(videoCallInfo: VideoCallInfo) {
        ActivityStack.getInstance().topFragmentActivity?.let { activity ->
            val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo ?: return
            RtcEngineManager.get().initRtcEngine()
            AvRoomDataManager.get().isAutoLink = true
            RoomEntryHelper.enterRoom(
                activity,
                userInfo.uid,
                10,
                userInfo.avatar,
                "",
                true,
                4
            )
        }
    }

    /**
     * Only state and callDuration are cleared; startTime, connectTime, ringTime, joinTime and
     * linkTime keep their values.
     */
    fun resetCallState() {
        state = 0
        callDuration = 0
    }

    /**
     * Stops any preview stream, then opens the room of videoCallInfo.matchUid with its avatar as
     * the cover.
     */
    override fun onCallEnded(videoCallInfo: VideoCallInfo) {
        ActivityStack.getInstance().topFragmentActivity?.let {
            RtcEngineManager.get().initRtcEngine()
            PreviewLiveManage.getInstance().stop()
            AvRoomDataManager.get().isAutoLink = true
            RoomEntryHelper.openRoomWithCover(
                it,
                videoCallInfo.matchUid,
                10,
                videoCallInfo.avatar
            )
        }
    }

    fun launchQuickMatch() {
        ActivityStack.getInstance().topFragmentActivity?.let { activity ->
            val bundle = Bundle()
            bundle.putBoolean("KEY_AUTO_MATCHING", autoMatching)
            val matchIntent = Intent(activity, QuickMatchActivity::class.java)
            matchIntent.putExtras(bundle)
            activity.startActivity(matchIntent)
        }
        // Cleared even when no activity was found, so the auto flag applies to at most one launch.
        autoMatching = false
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order. The null initializer of
     * businessHandler has therefore already run, and the handler created here stays set. If this
     * block moved above that declaration, the handler would be overwritten with null.
     */
    init {
        RtcEngineManager.get().initRtcEngine()
        if (businessHandler.isNull()) {
            businessHandler = VideoCallBusinessHandler(this, viewModel)
        }
    }

    fun bindLifecycle(owner: LifecycleOwner, listener: VideoCallBusinessHandler.CallEventListener) {
        owner.lifecycle.addObserver(this)
        businessHandler?.bindLifecycle(owner, listener)
    }

    fun notifyCallEvent(type: Int) {
        businessHandler?.notifyCallEvent(type)
    }

    fun getMatchedUids(): ArrayList<Long> {
        // Returns a new empty list while there is no handler.
        return businessHandler?.getMatchedUids() ?: arrayListOf()
    }

    fun hangUpWithCallback(alertUid: Long, callback: (() -> Unit)?) {
        businessHandler?.hangUpWithCallback(alertUid, callback)
        // Reset after the handler call, even when no handler exists.
        linkTime = 0
    }

    fun stopCall() {
        businessHandler?.stopCall()
    }

    override var listener: VideoCallBusinessHandler.CallPageListener? = null

    fun resetAll(notify: Boolean = true) {
        if (notify) {
            stopCall()
        }
        // This check must come before matching is cleared below. With notify false, both the stop
        // and the relaunch are skipped and only local state is reset.
        if (notify && matching) {
            launchQuickMatch()
        }
        businessHandler?.updateState(VideoCallState.None)
        clearListener()
        matching = false
        autoMatching = false
        receiverMatching = false
        resetCallState()
    }

    private fun clearListener() {
        listener = null
    }

    fun releaseHandler() {
        businessHandler?.release()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        businessHandler?.onLifecycleDestroy(owner)
    }

    var startTime: Long = -1

    var connectTime: Long = -1

    fun sendCallEvent(event: Int, callerUid: Long) {
        businessHandler?.sendCallEvent(event, callerUid)
    }

    var ringTime: Long = -1

    var joinTime: Long = -1
}
