/*
 * A bottom sheet that lists a room's contribution ranking one page at a time and opens a room or a
 * user profile when a row is tapped. newInstance packs the room id, the query uid and the current
 * multi-video-room flag into arguments, and onArgumentsParsed copies them into fields. Every load
 * path (first load, reload and next page) passes those fields, together with the base class's
 * page, to PkViewPresenter.loadRankList. The presenter answers through onRankListLoaded, which
 * hands the rows to setData.
 */
package com.mivafen.mobile.room.avroom.dialog.contribute

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.mivafen.mobile.room.avroom.adapter.multi.RoomContributeRankListAdapter
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.presenter.video.PkViewPresenter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rank.RankItemInfo
import pkview.PkView
import mvp.BindPresenter

@BindPresenter(PkViewPresenter::class)
class RoomContributeListDialog :
    BaseMvpListStatusDialogFragment<RoomContributeRankListAdapter, PkView, PkViewPresenter>(),
    PkView {

    companion object {
        
        /**
         * Returns null instead of a dialog when roomId is null, empty or "0", so callers must
         * handle a null result; for example, newInstance("0", "42") gives null. The multi flag is
         * read from AvRoomDataManager when the dialog is created, not when the list loads.
         */
        @JvmStatic
        fun newInstance(
            roomId: String?, queryUid: String?
        ): RoomContributeListDialog? {
            if (roomId == null || roomId.isEmpty() || roomId == "0") return null
            val args = Bundle()
            val dialog = RoomContributeListDialog()
            args.putBoolean("IS_MULTI", AvRoomDataManager.get().isMultiVideoRoom)
            args.putString("QUERY_UID", queryUid)
            args.putString("ROOM_ID", roomId)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * These defaults hold until the arguments are parsed. getString with a default also maps a
     * stored null to "", so a null queryUid passed to newInstance comes back as "".
     */
    private var multiMode: Boolean = false
    private var roomId: String = ""
    private var queryUid: String = ""

    override fun onArgumentsParsed(arguments: Bundle) {
        this.multiMode = arguments.getBoolean("IS_MULTI", false)
        this.queryUid = arguments.getString("QUERY_UID", "")
        this.roomId = arguments.getString("ROOM_ID", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_room_contribute_list

    override fun setWindowSize(window: Window?) {
        if (window == null) return
        val params = window.attributes
        // A dimAmount of 0 leaves the room behind the sheet undimmed. The sheet spans the full
        // width and wraps its content height.
        params?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getGravity(): Int = Gravity.BOTTOM
    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun createAdapter(): RoomContributeRankListAdapter = RoomContributeRankListAdapter()

    override fun onStartLoading() {
        mvpPresenter.loadRankList(page, multiMode, roomId, queryUid)
    }

    override fun onBeforeBindListeners() {
        // The dialog itself receives row taps through onItemClick below.
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
    }

    override fun onReload() {
        mvpPresenter.loadRankList(page, multiMode, roomId, queryUid)
    }

    override fun loadPage() {
        mvpPresenter.loadRankList(page, multiMode, roomId, queryUid)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Ignores a tap whose position lies outside the current data, such as position 5 after a
        // reload that left only 3 rows. A null row is ignored in the same way.
        val data = (this.adapter as RoomContributeRankListAdapter).data.takeIf {
            it.isNotEmpty() && position in it.indices
        } ?: return

        val item = data[position] ?: return
        // If the row's user has a room open, the tap enters that room, passing its type and the
        // avatar. Otherwise it opens that user's profile.
        if (item.isRoomOpenFlag) {
            RoomEntryHelper.openRoomExtended(
                mContext,
                item.uid,
                item.livingRoomType,
                item.avatar
            )
        } else {
            UserInfoActivity.start(mContext, item.uid)
        }
    }

    override fun onRankListLoaded(rankItemInfos: List<RankItemInfo>?) {
        setData(rankItemInfos)
    }


}
