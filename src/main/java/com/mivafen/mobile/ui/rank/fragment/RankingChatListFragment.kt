/*
 * Hosts a tab strip over a ViewPager with three RankingChatItemFragment pages, one per tab. type
 * and rankType are read lazily from the arguments and passed to every page, and each page gets its
 * own dataType of 1, 2 or 3 in tab order, matching the tab ids. initiate builds the navigator,
 * sets the pager adapter and binds the indicator to the pager, so swipes and tab clicks stay in
 * step.
 */
package com.mivafen.mobile.ui.rank.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.adapters.RankPagerAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpFragment
import com.mivafen.mobile.presenter.rankinglist.IRankingListView
import com.mivafen.mobile.presenter.rankinglist.RankingListPresenter
import com.mivafen.mobile.ui.home.adpater.TabIndicatorAdapter
import com.hi.dhl.binding.databind.FragmentDataBinding
import app.binding.FragmentRankingChatListBinding
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.ViewPagerHelper
import mvp.BindPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@BindPresenter(RankingListPresenter::class)
class RankingChatListFragment: BaseMvpFragment<IRankingListView, RankingListPresenter>(), IRankingListView, TabIndicatorAdapter.TabClickListener {
    private val _binding: FragmentRankingChatListBinding by FragmentDataBinding(FragmentRankingChatListBinding::class.java, this)

    private val type by lazy {
        readType()
    }
    private val rankType by lazy {
        readRankType()
    }

    /**
     * Built once, on first access, so the pager and refreshFragments work on the same page
     * instances.
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        createFragments()
    }
    private val tabs by lazy(LazyThreadSafetyMode.NONE) {
        createTabs()
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_ranking_chat_list

    override fun initiate() {
        val magicIndicator = _binding.magicIndicator
        val commonNavigator = CommonNavigator(mContext)

        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = TabIndicatorAdapter(requireContext(), tabs).apply {
            setOnTabClickListener(this@RankingChatListFragment)
        }

        magicIndicator.navigator = commonNavigator

        val viewPager = _binding.viewPager

        viewPager.adapter =
            RankPagerAdapter(childFragmentManager, fragments)
        // A limit equal to the page count keeps all three pages alive, so each keeps its list and
        // its pendingReload flag while off screen.
        viewPager.offscreenPageLimit = fragments.size
        ViewPagerHelper.bind(_binding.magicIndicator, _binding.viewPager)
    }

    /**
     * Page i gets dataType i, so page order matches the tab ids 1 to 3 built in createTabs.
     */
    private fun createFragments() = mutableListOf<Fragment>().apply {
        (1..3).map {
            add(RankingChatItemFragment.newInstance(type, rankType, it))
        }
    }

    /**
     * With arguments but no key the default is 1, and with no arguments at all the result is 0;
     * the one-argument newInstance stores no bundle_type, so readType returns 1 for fragments it
     * creates.
     */
    private fun readRankType() : Int  = arguments?.getInt("bundle_rank_type", 1) ?: 0

    private fun readType() : Int = arguments?.getInt("bundle_type", 1) ?: 0

    companion object {
        fun newInstance(rankType: Int): RankingChatListFragment {
            val fragment = RankingChatListFragment()
            val bundle = Bundle()
            bundle.putInt("bundle_rank_type", rankType)
            fragment.arguments = bundle
            return fragment
        }
        fun newInstance(type: Int, rankType: Int): RankingChatListFragment {
            val fragment = RankingChatListFragment()
            val bundle = Bundle()
            bundle.putInt("bundle_type", type)
            bundle.putInt("bundle_rank_type", rankType)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Tab ids and their order must stay aligned with the dataType that createFragments gives each
     * page.
     */
    private fun createTabs() = mutableListOf<TabInfo>().apply {
        add(TabInfo(1, getString(R.string.s_2035_daily)))
        add(TabInfo(2, getString(R.string.s_2035_weekly)))
        add(TabInfo(3, getString(R.string.s_2035_monthly)))
    }

    /**
     * The cast holds because createFragments adds only RankingChatItemFragment pages; only a page
     * that is visible and has a pending reload actually reloads.
     */
    fun refreshFragments() {
        fragments.forEach { fragment ->
            (fragment as RankingChatItemFragment).reloadIfPending()
        }
    }

    /**
     * Example: on the second tab currentItem is 1, so this returns 2, which is that page's
     * dataType.
     */
    fun getCurrentPage(): Int = _binding.viewPager.currentItem+1

    override fun onTabClick(position: Int) {
        // Switches the page with animation, and the ViewPagerHelper binding then moves the
        // indicator to match.
        _binding.viewPager.setCurrentItem(position, true)
    }
}
