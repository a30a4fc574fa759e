package com.mivafen.mobile.ui.me.user.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Position maps straight to an index in fragments, and each call builds a new page from that
 * entry, as the pager asks again for a page whose fragment it removed.
 */
class InvitePagerAdapter(fragment: Fragment, private val fragments: List<() -> Fragment>) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = fragments[position]()

    override fun getItemCount(): Int = fragments.size
}
