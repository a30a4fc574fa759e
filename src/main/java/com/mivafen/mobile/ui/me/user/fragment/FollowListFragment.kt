/*
 * Shows a paged list of followed users, with optional search and an unfollow action. The fragment
 * creates FriendFollowFansVM in onCreate and collects its result and error flows. onLoadData then
 * asks the view model for the current page, either the full follow list or search results when a
 * keyword is set. Unfollowing starts with a confirmation dialog whose OK button calls IPraiseCore.
 * The outcome comes back through the CoreEvent methods, which close the dialog and, when the user
 * is matched, remove that row. That is why the fragment registers with CoreManager in onCreate and
 * unregisters in onDestroy.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseListFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.me.user.adapter.FollowListAdapter
import com.mivafen.mobile.ui.me.user.viewmodel.FriendFollowFansVM
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.user.bean.AttentionInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch

class FollowListFragment : BaseListFragment<AttentionInfo>(), InviteInfoView {

    private var viewModel: FriendFollowFansVM? = null
    /**
     * Empty means no search is active; onLoadData and setInviteCode both branch on this.
     */
    private var keyword: String = ""

    private fun confirmCancelFollow(uid: String) {
        // The callback gets the fragment so that it can close the dialog on cancel; after OK, the
        // dialog is closed by the CoreEvent handlers instead.
        dialogManager.showConfirmDialog(getString(R.string.ensure_cancel_attention), true, CancelPraiseCallback(uid, this@FollowListFragment))
    }

    private fun collectFlows() {
        // Both collectors are tied to the view lifecycle, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel?.attentionList?.collect { requestList ->
                    setData2(requestList)
                }
            }

            launch {
                viewModel?.errorFlow?.collect {
                    // Any error is shown as an empty page rather than keeping the previous rows.
                    setData2(emptyList())
                }
            }
        }
    }

    override fun getInviteCode(): String {
        return keyword
    }

    override fun onLoadData() {
        if (keyword.isNotEmpty())
            // The keyword and currentPage go together, so a search is paged the same way as the
            // full list.
            viewModel?.getFollowSearchList(currentPage, keyword)
        else
            viewModel?.getFollowList(currentPage)
    }

    override fun setInviteCode(s: String?) {
        if (keyword != s) {
            // Clearing the keyword only resets the list and sends no request from here; entering
            // "123" sets the keyword and requests at once, while "abc" changes nothing and the old
            // keyword stays.
            if (s.isNullOrEmpty()) {
                keyword = ""
                resetList()
            } else if (s.toLongOrNull() != null) {
                // a search starts only for keywords the parser accepts
                keyword = s
                resetList()
                requestData(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun createAdapter(): FollowListAdapter {
        val adapter = FollowListAdapter()
        adapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            val item = (baseQuickAdapter.data[position] ?: return@setOnItemClickListener) as AttentionInfo
            UserInfoActivity.start(mContext, item.uid)
        }
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val item = (baseQuickAdapter.data[position]) as AttentionInfo?
            item?.run {
                when (view.id) {
                    R.id.iv_avatar -> {
                        // With no room attached, tapping the avatar opens the profile; otherwise
                        // it enters the room the user is in.
                        if (userInRoom == null) {
                            UserInfoActivity.start(mContext, uid)
                        } else {
                            RoomEntryHelper.openRoomExtended(
                                mContext,
                                userInRoom!!.uid,
                                userInRoom!!.type,
                                userInRoom!!.avatar
                            )
                        }
                    }
                    R.id.tv_follow -> {
                        confirmCancelFollow(uid.toString())
                    }
                    R.id.tv_to_find -> {
                        // The find button does nothing for a user who is not in a room.
                        if (userInRoom != null) {
                            RoomEntryHelper.openRoomExtended(
                                mContext,
                                userInRoom!!.uid,
                                userInRoom!!.type,
                                userInRoom!!.avatar
                            )
                        }

                    }
                }
            }
        }
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreManager.addClient(this)
        viewModel = ViewModelProvider(this)[FriendFollowFansVM::class.java]
    }

    override fun onFindViews() {
        super.onFindViews()
        // Collection starts before the first request is sent.
        collectFlows()
        onLoadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreManager.removeClient(this)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(uid: String?, isSuccess: Boolean) {
        // The dialog stays open after OK until this event or the failure event arrives.
        dismissDialog()
        val data = adapter.data
        // Iterating over a copy lets rows be removed from adapter.data inside the loop; uid is
        // compared as a string because the event passes it as String.
        data.toList().forEach {
            if (uid == it.uid.toString()) {
                adapter.data.remove(it)
                adapter.notifyDataSetChanged()
                // The empty state appears only after the last remaining row is removed.
                if (adapter.data.isEmpty()) {
                    showNoData()
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraiseFaith(errorStr: String?, cancelUid: String) {
        dismissDialog()
        toast(errorStr)
    }

    class CancelPraiseCallback(private val uid: String, private val fragment: FollowListFragment) : DialogManager.ClickListener {
        override fun onCancel() {
            fragment.dismissDialog()
        }

        override fun onOk() {
            // No dialog is dismissed here; the result arrives later through onCanceledPraise or
            // onCanceledPraiseFaith.
            CoreManager.getCore(IPraiseCore::class.java)?.cancelPraise(uid, true)
        }
    }

    companion object {
        fun createFragment(): FollowListFragment {
            return FollowListFragment()
        }
    }
}
