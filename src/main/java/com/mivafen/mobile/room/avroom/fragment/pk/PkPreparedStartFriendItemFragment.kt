/*
 * Shows a paged list of rooms for choosing a PK opponent and asks for confirmation before handing
 * the chosen room to an invite listener. The boolean read in onInitArguments is sent with the
 * current page on every load, and the loaded rooms come back through showRoomList. The host sets
 * the listener, which is cleared when the view is destroyed.
 */
package com.mivafen.mobile.room.avroom.fragment.pk

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.room.avroom.adapter.pk.PkItemInfoAdapter
import com.mivafen.mobile.room.presenter.video.PkViewPresenter
import com.pelridor.xchat_core.home.HomeRoom
import pkview.PkView
import listener.MatchAvatarDialog
import mvp.BindPresenter

@BindPresenter(PkViewPresenter::class)
class PkPreparedStartFriendItemFragment :
    BaseMvpListFragment<PkItemInfoAdapter, PkView, PkViewPresenter>(),
    PkView,
    BaseQuickAdapter.OnItemChildClickListener {
    companion object {
        const val PAGE_SIZE = 8

        /**
         * The flag is stored under FRIEND_TYPE, and onInitArguments reads it back as false when it
         * is missing.
         */
        fun newInstance(manager: Boolean): PkPreparedStartFriendItemFragment {
            return PkPreparedStartFriendItemFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("FRIEND_TYPE", manager)
                }
            }
        }
    }

    private var friendType: Boolean = false
    private var inviteListener: MatchAvatarDialog? = null

    override fun initListeners() {
        adapter.setOnItemChildClickListener(this)
    }

    /**
     * Empty data or an out-of-range position ends the method early. Only a tap on the invite view
     * leads to a dialog. For example, tapping invite at position 2 of five rooms builds a one-item
     * list holding room 2 and asks about its nick, while any other child view leaves nothing to
     * show.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isAdapterEmpty()) {
            return
        }
        var data: List<HomeRoom>? = this.adapter.data!!
        if (data.isNullOrEmpty()) {
            return
        }
        if (position < 0 || position >= data.size) {
            return
        }
        if (view?.id == R.id.tv_invite_pk) {
            // If the item at that position is null, data becomes null and no dialog appears.
            data = data[position]?.let { mutableListOf<HomeRoom>(it) }
        } else {
            data = null
        }
        (data?.get(0))?.let {
            getDialogManager().showOkCancelDialog(
                getString(R.string.pk_prepared_start_invite_tips, it.nick),
                false,
            ) {
                // The listener is read when OK is pressed, so the call is skipped if the view was
                // destroyed in between.
                inviteListener?.onInvite(it)
            }
        }
    }

    override fun createAdapter(): PkItemInfoAdapter {
        return PkItemInfoAdapter()
    }

    override fun onDestroyView() {
        // The host listener is dropped before super so this fragment holds no reference to it
        // after its view is gone.
        inviteListener = null
        super.onDestroyView()
    }

    override fun onInitArguments(arguments: Bundle?) {
        this.friendType = arguments?.getBoolean("FRIEND_TYPE", false) ?: false
    }

    /**
     * Lazy load, reload and fetch all request the current page with the same flag.
     */
    override fun onLazyLoadData() {
        getMvpPresenter().loadRoomList(getCurrentPage(), friendType)
    }

    override fun onReload() {
        mvpPresenter.loadRoomList(getCurrentPage(), friendType)
    }

    override fun fetchData() {
        mvpPresenter.loadRoomList(getCurrentPage(), friendType)
    }

    override fun showRoomList(list: MutableList<HomeRoom>?) {
        showListData(list)
    }

    fun setInviteListener(listener: MatchAvatarDialog?) {
        inviteListener = listener
    }
}
