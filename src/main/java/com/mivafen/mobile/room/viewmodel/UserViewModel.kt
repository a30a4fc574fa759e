/*
 * Asks the server through service.isNew whether the user is new for the current room's uid, and
 * emits the boolean answer on newUserState.
 */
package com.mivafen.mobile.room.viewmodel

import com.mivafen.mobile.room.RoomViewModel
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 用户
 */
class UserViewModel: RoomViewModel() {
    /**
     * Has no replay, so an answer emitted while nothing collects is lost.
     */
    val newUserState = MutableSharedFlow<Boolean>()

    /**
     * 查询用户是否是新用户
     */
    fun checkNewUser() {
        launch {
            val map = buildCommonParams().apply {
                // Falls back to 0 when no room is current.
                this["liveUid"] = AvRoomDataManager.get().currentRoomInfo?.uid ?: 0L
            }
            newUserState.emit(requestWithData(false) { service.isNew(map) })
        }
    }
}
