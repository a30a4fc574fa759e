/*
 * Shows a dialog that lists gifts in a three-column grid, lets the user pick one and hands the
 * pick to a listener the caller sets. The initial load, reload and page load all call the bound
 * presenter's loadGiftList, and the result comes back through setGiftList into the adapter. An
 * item click stores a selected position in the adapter, and confirm reads the selected gift back
 * from it, notifies the listener if one is set and closes the dialog. The listener is set after
 * creation and dropped when the view is destroyed.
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
import com.mivafen.mobile.room.avroom.adapter.paid.PaidLivePrepareAdapter
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.xchat_core.gift.GiftInfo
import mvp.BindPresenter
import videoroom.VideoRoomDetailView

@BindPresenter(VideoRoomDetailPresenter::class)
class PaidLivePrepareDialog :
    BaseMvpListStatusDialogFragment<PaidLivePrepareAdapter, VideoRoomDetailView, VideoRoomDetailPresenter>(),
    VideoRoomDetailView {

    // The list base's refresh and the room view's onRefresh default meet here; the list one wins.
    override fun onRefresh() = super<BaseMvpListStatusDialogFragment>.onRefresh()
    private var confirmView: DrawableTextView? = null
    private var closeIcon: ImageView? = null

    companion object {
        //创建
        @JvmStatic
        fun newInstance(): PaidLivePrepareDialog {
            return PaidLivePrepareDialog()
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun createAdapter(): PaidLivePrepareAdapter {
        return PaidLivePrepareAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_paid_live_prepare
    }

    override fun setWindowSize(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Presenter callback: the list goes straight to the list base, which fills the adapter.
     */
    override fun setGiftList(list: MutableList<GiftInfo>?) {
        setData(list)
    }

    /**
     * Paging is off, and loadPage below reloads the whole list rather than fetching a next page.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun startLoading() {
        mvpPresenter.loadGiftList()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(mContext, 3)
    }

    override fun onBeforeBindListeners() {
        adapter.onItemClickListener = this
        closeIcon?.setOnClickListener { dismiss() }
        // With no gift selected the listener is skipped but the dialog still closes, so confirm
        // also works as a cancel.
        confirmView?.setOnClickListener {
            adapter.getSelectedGift()?.let {
                listener?.onGiftSelected(it)
            }
            dismiss()
        }
    }

    override fun onInitViews(view: View) {
        closeIcon = view.findViewById(R.id.iv_close)
        confirmView = view.findViewById(R.id.dt_confirm)
    }

    override fun onReload() {
        mvpPresenter.loadGiftList()
    }

    override fun loadPage() {
        mvpPresenter.loadGiftList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Clicks are ignored while the list has no data, so no selection is stored for a position
        // that holds no gift.
        if (isDataEmpty()) return
        this.adapter.setSelectedPosition(position)
    }

    override fun onDestroyView() {
        // The caller's listener is released along with the view, so the dialog keeps no reference
        // to it; a caller that reuses this instance must set it again.
        this.listener = null
        super.onDestroyView()
    }

    interface OnGiftSelectedListener {
        fun onGiftSelected(giftInfo: GiftInfo)
    }

    /**
     * Null until setOnGiftSelectedListener is called; the confirm handler reads it with a safe
     * call, so a missing listener only skips the notification.
     */
    private var listener: OnGiftSelectedListener? = null

    fun setOnGiftSelectedListener(listener: OnGiftSelectedListener?) {
        this.listener = listener
    }
}
