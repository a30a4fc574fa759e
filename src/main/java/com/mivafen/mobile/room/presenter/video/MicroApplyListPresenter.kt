/*
 * Sends the anchor's mic-request actions to RoomApiModel and hands the results to the bound
 * MicroApplyListView. Loading, accepting and rejecting share ApplyListCallback, so every reply is
 * a RoomMicroApplyInfo that the view shows as the list, and every failure becomes a toast of the
 * server message. Switching requests on or off reads the room type from AvRoomDataManager and
 * stores the new flag there only once the server confirms. Taking a guest off the mic goes
 * straight to the IM manager by seat position.
 */
package com.mivafen.mobile.room.presenter.video

import com.mivafen.mobile.room.model.RoomApiModel
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import com.pelridor.xchat_framework.im.listener.IMProCallBack
import contract.MicroApplyListView

/**
 * The anchor's list of mic requests: load it, accept or reject a request (each answer returns the
 * updated list), switch requests on or off, and take the connected guest off the mic.
 */
class MicroApplyListPresenter : BaseMvpPresenter<MicroApplyListView>() {
    private val roomModel = RoomApiModel()

    /**
     * A new instance is made for each request, and mvpView is read only when the reply arrives, so
     * a result that comes back with no view attached is dropped.
     */
    private inner class ApplyListCallback : RequestCallback<RoomMicroApplyInfo> {
        override fun onSuccess(message: String?, data: RoomMicroApplyInfo?) {
            mvpView?.onMicroApplyInfo(data)
        }

        override fun onFailure(code: Int, msg: String?) {
            mvpView?.toast(msg)
        }
    }

    fun refreshApplyList() {
        roomModel.getMicApplyList(ApplyListCallback())
    }

    fun acceptApply(info: MicroApplyInfo) {
        roomModel.agreeMicroApply(info.uid, ApplyListCallback())
    }

    fun rejectApply(info: MicroApplyInfo) {
        // The reject call takes the uid as a string, while agreeMicroApply takes it as is.
        roomModel.rejectMicroApply(info.uid.toString(), ApplyListCallback())
    }

    fun setCanConnectMic(enable: Boolean) {
        // With no current room the type falls back to 0.
        val roomType = AvRoomDataManager.get().currentRoomInfo?.type ?: 0
        roomModel.setRoomConnectMic(if (enable) 1 else 0, roomType, object : RequestCallback<RoomInfo> {
            override fun onSuccess(message: String?, data: RoomInfo?) {
                // The local flag changes only on success, so a failed request leaves
                // AvRoomDataManager as it was.
                AvRoomDataManager.get().setCanConnectMic(enable)
                mvpView?.onCanConnectMicChanged(enable)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    fun shutDownMicro(position: Int, callBack: IMProCallBack?) {
        IMNetEaseManager.get().downMicroPhoneBySdk(position, callBack)
    }
}
