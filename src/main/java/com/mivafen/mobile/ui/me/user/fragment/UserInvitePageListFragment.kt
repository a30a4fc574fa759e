/*
 * Shows an invitation ranking list with no paging or refresh, plus the current user's own rank
 * entry. The two ints from newInstance come back through onInitArguments. The child type goes to
 * the presenter's loadInvitationList when the base class triggers lazy loading. The presenter
 * answers through showInvitationList. That method feeds the rank list to the adapter and the
 * result's me entry to the binding's rank layout, so onBindView must have run first. Tapping a row
 * opens UserInfoActivity for that row's uid.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.UserInviteListBinding
import app.invitation.InvitationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.ui.me.presenter.InvitationPresenter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.me.user.adapter.UserInvitePageListAdapter
import com.pelridor.xchat_core.invitation.InvitationListResult
import mvp.BindPresenter

@BindPresenter(InvitationPresenter::class)
class UserInvitePageListFragment :
    BaseMvpListFragment<UserInvitePageListAdapter, InvitationView, InvitationPresenter>(),
    InvitationView, BaseQuickAdapter.OnItemClickListener {

    companion object {
        /**
         * Both keys must match the ones onInitArguments reads back.
         */
        fun newInstance(type: Int, childType: Int): UserInvitePageListFragment {
            val fragment = UserInvitePageListFragment()
            val bundle = Bundle()
            bundle.putInt("user_invite_type", type)
            bundle.putInt("user_invite_child_type", childType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var inviteType: Int = 0
    private var inviteChildType: Int = 0

    private lateinit var binding: UserInviteListBinding

    override fun isLoadMoreEnabled() = false

    override fun isRefreshEnabled() = false

    override fun initListeners() {
        adapter.setOnItemClickListener(this)
    }

    override fun createAdapter() = UserInvitePageListAdapter()

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = UserInviteListBinding.inflateAndBind(inflater, container, false)

        return binding.root
    }

    override fun onInitArguments(bundle: Bundle?) {
        // A null bundle or a missing key leaves each type at 0.
        inviteType = bundle?.getInt("user_invite_type", 0) ?: 0
        inviteChildType = bundle?.getInt("user_invite_child_type", 0) ?: 0
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val list = (this.adapter as UserInvitePageListAdapter).data
        // A stale or out-of-range position gives null, so the tap is ignored rather than throwing.
        val item = if (list.isNotEmpty() && position >= 0 && position < list.size) list[position] else null
        if (item != null) {
            UserInfoActivity.start(mContext, item.uid)
        }
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadInvitationList(inviteChildType)
    }

    override fun showInvitationList(rankResult: InvitationListResult?) {
        // A null result passes null both to the list and to the rank layout.
        showListData(rankResult?.rankList)
        binding.inviteRankLayout.setupUserInviteRankLayout(rankResult?.me)
    }
}
