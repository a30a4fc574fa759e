/*
 * Hosts three mining rank pages in a ViewPager2 under a MagicIndicator tab strip. onCreateView
 * inflates the binding, then onViewCreated runs setupViews, which builds the tab adapter from the
 * lazy tabs list, attaches it through a CommonNavigator and gives the pager a RankPagerAdapter.
 * Tab clicks come back through onTabSelected and move the pager, so tab index and page index must
 * stay aligned: createTabs and createFragment both use 0 for today, 1 for yesterday and 2 for
 * weekly.
 */
package com.mivafen.mobile.room.mining.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.MiningRankGroupBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.adpater.LineTabNavigatorAdapter
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 *  榜单
 */
class MiningRankGroupFragment : BaseFragment(), LineTabNavigatorAdapter.OnTabClickListener {

    private lateinit var binding: MiningRankGroupBinding
    /**
     * Built on first access, which happens in setupViews; getString needs an attached fragment, so
     * reading it earlier would fail.
     */
    private val tabs: ArrayList<TabInfo> by lazy(LazyThreadSafetyMode.NONE) { createTabs() }

    /**
     * No layout resource is given here; onCreateView inflates the view through
     * MiningRankGroupBinding instead.
     */
    override fun getRootLayoutId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so setupViews and onTabSelected depend on this having run first.
        binding = MiningRankGroupBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val adapter = LineTabNavigatorAdapter(tabs)
        adapter.setLineHeight(4f)
        adapter.setLineWidth(20f)
        adapter.setOnTabClickListener(this)
        adapter.setNormalColor(R.color.white_alpha_60)
        adapter.setIndicatorColor(R.color.color_mining_tab)
        adapter.setSelectedColor(R.color.white)
        adapter.setTextSize(16)

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = adapter
        commonNavigator.isAdjustMode = true
        binding.indicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)

        // The child fragment manager and this fragment's lifecycle tie the three pages to this
        // fragment.
        val fragmentAdapter =
            RankPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = fragmentAdapter
        // Keeps one page alive on each side, so once the middle page is shown all three pages are
        // held.
        binding.viewPager.offscreenPageLimit = 1
    }

    private fun createTabs(): ArrayList<TabInfo> {
        return ArrayList<TabInfo>(3).apply {
            add(TabInfo(1, getString(R.string.s_1030_today)))
            add(TabInfo(2, getString(R.string.s_1030_yesterday)))
            add(TabInfo(3, getString(R.string.s_1030_weekly)))
        }
    }

    /**
     * Jumps straight to the page without smooth scrolling.
     */
    override fun onTabSelected(position: Int) {
        binding.viewPager.setCurrentItem(position, false)
    }

    private class RankPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(
        fragmentManager,
        lifecycle
    ) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> {
                    MiningRankItemFragment(position, RankType.YESTERDAY)
                }

                2 -> {
                    MiningRankItemFragment(position, RankType.WEEK)
                }

                else -> {
                    MiningRankItemFragment(position, RankType.TODAY)
                }
            }
        }

        override fun getItemCount(): Int = 3
    }
}
