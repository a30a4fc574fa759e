/*
 * Returns the current room's info by reading it from the AvRoomDataManager singleton, without any
 * network request.
 */
package com.pelridor.xchat_core.mvi.repository

import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.mvi.base.BaseRepository
import com.pelridor.xchat_core.room.bean.RoomInfo

class RoomInfoRepository : BaseRepository() {

    fun getCurrentRoomInfo(): RoomInfo {
        return AvRoomDataManager.get().currentRoomInfo
    }

}
