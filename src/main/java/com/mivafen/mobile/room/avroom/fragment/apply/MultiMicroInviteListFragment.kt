/*
 * Lists chat room members page by page and lets the viewer invite one onto a mic seat, either a
 * fixed seat given at creation or the first free one found. The target seat travels in the
 * fragment arguments under INVITE_MICRO_POSITION and is read back in onInitArguments, with -2
 * meaning no fixed seat. Pages are requested by offset and come back through
 * onRequestMemberListResult. Changes in invite state come back through
 * onInviteUserUpMicroStateChanged, which updates a single row.
 */
package com.mivafen.mobile.room.avroom.fragment.apply

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.room.avroom.adapter.multi.MultiRoomInviteAdapter
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.presenter.RoomInvitePresenter
import com.pelridor.xchat_core.room.view.IRoomInviteView
import mvp.BindPresenter

@BindPresenter(RoomInvitePresenter::class)
class MultiMicroInviteListFragment : BaseMvpListFragment<MultiRoomInviteAdapter, IRoomInviteView, RoomInvitePresenter>(), IRoomInviteView, BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        /**
         * The default of -2 selects free-seat mode, so callers with no target seat can omit the
         * argument.
         */
        fun newInstance(invitePosition: Int = -2): MultiMicroInviteListFragment {
            val fragment = MultiMicroInviteListFragment()
            val bundle = Bundle()
            bundle.putInt("INVITE_MICRO_POSITION", invitePosition)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * -2为自由麦
     */
    private var invitePosition = -2

    /**
     * The argument is an offset, not a page number: with 20 rows loaded, loading more asks from
     * 20, and a refresh restarts from 0.
     */
    override fun fetchPage(isRefresh: Boolean) {
        if (isRefresh) {
            mvpPresenter.requestChatMemberByPage(0)
        } else {
            mvpPresenter.requestChatMemberByPage(if (adapter == null || CollectionUtils.isEmpty(adapter.data)) 0 else adapter.data.size)
        }
    }

    override fun initListeners() {
        adapter.onItemChildClickListener = this
    }

    override fun createAdapter(): MultiRoomInviteAdapter =
        MultiRoomInviteAdapter()

    override fun onInitArguments(bundle: Bundle?) {
        // Reads the fragment's arguments rather than the bundle parameter; missing arguments or a
        // missing key both fall back to -2.
        invitePosition = arguments?.getInt("INVITE_MICRO_POSITION", -2)
            ?: -2
    }

    override fun onInviteUserUpMicroStateChanged(imChatRoomMember: IMChatRoomMember, position: Int) {
        // Returns without effect while there is no adapter.
        val adapter = adapter as MultiRoomInviteAdapter? ?: return
        adapter.refreshInvite(imChatRoomMember, position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isAdapterEmpty) {
            return
        }
        // Casts the clicked adapter parameter, not the field. A position outside 0 until size
        // gives null and the click is dropped.
        val list = (adapter as MultiRoomInviteAdapter).data
        val data = (if (list.isEmpty() || position < 0 || position >= list.size) null else list[position]) ?: return
        inviteMember(data, position)
    }

    override fun onLazyLoadData() {
        mvpPresenter.requestChatMemberByPage(0)
    }

    override fun onRequestMemberListResult(list: MutableList<IMChatRoomMember>?) {
        showListData(list, getString(R.string.invite_mic_no_people))
    }

    /**
     * 邀请用户连麦
     */
    private fun inviteMember(chatRoomMember: IMChatRoomMember, position: Int) {
        // Members already on a mic are refused with a toast before any seat is checked.
        if (AvRoomDataManager.get().isOnMic(chatRoomMember.account)) {
            toast(getString(R.string.user_already_on_micro))
            return
        }
        // Without current room info, no invite is sent and no message is shown.
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo?.let { it } ?: return
        //指定位置
        if (invitePosition != -2 && !AvRoomDataManager.get().isHaveMemberOnMultiVideoRoomMicroPosition(invitePosition)) {
            mvpPresenter.notifyUserOperator(chatRoomMember, invitePosition, currentRoomInfo, position)
            //自由麦
        } else {
            // Int.MIN_VALUE from the search means no free seat; it is mapped to null so the branch
            // below shows the no-empty-mic toast.
            val freePosition = AvRoomDataManager.get().findMultiMicroFreePosition().let {
                if (it == Int.MIN_VALUE) {
                    null
                } else it
            }
            if (freePosition != null) {
                mvpPresenter.notifyUserOperator(chatRoomMember, freePosition, currentRoomInfo, position)
            } else {
                toast(getString(R.string.no_empty_mic))
            }
        }
    }

}
