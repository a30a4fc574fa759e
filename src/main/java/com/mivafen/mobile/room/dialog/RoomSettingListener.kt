/*
 * Callback for a room setting picked at a position, or cancelled.
 */
package com.mivafen.mobile.room.dialog

import com.mivafen.mobile.room.avroom.widget.lucky.RoomSettingType

interface RoomSettingListener {

    fun onRoomSettingSelected(roomSettingType: RoomSettingType, position: Int)
    fun onRoomSettingCancelled()
}
