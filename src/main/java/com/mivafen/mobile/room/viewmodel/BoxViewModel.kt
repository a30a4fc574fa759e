/*
 * Fetches live box info for the current room and publishes each result on boxInfoFlow. Both
 * methods send the same parameters except lv and call the same endpoint inside launched
 * coroutines, so results reach collectors asynchronously.
 */
package com.mivafen.mobile.room.viewmodel

import com.mivafen.mobile.room.RoomViewModel
import com.mivafen.mobile.room.avroom.widget.room.BoxInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlinx.coroutines.flow.MutableSharedFlow

class BoxViewModel : RoomViewModel() {

    /**
     * Default settings mean no replay: late collectors miss earlier emissions.
     */
    val boxInfoFlow: MutableSharedFlow<BoxInfo> = MutableSharedFlow()


    fun getBoxInfo() {
        launch {
            val params = buildCommonParams()
            // Falls back to 0 when no room info is loaded.
            params["roomId"] = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
            // Fixed at 0 here; pickBox sends the caller's level.
            params["lv"] = 0
            val boxInfo = requestWithData(false) {
                service.getLiveBox(params)
            }
            boxInfoFlow.emit(boxInfo)
        }
    }

    fun pickBox(lv: Int) {
        launch {
            val params = buildCommonParams()
            params["roomId"] = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
            params["lv"] = lv
            val boxInfo = requestWithData(false) {
                service.getLiveBox(params)
            }
            boxInfoFlow.emit(boxInfo)
        }
    }
}
