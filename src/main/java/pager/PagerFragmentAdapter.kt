package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mivafen.mobile.ui.me.user.fragment.UserInvitePageFriendsFragment
import com.mivafen.mobile.ui.me.user.fragment.UserInvitePageListFragment

/**
 * The two pages (this period, all time) of one invite type: type 0 shows the invitation lists,
 * any other type the invited friends.
 */
class PagerFragmentAdapter(activity: FragmentActivity, private val inviteType: Int) : FragmentStateAdapter(activity) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = if (inviteType == 0) {
        UserInvitePageListFragment.newInstance(inviteType, position)
    } else {
        UserInvitePageFriendsFragment.newInstance(inviteType, position)
    }
}
