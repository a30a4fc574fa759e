package pkview

import com.pelridor.erban.libcommon.base.MvpView
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.rank.RankItemInfo

/**
 * The view of PkViewPresenter: the PK room lists and the room ranks. Results default to nothing;
 * where a view handles a result under another name, the default hands it on.
 */
interface PkView : MvpView {

    // Implemented by the dialog and fragment bases of the PK views.
    override fun toast(message: String?)

    override fun toast(resId: Int)

    override fun finish()

    override fun dismissDialog()

    fun showRankList(list: List<RankItemInfo>?) = onRankListLoaded(list)

    fun onRankListLoaded(list: List<RankItemInfo>?) {}

    fun showRankInfo(list: List<RankItemInfo>?, countdown: Long, now: Long) = showRankList(list, countdown, now)

    fun showRankList(items: List<RankItemInfo?>?, countDownMillis: Long, ticks: Long) {}

    fun showRoomList(list: MutableList<HomeRoom>?) {}

    fun showRooms(rooms: List<HomeRoom?>?) = onRoomsLoaded(rooms?.filterNotNullTo(ArrayList()))

    fun onRoomsLoaded(list: ArrayList<HomeRoom>?) {}

    fun showSearchRooms(list: List<HomeRoom>?) = showRooms(list)
}
