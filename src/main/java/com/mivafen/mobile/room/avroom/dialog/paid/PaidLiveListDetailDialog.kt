/*
 * Lists the ticket records of the presenter's current room in a three-column grid, one page at a
 * time. Each load path asks VideoRoomDetailPresenter for loadTicketRecords with the room and the
 * base class's page, or shows the load error when roomInfo is null. The presenter answers through
 * showTicketRecords, which passes the records to handleListData with an empty-state icon. The
 * adapter's item clicks come back to this dialog but start nothing, and the close button only
 * dismisses.
 */
package com.mivafen.mobile.room.avroom.dialog.paid

import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.mivafen.mobile.room.avroom.adapter.paid.PaidLiveListDetailAdapter
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter
import com.pelridor.xchat_core.room.bean.RecordInfo
import mvp.BindPresenter
import videoroom.VideoRoomDetailView

/**
 * <p>
 * PS. 显示付费直播详情-列表数据
 */
@BindPresenter(VideoRoomDetailPresenter::class)
class PaidLiveListDetailDialog : BaseMvpListStatusDialogFragment<PaidLiveListDetailAdapter, VideoRoomDetailView, VideoRoomDetailPresenter>(), VideoRoomDetailView {

    // The list base's refresh and the room view's onRefresh default meet here; the list one wins.
    override fun onRefresh() = super<BaseMvpListStatusDialogFragment>.onRefresh()
    /**
     * No arguments are needed; the room is read from the presenter when loading starts.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(): PaidLiveListDetailDialog {
            return PaidLiveListDetailDialog()
        }
    }

    /** View [R.id.iv_close] */
    private var closeView: ImageView? = null

    override fun showTicketRecords(records: List<RecordInfo>?) {
        // Null or empty lists go to handleListData unchanged, with empty text "" and
        // icon_yu_chat_list_empty for the empty state.
        handleListData(records, "", R.mipmap.icon_yu_chat_list_empty)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_paid_live_list_detail
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        // Returns 0 instead of an animation style resource id, so no style resource is supplied.
        return 0
    }

    override fun setWindowSize(window: Window?) {
        window ?: return
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onStartLoading() {
        val room = mvpPresenter.roomInfo ?: return showLoadError(null)
        // page comes from the list base class, so the same request serves the first load and later
        // pages.
        mvpPresenter.loadTicketRecords(room, page)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(mContext, 3)
    }

    override fun onBeforeBindListeners() {
        // The dialog is the adapter's item click listener; onDestroyView removes it again.
        adapter.onItemClickListener = this
        closeView?.setOnClickListener {
            dismiss()
        }
    }

    override fun onInitViews(view: View) {
        closeView = view.findViewById(R.id.iv_close)
    }

    override fun onReload() {
        val room = mvpPresenter.roomInfo ?: return showLoadError(null)
        mvpPresenter.loadTicketRecords(room, page)
    }

    /**
     * All three load paths show the load error when roomInfo is missing. Otherwise they request
     * the current page.
     */
    override fun loadPage() {
        val room = mvpPresenter.roomInfo ?: return showLoadError(null)
        mvpPresenter.loadTicketRecords(room, page)
    }

    override fun createAdapter(): PaidLiveListDetailAdapter {
        return PaidLiveListDetailAdapter()
    }

    override fun onDestroyView() {
        // Removed before super so the adapter no longer points back at this fragment once the view
        // is gone.
        adapter.onItemClickListener = null
        super.onDestroyView()
    }

    /**
     * The adapter and position are ignored; each click goes to handleItemClick.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        handleItemClick()
    }

    /** A ticket record is only shown; clicking it starts nothing. */
    private fun handleItemClick() = Unit


}
