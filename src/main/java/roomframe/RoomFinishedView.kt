package roomframe

import com.pelridor.erban.libcommon.base.MvpView
import com.pelridor.xchat_core.room.bean.RoomClosedInfo

/**
 * The view of RoomFramePresenter: the room frame and the room-finished page. Results default to
 * nothing; where a view handles a result under another name, the default hands it on.
 */
interface RoomFinishedView : MvpView {

    fun showNewUserFirstRechargeDialog(time: Int) {}

    /** The owner's room is finished (100205): the frame shows the owner's finish page. */
    fun onOwnerEnterRoomFail() = onRoomLeave()

    fun onRoomLeave() {}

    /** The room cannot be entered (closed, kicked out, blocked): the finished page opens. */
    fun onEnterRoomRefused() = onRoomClosed()

    fun onRoomClosed() {}

    /** The room is locked (100207/100208): the password is asked for. */
    fun onEnterRoomLimited() = showPwdDialog()

    fun showPwdDialog() {}

    /** A general user owns this room: the bounty mission tip is shown. */
    fun showGeneralUserOwnerTip() = showBountyToast()

    fun showBountyToast() {}

    fun showRoomClosedInfo(info: RoomClosedInfo?) = onRoomClosedInfo(info)

    fun onRoomClosedInfo(data: RoomClosedInfo?) {}

    fun updateAttentionState(isAttention: Boolean) = onAttentionChanged(isAttention)

    fun onAttentionChanged(isAttention: Boolean) {}
}
