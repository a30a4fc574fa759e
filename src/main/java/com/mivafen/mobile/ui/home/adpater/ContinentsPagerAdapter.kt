/*
 * Serves a caller-built list of fragments to a FragmentPagerAdapter: the page position indexes
 * straight into the list, and the page count is the list size.
 */
package com.mivafen.mobile.ui.home.adpater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.mivafen.mobile.ui.home.fragment.ContinentsDetailInfoFragment

class ContinentsPagerAdapter(fm: FragmentManager, private val tabs: List<ContinentsDetailInfoFragment>) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return tabs[position]
    }

    override fun getCount(): Int {
        return tabs.size
    }
}
