/*
 * Shows the user's couple list in a centered dialog. MinePresenter.loadCoupleList fills it on the
 * first load, on reload and on page load, and load-more is off. Child clicks in a row are routed
 * by view id: tapping an avatar opens that user's profile, and tapping remove asks for
 * confirmation before calling sendCoupleRequest. The presenter's onCoupleRemoved callback then
 * drops the row, notifies removeListener and switches to the empty state once the list is empty.
 */
package com.mivafen.mobile.ui.me.user.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.me.user.adapter.CoupleListAdapter
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.couple.CoupleInfo
import com.pelridor.xchat_core.ext.loadImageRes
import com.pelridor.xchat_core.ext.release
import com.pelridor.xchat_framework.util.config.BasicConfig
import app.invitation.MineView
import mvp.BindPresenter

/**
 * description：弹窗 - cp列表
 */
@BindPresenter(MinePresenter::class)
class CoupleListDialog : BaseMvpListStatusDialogFragment<CoupleListAdapter, MineView, MinePresenter>(), MineView {

    private var titleBgView: AppCompatImageView? = null

    private var removeListener: CoupleRemoveListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_layout_couple_list

    override fun getGravity(): Int = Gravity.CENTER

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun setWindowSize(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun isLoadMoreEnabled(): Boolean = false

    override fun onStartLoading() {
        mvpPresenter.loadCoupleList()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugLinearLayoutManager(mContext)
    }

    /**
     * Makes this dialog the adapter's child-click listener, so avatar and remove taps arrive in
     * onItemChildClick.
     */
    override fun onBeforeBindListeners() {
        adapter.setOnItemChildClickListener(this)
    }

    override fun onInitViews(view: View) {
        titleBgView = view.findViewById<AppCompatImageView>(R.id.iv_title_bg).also {
            it.loadImageRes(R.mipmap.ic_couple_title_bg)
        }
    }

    override fun onCoupleListLoaded(list: List<CoupleInfo>?) {
        // The list may be null, and it is passed on together with the empty-list tip text.
        setDataWithMessage(list, getString(R.string.couple_list_empty_tips))
    }

    override fun onReload() {
        mvpPresenter.loadCoupleList()
    }

    override fun loadPage() {
        mvpPresenter.loadCoupleList()
    }

    override fun onDestroyView() {
        removeListener = null
        titleBgView.release()
        super.onDestroyView()
    }

    override fun createAdapter(): CoupleListAdapter = CoupleListAdapter()

    /**
     * The adapter parameter shadows the field, so the data is read from this.adapter. An index
     * outside the list is ignored; for example, with 3 rows and i = 3, element is null and nothing
     * happens.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
        val data = this.adapter.data
        // 越界或列表为空时不处理
        val element = if (data.isEmpty() || i < 0 || i >= data.size) null else data[i]
        element?.let { info ->
            handleItemClick(info, i, view?.id)
        }
    }

    /**
     * integer is the id of the clicked child view. A null id or any id other than the avatars and
     * remove does nothing.
     */
    private fun handleItemClick(info: CoupleInfo, i: Int, integer: Int?) {
        when (integer) {
            R.id.iv_owner_avatar, R.id.iv_couple_avatar -> {
                UserInfoActivity.start(mContext, info.requireValidUid())
            }
            R.id.tv_remove -> {
                showRemoveDialog(info, i)
            }
        }
    }

    private fun showRemoveDialog(info: CoupleInfo, i: Int) {
        val title = getString(R.string.remove_cp_title)
        // The partner's nick is formatted into the confirmation text.
        val msg = getString(R.string.remove_cp_content, info.requireValidNick())
        dialogManager.showOkCancelDialog(title, msg, BasicConfig.INSTANCE.appContext.resources.getString(R.string.ensure), BasicConfig.INSTANCE.appContext.resources.getString(R.string.cancel), true
        ) {
            // Closes the confirmation before sending the request. The row position goes along with
            // info so that it can come back in onCoupleRemoved.
            dialogManager.dismissDialog()
            mvpPresenter.sendCoupleRequest(info, i)
        }
    }

    override fun onCoupleRemoved(coupleInfo: CoupleInfo, i: Int) {
        val data = adapter.data
        // The list may have changed while the request was pending. The stored position is trusted
        // only if it is still in range and holds an equal item; otherwise indexOf finds the item
        // by equality. For example, if i = 2 but only 2 rows remain, indexOf is used, and a result
        // of -1 removes nothing.
        val index = if (i in data.indices && data[i] == coupleInfo) i else data.indexOf(coupleInfo)
        if (index >= 0) {
            adapter.remove(index)
        }
        // The listener is notified even when no row was found to remove.
        removeListener?.onRemoved(coupleInfo)
        // After the last row is removed, the empty tip replaces the list.
        if (CollectionUtils.isEmpty(adapter.data)) {
            showNoData(getString(R.string.couple_list_empty_tips))
        }
    }

    /**
     * As a fun interface, it can be supplied as a lambda.
     */
    fun interface CoupleRemoveListener {
        fun onRemoved(coupleInfo: CoupleInfo)
    }
}
