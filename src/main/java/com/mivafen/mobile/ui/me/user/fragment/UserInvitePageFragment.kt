/*
 * Builds a two-tab screen whose labels, indicator colors and page content depend on the invite
 * type in its arguments. newInstance stores the type under "user_invite_type", and onInitArguments
 * reads it back. initiate then sets up a MagicIndicator navigator and a ViewPager adapter and
 * binds the two together, so that swipes move the indicator. Tab clicks arrive at onTabClick,
 * which switches the page. Both initiate and onTabClick read _binding, so onBindView must run
 * before either of them.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.FragmentUserInvitePageBinding
import app.invitation.InvitationView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpFragment
import com.mivafen.mobile.ui.home.adpater.TabNavigatorAdapter
import com.mivafen.mobile.ui.me.presenter.InvitationPresenter
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.ViewPagerHelper
import pager.PagerFragmentAdapter
import mvp.BindPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@BindPresenter(InvitationPresenter::class)
class UserInvitePageFragment : BaseMvpFragment<InvitationView, InvitationPresenter>(),
    InvitationView, TabNavigatorAdapter.OnTabClickListener {

    private var inviteType: Int = 0

    private lateinit var _binding: FragmentUserInvitePageBinding

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_user_invite_page
    }

    override fun onInitArguments(args: Bundle?) {
        // If the bundle or the key is missing, the type falls back to 0.
        inviteType = args?.getInt("user_invite_type", 0) ?: 0
    }

    override fun onTabClick(index: Int) {
        _binding.viewPager.currentItem = index
    }

    override fun initiate() {
        // Type 0 picks the moon and assemble labels, and any other value picks the this_month and
        // total_invites labels. The tab ids are 0 and 1, matching the pager positions.
        val tabs = listOf(
            TabInfo(0, getString(if (inviteType == 0) R.string.moon else R.string.this_month)),
            TabInfo(1, getString(if (inviteType == 0) R.string.assemble else R.string.total_invites))
        )

        _binding.magicIndicator.apply {
            navigator = CommonNavigator(mContext).also {
                it.isAdjustMode = true
                // The adapter sends tab clicks back to this fragment's onTabClick, which sets the
                // pager's current item to the clicked index.
                it.adapter = TabNavigatorAdapter(mContext, tabs).also { adapter ->
                    adapter.setTabClickListener(this@UserInvitePageFragment)
                    adapter.getIndicator().apply {
                        // The colors follow the same rule as the labels, type 0 against any other
                        // value. refresh is called after both colors are set.
                        normalColor = ContextCompat.getColor(
                            mContext,
                            if (inviteType == 0) R.color.color_ff5800fe else R.color.color_ffe406bc
                        )
                        selectedColor = ContextCompat.getColor(
                            mContext,
                            if (inviteType == 0) R.color.color_ffec00fc else R.color.color_ffe3128b
                        )
                        refresh()
                    }
                }
            }
        }

        _binding.viewPager.run {
            // The page set depends on the invite type. requireActivity throws if the fragment is
            // not attached to an activity at this point.
            adapter = PagerFragmentAdapter(requireActivity(), inviteType)
        }

        ViewPagerHelper.bind(_binding.magicIndicator, _binding.viewPager)
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentUserInvitePageBinding.inflate(inflater, container, false)
        return _binding.root
    }

    companion object {

        fun newInstance(type: Int): UserInvitePageFragment {
            val fragment = UserInvitePageFragment()
            val args = Bundle()
            args.putInt("user_invite_type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
