/*
 * Backs a ViewPager2 with a fixed list of fragments, one page per list entry.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabFragmentAdapter(activity: FragmentActivity?, private val tabs: List<Fragment>) : FragmentStateAdapter(activity!!) {
    /**
     * Hands back the very fragment stored at this position, so the list order is the page order.
     */
    override fun createFragment(position: Int): Fragment {
        return tabs[position]
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}
