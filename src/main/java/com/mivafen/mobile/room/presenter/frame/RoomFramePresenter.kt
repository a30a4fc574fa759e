/*
 * Runs room entry for the room frame. enterRoom releases any room already held, publishes event 32
 * and opens the chat room through ReUsedSocketFactory with an EnterRoomCallback, whose id it saves
 * in callbackId. A callback result is used only if its id still matches and it is not a reconnect.
 * For game rooms a successful result joins the AV room. For other rooms it reads the agora key
 * from the report data, stores it as the room token, configures RtcEngineManager and joins the RTC
 * channel. Every failure goes through onEnterRoomFail, which maps the error code to room event 129
 * or 33 and a view reaction; the other public methods are thin wrappers over RoomApiModel.
 */
package com.mivafen.mobile.room.presenter.frame

import com.mivafen.mobile.room.model.EnterFailCode
import com.mivafen.mobile.room.model.RoomApiModel
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.preview.PreviewLiveManage
import com.pelridor.xchat_core.room.bean.RoomClosedInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.FirstRechargeInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.im.entity.IMReportBean
import com.pelridor.xchat_framework.im.listener.IMProCallBack
import com.pelridor.xchat_framework.util.util.StringUtils
import callback.ResultCallback
import kotlin.LazyThreadSafetyMode
import roomframe.RoomFinishedView

class RoomFramePresenter : BaseMvpPresenter<RoomFinishedView>() {

    private val model: RoomApiModel by lazy(LazyThreadSafetyMode.NONE) {
        createModel()
    }

    private fun createModel(): RoomApiModel {
        return RoomApiModel()
    }

    /**
     * Reset to false at the start of each enterRoom and set to true once the current callback
     * reports success or error.
     */
    private var enterInProgress: Boolean = false

    private var pendingReconnect: Boolean = false

    /**
     * 获取新用户首充弹窗
     */
    private fun getNewUserFirstRecharge() {
        // The request is skipped only when the wallet is known and isFirstCharge is false; a null
        // wallet still sends it.
        val walletInfo = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
        if (walletInfo != null && !walletInfo.isFirstCharge) {
            return
        }
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        model.getNewUserFirstRecharge(uid, 1, object : RequestCallback<FirstRechargeInfo> {
            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onSuccess(message: String?, data: FirstRechargeInfo?) {
                // The dialog is shown only for a positive time; failures are ignored.
                if (data != null && data.time > 0)
                    mvpView?.showNewUserFirstRechargeDialog(data.time)
            }
        })
    }

    private fun reportEnterError(roomUid:Long,roomType:Int,errorCode: Int, errorMsg: String?) {
        // Always reported as EnterFailCode.SocketError; the real code and message travel only
        // inside the text.
        model.reportEnterRoomFail(roomUid, roomType, EnterFailCode.SocketError, "errorCode: $errorCode\nerrorMsg: $errorMsg")
    }



    /**
     * 加入rtc频道
     */
    private fun joinRtcChannel(agoraKey: String?): Boolean {
        LogUtil.i("room_log ---> IM", "enterRoom ---> joinRtcEngineChannel")
        // Uses roomInfo, not currentRoomInfo. When it is null, false is returned and the caller
        // treats that as an entry failure.
        val roomInfo = AvRoomDataManager.get().roomInfo
        if (roomInfo != null) {
            // 进入房间前停止播放视频音频流
            PreviewLiveManage.getInstance().stop()
            // The boolean from joinChannel decides whether onEnterRoomSuccess reports a failure.
            return RtcEngineManager.get().joinChannel(CoreManager.getCore(IAuthCore::class.java).currentUid, agoraKey, roomInfo)
        }
        return false
    }

    private fun onEnterRoomFail(roomUid:Long, roomType:Int, errorCode: Int, errorMsg: String?) {
        LogUtil.i("room_log ---> IM", "onEnterRoomFail ---> enterRoom fail code = $errorCode ; errorMsg = $errorMsg")
        // With no view attached nothing happens: no event is published, nothing is reported and no
        // data is released.
        if (mvpView != null) {
            mvpView?.dismissDialog()
            when (errorCode) {
                // These codes publish event 129, show the message and leave the room through
                // queryRoom(null).
                100100,
                100101,
                100200,
                100201,
                100209,
                -1102,
                -1101 -> {
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(RoomEvent().setEvent(129))
                    mvpView?.toast(errorMsg)
                    queryRoom(null)
                }
                // The same refusal is shown differently depending on whether the current user owns
                // the room.
                100205 -> {
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(RoomEvent().setEvent(129))
                    if (AvRoomDataManager.get().isRoomOwner) {
                        mvpView?.onOwnerEnterRoomFail()
                    } else {
                        mvpView?.onEnterRoomRefused()
                    }
                }
                100207,
                100208
                -> {
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(RoomEvent().setEvent(129))
                    mvpView?.onEnterRoomLimited()
                    mvpView?.toast(errorMsg)
                }
                100203,
                1501 -> {
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(RoomEvent().setEvent(129))
                    mvpView?.onEnterRoomRefused()
                }
                // Only event 33 is published; no message is shown.
                2511 -> {
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(RoomEvent().setEvent(33))
                }
                2508 -> {
                    mvpView?.toast(errorMsg)
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(RoomEvent().setEvent(33))
                }
                100210,
                100211
                -> {
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(RoomEvent().setEvent(129))
                    mvpView?.toast(errorMsg)
                }
                else -> {
                    // Every code not listed lands here, including the local code 0. For example, a
                    // missing agora key or a false joinRtcChannel gives code 0, which reports the
                    // error, releases the room data, shows the message and publishes event 33.
                    reportEnterError(roomUid, roomType, errorCode, errorMsg)
                    AvRoomDataManager.get().release()
                    mvpView?.toast(errorMsg)
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(RoomEvent().setEvent(33))
                }
            }
        }
    }

