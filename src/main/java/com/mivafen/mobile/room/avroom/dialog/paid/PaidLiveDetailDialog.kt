/*
 * Shows the paid-live ticket summary for the room held by VideoRoomDetailPresenter: the ticket
 * gift's icon and price, a total count, and the ticket records in a three-column grid. Every load
 * path asks the presenter for loadRoomTicket on its roomInfo, or shows the load error when there
 * is none. The presenter answers through showRoomTicket, which fills the header, reports the total
 * to the TicketListener and hands the records to handleListData. Load more is disabled, so one
 * response supplies the whole list. The listener also receives view-all and confirm clicks and is
 * cleared in onDestroyView.
 */
package com.mivafen.mobile.room.avroom.dialog.paid

import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.mivafen.mobile.room.avroom.adapter.paid.PaidLiveDetailAdapter
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.xchat_core.room.bean.RoomTicketInfo
import app.image.loadUrlDefault
import mvp.BindPresenter
import videoroom.VideoRoomDetailView

/**
 * <p>
 * PS. 显示付费直播详情
 */
@BindPresenter(VideoRoomDetailPresenter::class)
class PaidLiveDetailDialog : BaseMvpListStatusDialogFragment<PaidLiveDetailAdapter, VideoRoomDetailView, VideoRoomDetailPresenter>(), VideoRoomDetailView {

    // The list base's refresh and the room view's onRefresh default meet here; the list one wins.
    override fun onRefresh() = super<BaseMvpListStatusDialogFragment>.onRefresh()
    /**
     * No arguments are passed; the room comes from the presenter's roomInfo.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(): PaidLiveDetailDialog {
            return PaidLiveDetailDialog()
        }
    }

    /** View [R.id.iv_close] */
    private var closeView: ImageView? = null

    /** View [R.id.tv_view_all] */
    private var viewAllView: TextView? = null

    /** View [R.id.dt_confirm] */
    private var confirmView: DrawableTextView? = null
    /**
     * Optional; when null, the total count, view-all and confirm events go nowhere, though confirm
     * still dismisses.
     */
    private var listener: TicketListener? = null

    /** View [R.id.iv_gift] */
    private var giftIconView: ImageView? = null

    /** View [R.id.tv_people_total] */
    private var peopleTotalView: TextView? = null

    /** View [R.id.tv_gift_count] */
    private var giftCountView: TextView? = null

    /** View [R.id.tv_gift_gold] */
    private var giftGoldView: TextView? = null


    fun setListener(listener: TicketListener?) {
        this.listener = listener
    }

    /**
     * With null info the header views keep their previous content, and only the list is updated.
     */
    override fun showRoomTicket(info: RoomTicketInfo?) {
        info?.also {
            it.gift?.also { gift ->
                giftIconView.loadUrlDefault(gift.giftUrl)
                // goldPrice is converted to text and placed into the fee_room_coins format string.
                giftGoldView?.text = mContext.resources.getString(R.string.fee_room_coins, gift.goldPrice.toString())
            }
            // The listener gets the total before the local label is set, and this happens on every
            // response, not only the first.
            listener?.onTotalCount(it.totalCount)
            peopleTotalView?.text = getString(R.string.room_tickets_total, it.totalCount)
        }
        // Runs even when info is null, so handleListData gets null records along with the empty
        // text "" and the icon_yu_chat_list_empty icon.
        handleListData(info?.records, "", R.mipmap.icon_yu_chat_list_empty)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_paid_live_detail
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun setWindowSize(window: Window?) {
        window ?: return
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun isLoadMoreEnabled(): Boolean {
        // With paging off, loadPage re-requests the full ticket info instead of a further page.
        return false
    }

    /**
     * Start, reload and loadPage share the same rule: without roomInfo they show the load error,
     * otherwise they request the ticket info again.
     */
    override fun onStartLoading() {
        val room = mvpPresenter.roomInfo ?: return showLoadError(null)
        mvpPresenter.loadRoomTicket(room)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Records are laid out three per row.
        return NoBugGridLayoutManager(mContext, 3)
    }

    override fun onBeforeBindListeners() {
        // Close dismisses without telling the listener, view-all notifies without dismissing, and
        // confirm notifies and then dismisses.
        closeView?.setOnClickListener {
            dismiss()
        }
        viewAllView?.setOnClickListener {
            listener?.onViewAll()
        }
        confirmView?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }

    override fun onInitViews(view: View) {
        closeView = view.findViewById(R.id.iv_close)
        viewAllView = view.findViewById(R.id.tv_view_all)
        confirmView = view.findViewById(R.id.dt_confirm)

        giftIconView = view.findViewById(R.id.iv_gift)
        giftCountView = view.findViewById(R.id.tv_gift_count)
        giftGoldView = view.findViewById(R.id.tv_gift_gold)
        peopleTotalView = view.findViewById(R.id.tv_people_total)

    }

    override fun onReload() {
        val room = mvpPresenter.roomInfo ?: return showLoadError(null)
        mvpPresenter.loadRoomTicket(room)
    }

    override fun loadPage() {
        val room = mvpPresenter.roomInfo ?: return showLoadError(null)
        mvpPresenter.loadRoomTicket(room)
    }

    override fun createAdapter(): PaidLiveDetailAdapter {
        return PaidLiveDetailAdapter()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the caller's listener after
        // its view is destroyed.
        listener = null
        super.onDestroyView()
    }

    interface TicketListener {
        /**
         * Total ticket count.
         */
        fun onTotalCount(count: Int)

        /**
         * 查看更多详情
         */
        fun onViewAll()

        /**
         * Confirm.
         */
        fun onConfirm()

    }

}
