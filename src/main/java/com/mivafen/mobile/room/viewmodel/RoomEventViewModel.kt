/*
 * Asks the server whether users are blacklisted in a room, reports room-entry state and loads the
 * rocket gift list. Results go back through caller lambdas or the boomGiftList LiveData. One check
 * uses a RoomApiModel callback, while the others run in launch and request with buildCommonParams,
 * reading the current room id from AvRoomDataManager.
 */
package com.mivafen.mobile.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.room.RoomViewModel
import com.mivafen.mobile.room.boom.bean.BoomGiftListInfo
import com.mivafen.mobile.room.model.RoomApiModel
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.util.util.Json

class RoomEventViewModel : RoomViewModel() {

    companion object


    // 获取火箭列表
    val boomGiftList = MutableLiveData<Map<String, List<BoomGiftListInfo>>>()


    /**
     * 房间黑名单查询
     */
    fun checkRoomBlacklist(uid: Long, block: (Boolean) -> Unit) {
        RoomApiModel().checkBlacklist(uid, object : RequestCallback<Json> {
            override fun onSuccess(message: String, response: Json) {
                // The response's "inBlacklist" flag is handed straight to the caller.
                block.invoke(response.boo("inBlacklist"))
            }

            override fun onFailure(code: Int, msg: String) {
                // Any failure reports false, so callers cannot tell an error from a user who is
                // not blacklisted.
                block.invoke(false)
            }

        })
    }

    /**
     * 上报进房事件状态
     * @param state 状态
     */
    fun enterRoomEventHandle(state: Int) {
        launch {
            val params = buildCommonParams()
            // With no current room, roomId 0 is sent.
            params["roomId"] = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
            params["state"] = state
            request { service.handleEnterFail(params) }
        }
    }

    /**
     * 获取火箭列表
     */
    fun getBoomGiftListInfo() {
        launch {
            val params = buildCommonParams()
            // 获取火箭列表
            val result = request { service.getRocketList(params) }
            result.data?.let {
                // A null result leaves boomGiftList unchanged; setValue must run on the main
                // thread.
                boomGiftList.setValue(it)
                LogUtil.d("getBoomGiftListInfo", it.size)
            }
        }
    }

    /**
     * 是否黑名单用户
     */
    fun isBlacklistUser(targetUid: String, block: (Boolean) -> Unit) {
        launch {
            val params = buildCommonParams()
            params["roomId"] = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
            params["tgUid"] = targetUid
            val result = request { service.getBlacklistState(params) }
            // When data is null the block is never invoked, so callers get no answer.
            result.data?.let {
                block.invoke(it)
            }
        }
    }
}