    /**
     * Holds a reference to the presenter and writes its enterInProgress field. Its callbackId is
     * compared with presenter.callbackId so that replies to an older entry attempt are ignored.
     */
    private class EnterRoomCallback(
            //房间uid
            private val roomUid:Long,
            //房间类型
            private val roomType:Int,
            private val presenter: RoomFramePresenter
    ) : IMProCallBack() {

        override fun onError(errat: Int, errstr: String?) {
            // A later enterRoom changes presenter.callbackId, so errors from an earlier attempt,
            // or from a reconnect, are dropped.
            if (presenter.callbackId == callbackId && !isReconnect) {
                presenter.enterInProgress = true
                presenter.onEnterRoomFail(roomUid, roomType, errat, errstr)
            }
        }

        override fun onSuccessPro(imReportBean: IMReportBean) {
            LogUtil.i("room_log ---> IM", "enterWithOpenChatRoom, roomUid = $roomUid ; roomType = $roomType, onSuccessPro -> callbackId : $callbackId ; currCallBackId : ${presenter.callbackId} ; isReconnect : $isReconnect")
            if (presenter.callbackId == callbackId && !isReconnect) {
                presenter.enterInProgress = true

                // Game rooms skip the agora key and the RTC setup in onEnterRoomSuccess entirely.
                if (roomType == RoomInfo.ROOM_TYPE_GAME) {
                    IMNetEaseManager.get().joinAvRoom()
                } else {
                    val reportData = imReportBean.reportData
                    val data = reportData.data
                    // A missing "agora" object and an empty key both fail with code 0, which
                    // onEnterRoomFail handles in its else branch.
                    if (data.has("agora")) {
                        val agora = data.json_ok("agora")
                        val key = agora.str("key")
                        if (StringUtils.isNotEmpty(key)) {
                            val roomInfo = AvRoomDataManager.get().roomInfo
                            // The token is stored before onEnterRoomSuccess, because
                            // joinRtcChannel passes the same roomInfo to joinChannel.
                            roomInfo?.token = key
                            presenter.onEnterRoomSuccess(roomUid,roomType,key)
                        } else {
                            presenter.onEnterRoomFail(roomUid,roomType,0, "do request agora not contains key.")
                        }
                    }  else {
                        presenter.onEnterRoomFail(roomUid, roomType,0, "do request agora key is null.")
                    }
                }
            }
        }
    }

    /**
     * 当前房间回调id
     */
    private var callbackId: Int = 0

    /**
     * 进入房间成功时调此接口 加入rtc频道
     */
    private fun onEnterRoomSuccess(roomUid:Long, roomType:Int,agoraKey:String?) {
        LogUtil.i("room_log ---> IM", "enterRoom success")
        // The tip appears only when the owner is a general user and the room is a video live room.
        if (AvRoomDataManager.get().isRoomOwner) {
            val userCore = CoreManager.getCore(IUserCore::class.java)
            if (userCore != null) {
                val userInfo = userCore.currentUserInfo
                if (userInfo != null && userInfo.isGeneralUser) {
                    if (roomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE) {
                        mvpView?.showGeneralUserOwnerTip()
                    }
                }
            }
        }
        val roomInfo = AvRoomDataManager.get().roomInfo
        if (roomInfo != null) {
            // Audio rooms configure the engine for everyone. In other room types only non-owners
            // are configured here, always with the owner flag false.
            if (AvRoomDataManager.get().isAudioRoom) {
                RtcEngineManager.get().configEngine(roomInfo.type, roomInfo.seats, AvRoomDataManager.get().isRoomOwner)
            } else {
                if (!AvRoomDataManager.get().isRoomOwner) {
                    RtcEngineManager.get().configEngine(roomInfo.type, roomInfo.seats, false)
                }
            }
            // If the RTC join fails, a code-0 failure is raised, which releases the room data
            // through the else branch of onEnterRoomFail.
            if (!joinRtcChannel(agoraKey)){
                //加入rtc频道失败
                onEnterRoomFail(roomUid,roomType,0,"Enter room initialization error")
            }else {
                // The token is masked so it never appears in the log.
                LogUtil.d("generatorAgoraToken", "agoraKey : ${if (agoraKey.isNullOrEmpty()) "" else "******"}")
            }
        } else {
            onEnterRoomFail(roomUid,roomType,0,"Enter room error, roomInfo is null")
        }
    }


