/*
 * Drives the audio room detail screen. Several methods call into roomModel with a room id, and on
 * success or failure alike they dismiss the view's progress dialog and toast the server message,
 * but only while the view is attached. checkCoupleUpMicro reads the shared mic queue in
 * AvRoomDataManager to find the current user's cp partners who are on mic, then sends one room
 * chat message naming them through IIMRoomCore. loadPkInfo fetches the room's running PK and
 * passes it to showPkDetail.
 */
package com.mivafen.mobile.room.presenter.audio

import com.mivafen.mobile.room.avroom.bean.AudioPkDetail
import com.mivafen.mobile.room.presenter.base.BaseRoomDetailPresenter
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.im.custom.bean.RoomCoupleUpMicroAttachment
import com.pelridor.xchat_core.im.room.IIMRoomCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils

import audioroom.AudioRoomDetailView

class AudioRoomDetailPresenter : BaseRoomDetailPresenter<AudioRoomDetailView>() {

    /**
     * Delegates to roomModel.officialWarnRoom. Both outcomes end the same way, so the view can
     * tell failure from success only by the toast text.
     */
    fun requestRedPackage(roomId: Long) {
        roomModel.officialWarnRoom(roomId, object : RequestCallback<Any?> {
            override fun onFailure(code: Int, s: String?) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }

            override fun onSuccess(s: String?, o: Any?) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }
        })
    }

    /**
     * Follows the same pattern as requestRedPackage but calls officialKickAnchor.
     */
    fun requestRedPackageRefund(roomId: Long) {
        roomModel.officialKickAnchor(roomId, object : RequestCallback<Any?> {
            override fun onFailure(code: Int, s: String?) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }

            override fun onSuccess(s: String?, o: Any?) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }
        })
    }

    /**
     * 刷新麦位队列
     */
    override fun refreshMicQueue() {
        // Uses the user's own mic queue entry, when one exists, to set the mic status; without one
        // it falls back to isSelfRoomOwner.
        val myInfo = myOnMicQueueInfo
        if (myInfo != null) {
            setMicStatusByMyself(myInfo)
        } else {
            isSelfRoomOwner()
        }
    }

    fun sendMicRequest(micPosition: Int, roomId: Long) {
        // micPosition is passed unchanged to blockAnchorOfficially. On either outcome the dialog
        // is dismissed and the message toasted, if the view is attached.
        roomModel.blockAnchorOfficially(micPosition, roomId, object : RequestCallback<Any?> {
            override fun onFailure(code: Int, msg: String?) {
                if (mvpView != null) {
                    mvpView!!.dismissDialog()
                    mvpView!!.toast(msg)
                }
            }

            override fun onSuccess(message: String?, o: Any?) {
                if (mvpView != null) {
                    mvpView!!.dismissDialog()
                    mvpView!!.toast(message)
                }
            }
        })
    }

    fun requestRoomAction(roomId: Long) {
        // Makes the same model call as sendMicRequest, but always with the fixed position argument
        // 72.
        roomModel.blockAnchorOfficially(72, roomId, object : RequestCallback<Any?> {
            override fun onFailure(code: Int, s: String?) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }

            override fun onSuccess(s: String?, o: Any?) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }
        })
    }

    /**
     * 检查cp版本是否需要上麦
     */
    fun checkCoupleUpMicro(account: String, switchMicroPosState: Boolean) {
        // Runs only inside a room, only for the current user's own account, and only when
        // switchMicroPosState is false; in any other case it logs and returns without sending.
        val roomInfo = roomInfo ?: return
        if (!isMyself(account) || switchMicroPosState) {
            LogUtil.d(
                "checkCoupleUpMicro",
                "do checkCoupleUpMicro -- isMyself : " + isMyself(account) + " ; switchMicroPosState : " + switchMicroPosState
            )
            return
        }
        val currentUserInfo = currentUserInfo
        // A user with no cp entries has nothing to announce, so an empty or missing cpList ends
        // the check here.
        if (currentUserInfo == null || !CollectionUtils.isNotEmpty(currentUserInfo.cpList)) {
            LogUtil.d("checkCoupleUpMicro", "currentUserInfo is null.")
            return
        }
        val micQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap

        var targetUid: ArrayList<String>? = null
        var targetNicks: ArrayList<String>? = null

        // Walks whichever side is smaller. With 10 cp entries and 9 mic slots it checks the 9
        // slots against cpList; with 2 cp entries and 9 slots it makes 2 lookups by account.
        if (currentUserInfo.cpList.size > micQueueMemberMap.size()) {
            val size: Int = micQueueMemberMap.size()
            // i is a view position, so each one is mapped to its mic position first, and slots
            // without a member are skipped.
            for (i in 0 until size) {
                //根据自定义的位置获得麦位
                val micPosition = AvRoomDataManager.get().getMicPositionByMicroViewPosition(i)
                //获得麦位的预对象
                val roomQueueInfo =
                    AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
                //预对象中的成员信息
                val mChatRoomMember = roomQueueInfo?.mChatRoomMember
                if (mChatRoomMember == null) {
                    LogUtil.d(
                        "checkCoupleUpMicro",
                        "do checkCoupleUpMicro -- roomQueueInfo mChatRoomMember  is null or empty."
                    )
                    continue
                }
                //成员信息中的id是不是包含在自己的cp列表中
                if (!currentUserInfo.cpList.contains(mChatRoomMember.account)) {
                    LogUtil.d(
                        "checkCoupleUpMicro",
                        "do checkCoupleUpMicro -- is not my couple : " + mChatRoomMember.account
                    )
                    continue
                }
                // The lists are created only when a partner is found, so null means none was
                // found. The same index in targetUid and targetNicks holds one partner's account
                // and nick.
                if (targetUid == null) {
                    targetUid = ArrayList(0)
                }
                if (targetNicks == null) {
                    targetNicks = ArrayList(0)
                }
                targetUid.add(mChatRoomMember.account)
                targetNicks.add(mChatRoomMember.nick)
            }
        } else { //否则cpList不多于麦位，遍历cpList
            // Empty entries are skipped. A uid listed twice in cpList is looked up twice and added
            // to both target lists twice.
            for (cpUid in currentUserInfo.cpList) {
                if (StringUtils.isEmpty(cpUid)) {
                    LogUtil.d("checkCoupleUpMicro", "do checkCoupleUpMicro -- cpUid is null or empty.")
                    continue
                }
                val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(cpUid)
                val mChatRoomMember = roomQueueInfo?.mChatRoomMember
                if (mChatRoomMember == null) {
                    LogUtil.d(
                        "checkCoupleUpMicro",
                        "do checkCoupleUpMicro -- roomQueueInfo mChatRoomMember  is null or empty."
                    )
                    continue
                }
                if (targetUid == null) {
                    targetUid = ArrayList(0)
                }
                if (targetNicks == null) {
                    targetNicks = ArrayList(0)
                }
                targetUid.add(mChatRoomMember.account)
                targetNicks.add(mChatRoomMember.nick)
            }
        }
        // No message is sent when no partner is on mic. Both lists are checked even though they
        // always grow together.
        if (targetUid == null || targetUid.isEmpty() || targetNicks == null || targetNicks.isEmpty()) {
            LogUtil.d(
                "checkCoupleUpMicro",
                "targetUid is null or empty " + (targetUid == null || targetUid.isEmpty()) + ", " + "targetUid is null or empty " + (targetNicks == null || targetNicks.isEmpty()) + "."
            )
            return
        }
        val roomCoupleUpMicroTip = ChatRoomMessage()
        // The message carries the room id, the base presenter's ownerMember2 as the sender member,
        // the current user's nick and uid as owner, and the found partners as targets.
        roomCoupleUpMicroTip.roomId = roomInfo.roomId.toString()
        roomCoupleUpMicroTip.imChatRoomMember = ownerMember2
        val roomCoupleUpMicroTipAttachment = RoomCoupleUpMicroAttachment(37, 1)
        roomCoupleUpMicroTipAttachment.ownerNick = currentUserInfo.nick
        roomCoupleUpMicroTipAttachment.ownerUid = currentUserInfo.uid.toString()
        roomCoupleUpMicroTipAttachment.targetUids = targetUid
        roomCoupleUpMicroTipAttachment.targetNicks = targetNicks
        roomCoupleUpMicroTip.attachment = roomCoupleUpMicroTipAttachment
        CoreManager.getCore(IIMRoomCore::class.java).sendMessage(roomCoupleUpMicroTip)
    }

    fun loadPkInfo() {
        // Without a current room nothing is requested. On success the detail, which may be null,
        // goes to showPkDetail if the view is attached; a failure is only logged.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        roomModel.getRoomRunningPk(
            roomInfo.roomId,
            roomInfo.roomType,
            object : RequestCallback<AudioPkDetail> {
                override fun onSuccess(s: String?, detail: AudioPkDetail?) {
                    LogUtil.d("getPkInfo onSuccess$detail")
                    mvpView?.showPkDetail(detail)
                }

                override fun onFailure(code: Int, s: String?) {
                    LogUtil.d("getPkInfo onSuccess$s")
                }
            }
        )
    }
}
