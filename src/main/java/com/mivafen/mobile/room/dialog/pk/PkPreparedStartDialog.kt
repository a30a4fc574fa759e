/*
 * Presents the bottom sheet from which a PK is started: random and friends matching buttons, a
 * rule link, an optional record button and a paged list of rooms fetched by PkViewPresenter.
 * onStartLoading, onReload and loadPage all call loadRooms with the current page. The presenter
 * answers through onRoomsLoaded, which hands the list to setData. Every user choice is forwarded
 * to the MatchAvatarDialog listener, and most choices close the sheet. onDismiss sends a final
 * onDismiss callback and then drops the listener.
 */
package com.mivafen.mobile.room.dialog.pk

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.mivafen.mobile.room.avroom.adapter.pk.PkItemInfoAdapter
import com.mivafen.mobile.room.avroom.fragment.pk.PKRecordDialog
import com.mivafen.mobile.room.presenter.video.PkViewPresenter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import click.SingleClickListener
import listener.MatchAvatarDialog
import pkview.PkView
import mvp.BindPresenter

/**
 * PK准备-开始弹框
 */
@BindPresenter(PkViewPresenter::class)
class PkPreparedStartDialog : BaseMvpListStatusDialogFragment<PkItemInfoAdapter, PkView, PkViewPresenter>(), PkView {
    companion object Factory {
        /**
         * 创建弹框实份
         *
         * @return 弹框实份
         */
        @JvmStatic
        fun newInstance(): PkPreparedStartDialog = PkPreparedStartDialog()
    }

    private var ruleText: AppCompatTextView? = null
    private var randomPkButton: DrawableTextView? = null
    private var friendsPkButton: DrawableTextView? = null
    private var recordButton: DrawableTextView? = null
    private var listener: MatchAvatarDialog? = null

    override fun getLayoutId(): Int = R.layout.dialog_layout_pk_prepared_start

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun setWindowSize(window: Window?) {
        window?.attributes?.apply { dimAmount = 0f }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStartLoading() {
        mvpPresenter.loadRooms(page)
    }

    override fun onBeforeBindListeners() {
        // Rule clicks leave the sheet open, unlike the two matching buttons below, which notify
        // the listener and then dismiss.
        ruleText?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                listener?.onRuleClick()
            }
        })
        randomPkButton?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                listener?.onRandomPk()
                dismiss()
            }
        })
        friendsPkButton?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                listener?.onFriendsPk()
                dismiss()
            }
        })
        recordButton?.clickSkip {
            showPkRecord()
        }
        // The dialog itself receives both row clicks and child-view clicks for the list.
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
    }

    override fun createAdapter(): PkItemInfoAdapter {
        return PkItemInfoAdapter()
    }

    override fun onInitViews(view: View) {
        ruleText = view.findViewById(R.id.tv_rule)
        randomPkButton = view.findViewById(R.id.tv_pk_random)
        friendsPkButton = view.findViewById(R.id.tv_pk_friends)
        recordButton = view.findViewById(R.id.tv_pk_record)
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // The record entry is offered only when the current room type is 3; a null room manager
        // hides it.
        recordButton?.visibility = if (AvRoomDataManager.get()?.getCurrentRoomType() == 3) View.VISIBLE else View.GONE
    }

    override fun onReload() {
        mvpPresenter.loadRooms(page)
    }

    override fun loadPage() {
        mvpPresenter.loadRooms(page)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Called before the listener is cleared, so the caller hears about closes from buttons,
        // the close icon or outside touches alike.
        listener?.onDismiss()
        listener = null
        super.onDismiss(dialog)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isDataEmpty()) return
        // this.adapter is the dialog's own list, not the parameter; positions outside its data
        // return without acting.
        val room = this.adapter.data.takeIf { it.isNotEmpty() && it.indices.contains(position) }?.get(position) ?: return
        when (view?.id) {
            R.id.tv_search -> {
                listener?.onSearch()
                dismiss()
            }
            // Inviting first asks for confirmation; onInvite and dismiss run inside the confirm
            // dialog's callback.
            R.id.tv_invite_pk -> {
                showInviteConfirm(room)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        if (isDataEmpty()) return
        val item = this.adapter.data.takeIf { it.isNotEmpty() && it.indices.contains(position) }?.get(position) ?: return
        // Rows of item type 1 are ignored; any other row opens UserInfoActivity with its uid.
        val uid = if (item.itemType != 1) item.uid else null
        uid?.let { UserInfoActivity.start(mContext, it) }
    }

    fun setListener(matchAvatarDialog: MatchAvatarDialog?) {
        listener = matchAvatarDialog
    }

    override fun onRoomsLoaded(list: ArrayList<HomeRoom>?) {
        setData(list)
    }

    private fun showPkRecord() {
        val childFragmentManager = childFragmentManager
        // Shown on the child fragment manager, so the record dialog is tied to this sheet's
        // fragment lifecycle.
        PKRecordDialog().run { show(childFragmentManager, "PKRecordDialog") }
    }

    private fun showInviteConfirm(room: HomeRoom) {
        dialogManager.showConfirmDialog(getString(R.string.pk_prepared_start_invite_tips, room.nick), true) {
            listener?.onInvite(room)
            dismiss()
        }
    }
}
