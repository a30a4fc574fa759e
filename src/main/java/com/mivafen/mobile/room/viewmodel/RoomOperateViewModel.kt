/*
 * Sends room-management requests: resetting a user's avatar or room cover, and toggling the
 * current room's sound-effect switch. Each method starts from buildCommonParams, adds its own keys
 * and calls the inherited service inside launch. The sound-effect toggle keeps lastUpdateTime
 * across calls to throttle itself.
 */
package com.mivafen.mobile.room.viewmodel

import com.mivafen.mobile.room.RoomViewModel
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @desc 房间管理接口
 */
class RoomOperateViewModel: RoomViewModel() {
    /**
     * 重置头像
     */
    fun resetAvatar(resetUid: Long, block: () -> Unit) {
        launch {
            val map = buildCommonParams().apply {
                this["resetUid"] = resetUid
            }
            // The server message is toasted only on success, and block runs afterwards whatever
            // the outcome.
            request<Any> { service.resetAvatar(map) }.takeIf { it.isSuccess }?.message?.toast()
            block()
        }
    }

    /**
     * 重置房间封面
     */
    fun resetCover(resetUid: Long, roomId: Long, block: () -> Unit) {
        launch {
            val map = buildCommonParams().apply {
                this["resetUid"] = resetUid
                this["roomId"] = roomId
            }
            request<Any> { service.resetCover(map) }.takeIf { it.isSuccess }?.message?.toast()
            block()
        }
    }

    /**
     * Time of the last accepted toggle; a call less than throttleInterval ms later is dropped,
     * e.g. accepted at 1000, ignored at 1500, accepted at 2000.
     */
    private var lastUpdateTime: Long = 0
    private val throttleInterval: Long = 1000

    /**
     * 房间关闭/打开音效
     */
    fun updateEffectSwitch() {
        launch {
            withContext(Dispatchers.IO) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastUpdateTime < throttleInterval) {
                    return@withContext
                }
                lastUpdateTime = currentTime
                val map = buildCommonParams().apply {
                    AvRoomDataManager.get().currentRoomInfo?.let {
                        this["roomUid"] = it.uid
                        // Asks for the opposite of the current state: 2 when isEffectSwitch is
                        // true, otherwise 1.
                        this["state"] = if (it.isEffectSwitch) {
                            2
                        } else {
                            1
                        }
                    } ?: return@withContext
                }
                val result = request { service.updateEffectSwitch(map) }
                if (!result.isSuccess) {
                    result.message?.toast() ?: "change error".toast()
                }
            }
        }
    }
}
