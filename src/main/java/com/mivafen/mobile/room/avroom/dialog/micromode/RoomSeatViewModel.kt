/*
 * Extends SeatConfigViewModel to send seat-count changes for a room and report the server's reply.
 * It exposes the parent's seatLiveData and seatListLiveData under new names. selectSeat writes the
 * chosen layout, and the no-argument updateMic reads it back to send the seat count and the layout
 * type. The two-argument overload sends only a room uid and a count, which is the path
 * MicroModelSwitchDialog uses.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.SeatRes

class RoomSeatViewModel : SeatConfigViewModel() {

    /**
     * Each updateMic response posts its message here, or "error" when the response or its message
     * is null.
     */
    private val _message = MutableLiveData<String>()
    val message: MutableLiveData<String>
        get() = _message

    /** The seat layout chosen in the panel (the one the last getSeatRes dispatched, or a tap). */
    val selectedSeat: MutableLiveData<SeatRes>
        get() = seatLiveData

    /** The layouts offered in the panel. */
    val seatResList: MutableLiveData<List<SeatRes>>
        get() = seatListLiveData

    fun seatResData(): MutableLiveData<SeatRes> = seatLiveData

    fun selectSeat(seat: SeatRes) {
        seatLiveData.value = seat
    }

    /** Applies the selected layout to the current room. */
    fun updateMicFromSeatRes() = updateMic()

    /**
     * Sends nothing when no layout is selected or the selection lacks seatCount or roomPattern;
     * roomUid becomes 0 without a current room.
     */
    fun updateMic() {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        val seatCount = seatResData().value?.seatCount ?: return
        val roomPattern = seatResData().value?.roomPattern ?: return
        launchRequest {
            val params = createParams()
            params.put("roomUid", roomInfo?.uid ?: 0L)
            params.put("seats", seatCount)
            params.put("seatLayoutType", roomPattern)
            val response = api.updateMic(params)
            // postValue may be called from any thread; observers get the value on the main thread.
            message.postValue(response?.message ?: "error")
        }
    }

    /**
     * Unlike the other overload, it sends no seatLayoutType.
     */
    fun updateMic(roomUid: Long, seatCount: Int) {
        launchRequest {
            val params = createParams()
            params.put("roomUid", roomUid)
            params.put("seats", seatCount)
            val response = api.updateMic(params)
            message.postValue(response?.message ?: "error")
        }
    }
}
