/*
 * Builds form parameters for room-setting update requests and posts them. It uses the owner
 * endpoint when the current user owns the room and the admin endpoint otherwise. Each update
 * method starts from getDefaultParams and adds room identity fields taken from the given RoomInfo:
 * type, uid, and in most cases tagId and seat layout. It then adds the changed values and hands
 * the parameters, with the caller's callback, to the network layer. updateRoomInfo also filters
 * the background picture id through a digit check and sends seats only when the count has changed.
 */
package com.pelridor.xchat_core.room.model

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_framework.util.util.StringUtils

class RoomSettingsModel : BaseMvpModel() {
    val integerChars: CharRange = '0'..'9'

    // Digits only, with at most one decimal point
    private fun isNumber(text: String): Boolean {
        var decimalNumberCount = 0
        for (i in text.indices) {
            val ch = text[i]
            // decimalNumberCount goes up on every dot, but the old value is compared. The first
            // dot passes (0 < 1) and a second dot fails (1 < 1), so "1.2.3" returns false at its
            // second dot. An empty string returns true.
            var isNumber = ch in integerChars || (ch == '.' && decimalNumberCount++ < 1)
            if (!isNumber) {
                return false
            }
        }
        return true
    }

    fun updateName(roomInfo: RoomInfo, Name: String, callBack: RequestCallback<RoomInfo>) {
        val params = getDefaultParams()
        params!!.put("title", Name)
        params.put("type", roomInfo.roomType.toString() + "")
        params.put("tagId", roomInfo.tagId.toString() + "")
        params.put("roomUid", roomInfo.uid.toString() + "")
        params.put("seatLayoutType", roomInfo.roomPattern.toString() + "")
        // The owner check reads AvRoomDataManager's state at the moment of the call, so the
        // endpoint follows the current owner status.
        postRequest(if (AvRoomDataManager.get().isRoomOwner) UriProvider.updateRoomInfo() else UriProvider.updateByAdimin(), params, callBack)
    }


    fun updateRoomInfo(roomInfo: RoomInfo, title: String?, password: String?, avatar: String?, picUrl: String?, picId: String?, desc: String?, notice: String?, giftEffectSwitch: Int, isBlockGiftMsg: Int, publicChatSwitch: Int, seatCount: Int, managerPlaysMusic: Int, patternType: Int, callBack: RequestCallback<RoomInfo>) {
        val params = getDefaultParams()
        params!!.put("title", title)
        params.put("roomPwd", password)
        params.put("backPic", picUrl)
        // A picId of "12" is sent, while "abc" or "" leaves backPicId out of the request entirely.
        if (picId != null && picId.isNotEmpty() && isNumber(picId)) {
            params.put("backPicId", picId)
        }
        // A null description or notice is sent as an empty string, while title, password and
        // picture url are passed through as given.
        params.put("roomDesc", desc ?: "")
        params.put("roomNotice", notice ?: "")
        params.put("roomUid", roomInfo.uid.toString() + "")
        if (StringUtils.isNotEmpty(avatar)) {
            params.put("avatar", avatar)
        }
        params.put("type", roomInfo.roomType.toString() + "")
        params.put("giftEffectSwitch", giftEffectSwitch.toString() + "")
        params.put("isBlockGiftMsg", isBlockGiftMsg.toString() + "")
        params.put("publicChatSwitch", publicChatSwitch.toString() + "")
        params.put("managerPlaysMusic", managerPlaysMusic.toString() + "")
        params.put("seatLayoutType", patternType.toString() + "")
        // An unchanged seat count is left out of the request, so seats is sent only when it
        // differs from roomInfo.seats.
        if (seatCount != roomInfo.seats) {
            params.put("seats", seatCount.toString() + "")
        }
        // Unlike the other update methods, this one posts through OkHttpManager directly instead
        // of through postRequest.
        OkHttpManager.getInstance().doPostRequest(if (AvRoomDataManager.get().isRoomOwner) UriProvider.updateRoomInfo() else UriProvider.updateByAdimin(), params, callBack)
    }

    fun updateRoomRule(roomInfo: RoomInfo, roomRule: String, callBack: RequestCallback<RoomInfo>) {
        val params = getDefaultParams()
        params!!.put("playInfo", roomRule)
        params.put("type", roomInfo.roomType.toString() + "")
        params.put("tagId", roomInfo.tagId.toString() + "")
        params.put("roomUid", roomInfo.uid.toString() + "")
        params.put("seatLayoutType", roomInfo.roomPattern.toString() + "")
        postRequest(if (AvRoomDataManager.get().isRoomOwner) UriProvider.updateRoomInfo() else UriProvider.updateByAdimin(), params, callBack)
    }

    fun updateRoomTopicInfo(roomInfo: RoomInfo, name: String?, topic: String?, roomNotice: String?, callBack: RequestCallback<RoomInfo>) {
        val params = getDefaultParams()
        params!!.put("type", roomInfo.roomType.toString() + "")
        params.put("roomDesc", topic)
        params.put("title", name ?: "")
        params.put("tagId", roomInfo.tagId.toString() + "")
        params.put("roomUid", roomInfo.uid.toString() + "")
        params.put("roomNotice", roomNotice ?: "")
        postRequest(if (AvRoomDataManager.get().isRoomOwner) UriProvider.updateRoomInfo() else UriProvider.updateByAdimin(), params, callBack)
    }
}
