package videoroom

import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import com.pelridor.xchat_core.room.bean.RecordInfo
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import com.pelridor.xchat_core.room.bean.RoomTicketInfo
import com.pelridor.xchat_core.room.bean.prepare.LivePrepareInfo
import roomview.IMvpBaseView

/**
 * The view of VideoRoomDetailPresenter: the video room and the dialogs it opens (mic applies,
 * paid live, live prepare). Every result defaults to doing nothing; a view overrides the ones it
 * shows.
 */
interface VideoRoomDetailView : IMvpBaseView {

    fun onSendRoomGift(targetUid: Long, giftInfo: GiftInfo?) {}

    fun hideLianMicroDialog() {}

    fun updateLianMicroView() {}

    fun showLianMicroStatus(status: LianMicroStatusInfo?) {}

    fun showMicroApplyInfo(info: RoomMicroApplyInfo?) {}

    fun showMicroApplyList(list: MutableList<MicroApplyInfo>?) = showApplyList(list)

    fun showApplyList(list: MutableList<MicroApplyInfo>?) = onListLoaded(list)

    fun onListLoaded(list: MutableList<MicroApplyInfo>?) {}

    fun showMicroApplyStatus(info: RoomMicroApplyInfo?) {}

    fun showGiftList(list: MutableList<GiftInfo>?) = setGiftList(list)

    fun setGiftList(list: MutableList<GiftInfo>?) {}

    fun showRoomTicket(info: RoomTicketInfo?) {}

    fun showTicketRecords(records: List<RecordInfo>?) {}

    fun showLivePrepareList(list: List<LivePrepareInfo>?) = onGetLivePrepareInfo(list)

    fun onGetLivePrepareInfo(list: List<LivePrepareInfo>?) {}

    /** The apply went through: the apply list reloads from its first page. */
    fun onMultiVideoMicroApplied() = loadFirstPage()

    fun loadFirstPage() {}

    fun onMultiVideoMicroCancelled(position: Int) = onItemRemoved(position)

    fun onItemRemoved(position: Int) {}

    fun onMicroApplyHandled(position: Int) = notifyItemChanged(position)

    fun notifyItemChanged(position: Int) {}

    fun onCreateRoomSuccess() = onOpenLiveRoomSuccess()

    fun onOpenLiveRoomSuccess() {}

    /** The room the user already lives in was closed: the live can start. */
    fun onStartLive() {}

    override fun onLinkDisconnected() = onStartLive()

    fun onCreateRoomRejected() = showMaskView()

    fun showMaskView() {}

    /** The user still lives in the room of roomUid, which must be closed first. */
    fun onCreateRoomData(roomUid: Long?) = onCloseRoomRequired(roomUid)

    fun onCloseRoomRequired(uid: Long?) {}

    /** The anchor must verify first; message says so. */
    fun showCreateRoomMessage(message: String?) = onVerifyRequired(message)

    fun onVerifyRequired(title: String?) {}
}
