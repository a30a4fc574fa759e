package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mivafen.mobile.ui.me.user.fragment.UserInvitePageFragment

/** The two pages of the invitation screen: the invitation list (0) and the invited friends (1). */
class InvitePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = UserInvitePageFragment.newInstance(position)
}
