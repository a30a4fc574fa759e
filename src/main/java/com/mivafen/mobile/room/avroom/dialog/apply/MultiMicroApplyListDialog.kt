/*
 * Bottom sheet listing pending mic applications in a multi-person video room, loaded by page
 * number through the bound presenter and shown through the list-status base. Two buttons ask the
 * presenter to apply with video or with voice only. The apply group shows only while the room data
 * manager reports no application pending. Tapping a row's cancel view asks the presenter to cancel
 * the application at that position. Both dismissing and canceling notify the DismissListener.
 */
package com.mivafen.mobile.room.avroom.dialog.apply

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.mivafen.mobile.room.avroom.adapter.multi.MultiMicroApplyAdapter
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import click.SingleClickListener
import videoroom.VideoRoomDetailView
import mvp.BindPresenter

@BindPresenter(VideoRoomDetailPresenter::class)
class MultiMicroApplyListDialog :
    BaseMvpListStatusDialogFragment<MultiMicroApplyAdapter, VideoRoomDetailView, VideoRoomDetailPresenter>(),
    VideoRoomDetailView {

    // The list base's refresh and the room view's onRefresh default meet here; the list one wins.
    override fun onRefresh() = super<BaseMvpListStatusDialogFragment>.onRefresh()

    companion object {
        @JvmStatic
        fun newInstance(): MultiMicroApplyListDialog {
            return MultiMicroApplyListDialog()
        }
    }

    private var videoLivingButton: DrawableTextView? = null
    private var voiceLivingButton: DrawableTextView? = null

    private var applyGroup: Group? = null

    private var dismissListener: DismissListener? = null

    override fun getLayoutId() = R.layout.dialog_layout_multi_micro_apply_list

    /**
     * Removes the row at this position and switches to the no-applicant placeholder once none are
     * left. The apply group is shown again in every case.
     */
    override fun onItemRemoved(position: Int) {
        adapter.removeItem(position)
        if (adapter.data.isEmpty()) {
            showNoData(
                R.mipmap.ic_multi_video_no_people_apply,
                getString(R.string.no_people_apply_connect)
            )
        }
        applyGroup?.visibility = View.VISIBLE
    }

    /**
     * 对话框的展示位置
     */
    override fun getGravity() = Gravity.BOTTOM

    override fun isCancelable() = true

    override fun setWindowSize(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Hands the page result, together with the no-applicant text and image, to the base's
     * handleListData.
     */
    override fun onListLoaded(list: MutableList<MicroApplyInfo>?) {
        handleListData(
            list,
            getString(R.string.no_people_apply_connect),
            R.mipmap.ic_multi_video_no_people_apply
        )
    }

    /**
     * Start, reload and paging all request the current page number. Only loadFirstPage and
     * reloadApplyList reset it to 1.
     */
    override fun onStartLoading() {
        mvpPresenter.loadMicroApplyPage(page)
    }

    override fun onReload() {
        mvpPresenter.loadMicroApplyPage(page)
    }

    override fun loadPage() {
        mvpPresenter.loadMicroApplyPage(page)
    }

    override fun dismiss() {
        super.dismiss()

        dismissListener?.onDismiss()
    }

    /**
     * Canceling the dialog does not go through the dismiss override above, so this path notifies
     * the listener as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        dismissListener?.onDismiss()
    }

    override fun createAdapter(): MultiMicroApplyAdapter {
        return MultiMicroApplyAdapter()
    }

    override fun onInitViews(view: View) {
        videoLivingButton = view.findViewById(R.id.tv_video_living)
        voiceLivingButton = view.findViewById(R.id.tv_voice_living)

        applyGroup = view.findViewById(R.id.group_apply)

        // Visible only while the room data manager reports no pending application.
        applyGroup?.visibility =
            if (AvRoomDataManager.get().isApplyMicroInMultiVideoRoom) View.GONE else View.VISIBLE
    }

    override fun onBeforeBindListeners() {
        videoLivingButton?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                mvpPresenter.applyMultiVideoRoomMicro(true)
            }

        })

        voiceLivingButton?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                mvpPresenter.applyMultiVideoRoomMicro(false)
            }

        })

        // Routes child clicks, such as the cancel view, to onItemChildClick below.
        adapter.setOnItemChildClickListener(this)
    }

    override fun loadFirstPage() {
        // Recomputed on every first-page load, so it follows the current application state.
        applyGroup?.visibility =
            if (AvRoomDataManager.get().isApplyMicroInMultiVideoRoom) View.GONE else View.VISIBLE

        setPage(1)
        mvpPresenter.loadMicroApplyPage(page)
    }

    override fun onDestroyView() {
        // After this, dismissals notify no one.
        dismissListener = null

        super.onDestroyView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Clicks are ignored while the list is in its empty state.
        if (isDataEmpty) {
            return
        }

        if (view != null) {
            when (view.id) {
                R.id.tv_cancel -> {
                    val datas = this.adapter.data.let {
                        // Bounds check: with 3 rows, a position of 3 or -1 yields null and returns
                        // before any cancel request.
                        if (it.isEmpty() || position < 0 || position >= it.size) {
                            null
                        } else it
                    }

                    val micro = datas?.get(position) ?: return
                    // The presenter receives the position, not the item.
                    mvpPresenter.cancelMultiVideoRoomMicro(position)
                }
            }
        }
    }

    fun setDismissListener(listener: DismissListener?) {
        this.dismissListener = listener
    }

    /**
     * Unlike loadFirstPage, this shows the apply group unconditionally before reloading page 1.
     */
    fun reloadApplyList() {
        setPage(1)
        applyGroup?.visibility = View.VISIBLE
        mvpPresenter.loadMicroApplyPage(page)
    }

    interface DismissListener {
        fun onDismiss()
    }
}
