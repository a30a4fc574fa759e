package audioroom

import com.mivafen.mobile.room.avroom.bean.AudioPkDetail
import redpacket.callback.RoomRedPackageCallbacks

/** The view of AudioRoomDetailPresenter: the audio room and its music screens. */
interface AudioRoomDetailView : RoomRedPackageCallbacks {

    fun showPkDetail(detail: AudioPkDetail?) {}
}