    /**
     * 主动离开房间
     */
    fun queryRoom(callback: ResultCallback<String>?) {
        // callback may be null, as it is when onEnterRoomFail leaves the room.
        model.exitRoom(callback)
    }

    /**
     * 获取房间详情
     */
    fun getCurrentRoomDetail(): RoomInfo? {
        // Returns whatever RoomApiModel holds, which may be null.
        return model.roomInfo
    }

    /**
     * 是否是房主
     */
    fun isOwner(roomUId: Long): Boolean {
        return AvRoomDataManager.get().isOwner(roomUId)
    }

    /**
     * 根据uid获取用户信息
     */
    fun requestUserInfo(roomUId: Long) {
        val iUserCore = CoreManager.getCore(IUserCore::class.java)
        // No callback is passed, so the result is not returned to this presenter.
        iUserCore?.requestUserInfo(roomUId, null)
    }

    /**
     * 获取房间关闭信息
     */
    fun loadClosedInfo(roomUid: Long, roomType: Int) {
        model.getRoomClosedInfo(roomUid, roomType, object : RequestCallback<RoomClosedInfo> {
            override fun onSuccess(s: String?, info: RoomClosedInfo?) {
                mvpView?.showRoomClosedInfo(info)
            }

            override fun onFailure(code: Int, s: String?) {
                // A failure passes null, the same value the view gets from a null success body.
                mvpView?.showRoomClosedInfo(null)
            }
        })
    }

    fun unlockRoom(roomUid: Long) {
        // On success the view is told the attention state is now false; on failure only the
        // message is shown.
        model.deleteAttention(roomUid, object : RequestCallback<Any> {
            override fun onSuccess(s: String?, data: Any?) {
                mvpView?.updateAttentionState(false)
            }

            override fun onFailure(code: Int, message: String?) {
                mvpView?.toast(message)
            }
        })
    }

    fun lockRoom(roomUid: Long) {
        // Calls attentionRoom; on success the view is told the attention state is now true.
        model.attentionRoom(roomUid, object : RequestCallback<Any> {
            override fun onSuccess(s: String?, data: Any?) {
                mvpView?.updateAttentionState(true)
            }

            override fun onFailure(code: Int, message: String?) {
                mvpView?.toast(message)
            }
        })
    }

    fun enterRoom(
            roomUid: Long,
            roomType: Int,
            roomPwd: String?,
            cover: String?,
            title: String?,
            canConnectMic: Boolean,
            seatCount:Int,
            isReconnect: Boolean
    ) {
        // A room already held is released (using the isReconnect flag) and event 32 is published
        // before the new entry starts.
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            AvRoomDataManager.get().release(isReconnect);
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(RoomEvent().setEvent(32))

        }
        LogUtil.i("room_log ---> IM", "enterRoom, roomUid = $roomUid ; roomType = $roomType ; roomPwd = ${if (roomPwd.isNullOrEmpty()) "" else "******"} ; cover = $cover ; title = $title ; canConnectMic = $canConnectMic ; seatCount = $seatCount ; isReconnect = $isReconnect")
        getNewUserFirstRecharge()
        // Reset before the new callback is created, so only this attempt's callback sets it to
        // true again.
        enterInProgress = false
        LogUtil.i("room_log ---> IM", "enterWithOpenChatRoom, roomUid = $roomUid ; roomType = $roomType")
        val enterRoomCallback = EnterRoomCallback(roomUid,roomType,this)
        // Must be assigned before enterWithOpenChatRoom is called, so that replies to this call
        // pass the id check and replies to older calls fail it.
        callbackId = enterRoomCallback.callbackId
        ReUsedSocketFactory.enterWithOpenChatRoom(
                roomUid,
                roomType,
                roomPwd,
                0,
                cover,
                title,
                canConnectMic,
                seatCount,
                enterRoomCallback
        )
    }


    /**
     * 进入房间
     * im如果断开 重连 否则进入房间
     */
    fun enterRoomSafely(
            roomUid: Long,
            roomType: Int,
            roomPwd: String,
            cover: String,
            title: String,
            canConnectMic: Boolean,
            seatCount:Int
    ) {
        // When disconnected, only initIm runs: enterRoom is not called here and the room arguments
        // are not used.
        val isDisConnect = ReUsedSocketFactory.isDisConnect()
        if (isDisConnect) {
            pendingReconnect = false
            ReUsedSocketFactory.initIm()
        } else {
            // Entries made through this path are never marked as reconnects.
            enterRoom(roomUid, roomType, roomPwd, cover, title, canConnectMic, seatCount,false)
        }
    }
}
