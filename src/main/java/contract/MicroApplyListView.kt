package contract

import com.pelridor.erban.libcommon.base.MvpView
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo

/** The view of MicroApplyListPresenter: the owner's list of link-mic applications. */
interface MicroApplyListView : MvpView {

    // Implemented by the dialog base of the view.
    override fun toast(message: String?)

    override fun dismissDialog()

    fun onCanConnectMicChanged(isEnable: Boolean) {}

    fun onMicroApplyInfo(roomApplyInfo: RoomMicroApplyInfo?) {}
}
