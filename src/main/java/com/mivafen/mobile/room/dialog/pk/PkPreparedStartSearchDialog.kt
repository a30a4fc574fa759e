/*
 * Shows a bottom-anchored dialog that searches rooms by typed text through PkViewPresenter.
 * Results come back in showRooms and fill the list. Pull-to-refresh, load-more and start loading
 * all do nothing, so a search starts only from the keyboard's search action. Tapping a row opens
 * that room owner's profile. Tapping a child view inside a row asks for confirmation, then passes
 * the room to the caller's callback and dismisses. Back and cancel report onClose, hide the
 * keyboard and dismiss, while close only dismisses.
 */
package com.mivafen.mobile.room.dialog.pk

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import click.SingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.mivafen.mobile.room.avroom.adapter.pk.PkItemInfoAdapter
import com.mivafen.mobile.room.presenter.video.PkViewPresenter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.HomeRoom
import listener.MatchAvatarDialog
import mvp.BindPresenter
import pkview.PkView

@BindPresenter(PkViewPresenter::class)
class PkPreparedStartSearchDialog : BaseMvpListStatusDialogFragment<PkItemInfoAdapter, PkView, PkViewPresenter>(),
        PkView {
    private val handler by lazy(LazyThreadSafetyMode.NONE) { this.createHandler() }

    private var inputEdit: AppCompatEditText? = null
    private var cancelView: AppCompatTextView? = null

    private var callback: MatchAvatarDialog? = null

    fun setListener(listener: MatchAvatarDialog?) {
        this.callback = listener
    }

    private fun createHandler(): Handler = Handler(Looper.getMainLooper())

    /**
     * Returns true only for the search action, so the IME consumes it and every other action keeps
     * default handling. Empty or missing text is sent to the presenter as "".
     */
    private fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 显示进度条
            this.refreshLayout.isRefreshing = true
            // 开始搜索
            this.mvpPresenter.searchRooms(inputEdit?.text?.toString() ?: "")
            // 隐藏键盘
            this.inputEdit?.let { hideKeyboard(it) }
        }
        return actionId == EditorInfo.IME_ACTION_SEARCH
    }

    private fun onBackClicked() {
        this.callback?.onClose()
        this.inputEdit?.let { hideKeyboard(it) }
        this.dismiss()
    }

    /**
     * Unlike back and cancel, this neither calls onClose nor hides the keyboard.
     */
    private fun onCloseClicked() {
        this.dismiss()
    }

    /**
     * The caller receives the room before the dismiss.
     */
    private fun inviteRoom(room: HomeRoom) {
        this.callback?.onRoomSelected(room)
        this.dismiss()
    }

    override fun createAdapter(): PkItemInfoAdapter = PkItemInfoAdapter(1)

    /**
     * Left empty so nothing is requested when the dialog opens; the list fills only after a
     * search.
     */
    override fun onStartLoading() {
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_pk_prepared_start_search

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun setWindowSize(window: Window?) {
        window?.attributes?.apply {
            dimAmount = 0.0f
        }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Together with the next override, the list can be neither paged nor pulled to refresh.
     */
    override fun isLoadMoreEnabled(): Boolean = false

    override fun isRefreshEnabled(): Boolean = false

    override fun onBeforeBindListeners() {
        this.inputEdit?.apply {
            setOnEditorActionListener { view, param, actionId -> onEditorAction(view, param, actionId) }
        }

        this.cancelView?.apply {
            setOnClickListener(object : SingleClickListener() {
                override fun singleClick(v: View?) {
                    this@PkPreparedStartSearchDialog.callback?.onClose()
                    this@PkPreparedStartSearchDialog.inputEdit?.let {
                        this@PkPreparedStartSearchDialog.hideKeyboard(it)
                    }
                    this@PkPreparedStartSearchDialog.dismiss()
                }
            })
        }

        // The dialog itself handles both row clicks and child-view clicks.
        this.adapter.onItemClickListener = this
        this.adapter.onItemChildClickListener = this
    }

    override fun onInitViews(view: View) {
        this.inputEdit = view.findViewById(R.id.input_edit)
        this.cancelView = view.findViewById(R.id.tv_cancel)
        view.findViewById<View>(R.id.iv_back).clickSkip(this::onBackClicked)
        view.findViewById<View>(R.id.iv_close).clickSkip(this::onCloseClicked)
    }

    override fun showRooms(rooms: List<HomeRoom?>?) {
        setData(rooms)
    }

    /**
     * Drops any pending posts on the main-thread handler and clears the callback before the base
     * teardown.
     */
    override fun onDestroyView() {
        this.handler.removeCallbacksAndMessages(null)
        this.callback = null
        super.onDestroyView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Skips when there is no data. The range check and getOrNull then drop stale positions and
        // null entries. For example, with 3 rooms, position 3 is outside 0 until 3 and is ignored.
        if (this.isDataEmpty()) {
            return
        }
        val data = (this.adapter as PkItemInfoAdapter).data!!
        if (data.isNotEmpty() && (position in 0 until data.size)) {
            val room = data.getOrNull(position) ?: return
            // The invite only happens if the user confirms the prompt, which names the room's
            // nick.
            this.dialogManager.showConfirm(
                this.getString(R.string.pk_prepared_start_invite_tips, room.nick),
                true) {
                this.inviteRoom(room)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (this.isDataEmpty()) {
            return
        }
        val data = (this.adapter as PkItemInfoAdapter).data!!
        if (data.isNotEmpty() && (position in 0 until data.size)) {
            val room = data.getOrNull(position) ?: return
            // Opens the profile of the uid carried by the tapped room. This path never invites or
            // dismisses.
            UserInfoActivity.start(this.mContext, room.uid)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PkPreparedStartSearchDialog = PkPreparedStartSearchDialog()
    }

}
