/*
 * Lists invitation records for one friends type, with paging and a user-id search box in place of
 * pull-to-refresh. Every load calls the presenter's loadInvitationRecords with friendsType and the
 * current searchKey. Results come back through showInvitationList, which passes their rankList to
 * the list base class. Tapping a row opens that user's profile.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.binding.FragmentUserInvitePageFriendsBinding
import app.invitation.InvitationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.ui.me.presenter.InvitationPresenter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.me.user.adapter.UserInvitePageFriendsAdapter
import com.lxj.xpopup.util.KeyboardUtils
import com.pelridor.xchat_core.invitation.InvitationListResult
import mvp.BindPresenter

@BindPresenter(InvitationPresenter::class)
class UserInvitePageFriendsFragment :
    BaseMvpListFragment<UserInvitePageFriendsAdapter, InvitationView, InvitationPresenter>(),
    InvitationView, BaseQuickAdapter.OnItemClickListener {

    private var inviteType: Int = 0
    private var friendsType: Int = 0

    private lateinit var _binding: FragmentUserInvitePageFriendsBinding

    private var searchKey: String = ""

    /**
     * Pull-to-refresh is turned off, but searchUserId still shows the refresh spinner through
     * code.
     */
    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun showInvitationList(bean: InvitationListResult?) {
        showListData(bean?.rankList)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Reads this fragment's own adapter, not the parameter. getOrNull returns null for a
        // position out of range, so such a tap does nothing.
        val bean = this.adapter.data.getOrNull(position)
        bean?.let {
            UserInfoActivity.start(mContext, it.uid)
        }
    }

    override fun initListeners() {
        this.adapter.setOnItemClickListener(this)
        _binding.etUserId.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchUserId(textView.text.toString().trim())
            }
            // Returning false leaves the editor action unconsumed, so the system's default
            // handling still runs after the search starts.
            false
        }
    }

    private fun searchUserId(enableKeyword: String) {
        // Searching again with the current key does nothing. Because searchKey starts empty,
        // searching with a blank box after a previous search reloads with an empty key.
        if (searchKey == enableKeyword) return

        _binding.etUserId.run {
            clearFocus()
            KeyboardUtils.hideSoftInput(this)
        }

        searchKey = enableKeyword
        // Paging restarts at page 1. This presenter call leaves out the page argument that
        // fetchData, onReload and onLazyLoadData pass as currentPage.
        currentPage = 1
        swipeRefreshLayout.isRefreshing = true
        mvpPresenter.loadInvitationRecords(friendsType, searchKey)
    }


    override fun fetchData() {
        mvpPresenter.loadInvitationRecords(friendsType, searchKey, currentPage)
    }

    override fun onReload() {
        mvpPresenter.loadInvitationRecords(friendsType, searchKey, currentPage)
    }

    override fun createAdapter(): UserInvitePageFriendsAdapter {
        return UserInvitePageFriendsAdapter()
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentUserInvitePageFriendsBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadInvitationRecords(friendsType, searchKey, currentPage)
    }

    override fun onInitArguments(args: Bundle?) {
        // Each value falls back to 0 if the bundle or its key is missing.
        inviteType = args?.getInt("user_invite_type", 0) ?: 0
        friendsType = args?.getInt("user_invite_child_type", 0) ?: 0
    }

    companion object {

        /**
         * stateType goes under the invite-type key and friendsType under the child-type key, the
         * two keys that onInitArguments reads back.
         */
        fun newInstance(stateType: Int, friendsType: Int): UserInvitePageFriendsFragment {
            val fragment = UserInvitePageFriendsFragment()
            val args = Bundle()
            args.putInt("user_invite_type", stateType)
            args.putInt("user_invite_child_type", friendsType)
            fragment.arguments = args
            return fragment
        }
    }

}
