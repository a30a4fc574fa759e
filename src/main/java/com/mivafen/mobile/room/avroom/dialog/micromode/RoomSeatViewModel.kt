package com.mivafen.mobile.room.avroom.dialog.micromode

import androidx.lifecycle.h0
import com.pelridor.xchat_core.manager.AvRoomDataManager

class RoomSeatViewModel : SeatConfigViewModel() {

    private val _message = h0<String>()
    val message: h0<String>
        get() = _message

    /**
     * Returns silently without a request when either the seat count or the room pattern is not
     * loaded yet.
     */
    fun updateMic() {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        val seatCount = seatResData().value?.seatCount ?: return
        val roomPattern = seatResData().value?.roomPattern ?: return
        launchRequest {
            val params = createParamMap()
            params.put("roomUid", roomInfo?.uid ?: 0L)
            params.put("seats", seatCount)
            params.put("seatLayoutType", roomPattern)
            val response = api.updateMic(params)
            // A null response still posts "error", so observers always get a message.
            message.n(response?.message ?: "error")
        }
    }

    /**
     * This overload does not send seatLayoutType.
     */
    fun updateMic(roomUid: Long, seatCount: Int) {
        launchRequest {
            val params = createParamMap()
            params.put("roomUid", roomUid)
            params.put("seats", seatCount)
            val response = api.updateMic(params)
            message.n(response?.message ?: "error")
        }
    }
}
