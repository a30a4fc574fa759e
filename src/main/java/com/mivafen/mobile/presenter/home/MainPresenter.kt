/*
 * Drives the home screen's one-off checks and dialogs. Each public method sends a request through
 * one of three lazily created models. From the callback it calls back into the attached IMainView,
 * if one is still attached. Most failures are ignored silently; postSignInMission is the only one
 * that reports a failure to the view. The room methods use AvRoomDataManager's current room to
 * reopen it, or fall back to exiting. Exception reporting can also change the local RTC role
 * before it uploads.
 */
package com.mivafen.mobile.presenter.home

import android.content.Context
import com.mivafen.mobile.model.log.LogUploadModel
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.model.RoomApiModel
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo
import com.pelridor.xchat_core.home.mission.Missions
import com.pelridor.xchat_core.home.view.IMainView
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.bean.FirstRechargeInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.Json
import mainmodel.BannerService
import kotlin.LazyThreadSafetyMode
import kotlin.text.contains

class MainPresenter : BaseMvpPresenter<IMainView>() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these models are built on first use and rely on
     * being first touched from a single thread.
     */
    private val roomModel by lazy(LazyThreadSafetyMode.NONE) { RoomApiModel() }
    private val mLogModel by lazy(LazyThreadSafetyMode.NONE) { LogUploadModel() }
    private val mainModel by lazy(LazyThreadSafetyMode.NONE) { BannerService() }

    fun checkPwdV2() {

        val lastShowTimeStamp = SharedPrefsHelper.getPreference("change_pwd_tips", 0L) as Long
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. A tip last shown 10 hours ago returns
        // here without a request, and the default of 0 always lets the request go ahead.
        if (System.currentTimeMillis() - lastShowTimeStamp < 24 * 60 * 60 * 1000) return

        mainModel.checkPwdV2(object : RequestCallback<Json> {

            override fun onFailure(code: Int, msg: String) {
                return
            }

            override fun onSuccess(s: String?, json: Json?) {
                // A missing Json, or a null from num, is reported to the view as 0.
                mvpView?.callbackCheckPwd(json?.num("isSetPwd")?:0)
            }
        })
    }

    // Returns true when the uid is not positive or the room type is not one of the supported types.
    fun checkRoomParamsValid(roomUid: Long, roomType: Int): Boolean {
        if (roomUid <= 0 || (roomType != RoomInfo.ROOM_TYPE_AUDIO &&
                        roomType != RoomInfo.ROOM_TYPE_VIDEO_LIVE &&
                        roomType != RoomInfo.ROOM_TYPE_GAME &&
                        roomType != RoomInfo.ROOM_TYPE_VIDEO)) {
            return true
        }
        return false
    }

    /**
     * 退出房间
     */
    fun exitRoom() {
        // No callback is passed, so onRoomExit fires right after the request is made, not when it
        // completes.
        roomModel.exitRoom(null)
        mvpView?.onRoomExit()
    }

    fun getBannerInfo() {
        mainModel.getHomeBanners(object : RequestCallback<List<BannerInfo>> {
            override fun onSuccess(s: String?, bannerInfos: List<BannerInfo>?) {
                mvpView?.showBannerDialog(bannerInfos)
            }

            override fun onFailure(code: Int, msg: String?) {
            }
        })
    }

    fun getNewUserFirstRecharge() {
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        roomModel.getNewUserFirstRecharge(currentUid, 2, object : RequestCallback<FirstRechargeInfo> {
            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onSuccess(data: String?, response: FirstRechargeInfo) {
                // Only a positive time shows the dialog; 0 or less is ignored.
                if (response.time > 0) mvpView?.showNewUserFirstRechargeDialog(response.time)
            }
        })
    }

    fun getSignInMissions() {
        mainModel.getSignInMissions(object : RequestCallback<Missions> {
            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onSuccess(s: String?, missions: Missions?) {
                // A null Missions, a null list or an empty list shows nothing.
                missions?.checkInMissions?.takeIf { it.isNotEmpty() }?.let {
                    mvpView?.showSignInMissionDialog(it)
                }
            }
        })
    }

    fun postSignInMission() {
        mainModel.postSignInMission(object : RequestCallback<CheckInMissionInfo> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }

            override fun onSuccess(s: String?, checkInMissionInfo: CheckInMissionInfo?) {
                mvpView?.apply {
                    // A success with a null body leaves the dialog open and shows no reward.
                    checkInMissionInfo?.let {
                        dismissDialog()
                        showMissionRewardDialog(it)
                    }
                }
            }
        })
    }

    fun reEnterRoom(context: Context) {
        val curRoomInfo = AvRoomDataManager.get().currentRoomInfo
        // Without a current room there is nothing to reopen, so the view is told the room was
        // exited.
        if (curRoomInfo != null) {
            RoomEntryHelper.openRoomExtended(context, curRoomInfo.uid, curRoomInfo.type)
        } else {
            exitRoom()
        }
    }

    fun upLoadExceptionUser(accIds: String?, roomInfo: RoomInfo) {
        //如果是台上异常数据处理
        if (AvRoomDataManager.get().isRoomCheckSpeakerExceptionEnable(roomInfo.roomId) && !accIds.isNullOrEmpty()) {
            val currentUserIdByStr = getCurrentUserIdByStr()
            // accIds is split on runs of non-word characters, so "12, 34" gives "12" and "34". Any
            // case-insensitive match with the current user's id string switches the RTC role. The
            // upload below runs whether or not there was a match.
            if (accIds.split(Regex("\\W+")).any { it.equals(currentUserIdByStr, true) })
                RtcEngineManager.get().setRole(0, 2)
            mainModel.uploadExceptionUser(accIds, roomInfo)
        }
    }

    fun uploadLogFile(uid: Int, roomUid: Int) {
        mLogModel.startUpload(null, uid, roomUid)
    }

}
