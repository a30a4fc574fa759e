/*
 * Hosts a two-tab screen: a magic indicator strip over a ViewPager2 that pages between
 * HomeDiscMainFragment and HomeDiscActivityFragment. The indicator and pager are kept in step both
 * ways: pager scroll and selection callbacks are forwarded to the indicator, and tab taps come
 * back through onTabSelected to move the pager. currentPage records the last selected page so that
 * a theme config event, which rebuilds the indicator's navigator, can reselect the right tab. On
 * setup the screen may also jump to a start tab chosen by the cached client configuration, and the
 * search icon and room-activity text open their own screens.
 */
package com.mivafen.mobile.ui.home.fragment.act

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentHomeDiscBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter
import com.mivafen.mobile.ui.search.SearchActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.mivafen.mobile.view.banner.RecyclerIdRegistry
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.initial.ThemeConfigInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class HomeDiscFragment : BaseFragment(), HomeIndicatorAdapter.OnTabSelectListener {

    /**
     * Bound from the root view on first use, so it must not be read before the fragment's view
     * exists.
     */
    private val binding: FragmentHomeDiscBinding by lazy { FragmentHomeDiscBinding.bind(requireView()) }
    /**
     * Both child pages are created once per host instance and handed to the pager adapter by
     * position.
     */
    private val mainFragment by lazy(LazyThreadSafetyMode.NONE) { HomeDiscMainFragment.newInstance() }
    private val activityFragment by lazy(LazyThreadSafetyMode.NONE) { HomeDiscActivityFragment.newInstance() }
    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * Updated from onPageSelected and read when the navigator is rebuilt.
     */
    private var currentPage: Int = 0
    /**
     * Order matters: index 0 is the discover page and index 1 the activity page, matching the
     * fragment positions put into the adapter.
     */
    private val tabs by lazy {
        listOf(
            TabInfo(1, getString(R.string.s_2040_str_discover)),
            TabInfo(2, getString(R.string.s_2040_str_activity))
        )
    }

    companion object {
        private val TAG = HomeDiscFragment::class.java.simpleName
        fun newInstance(): Fragment {
            return HomeDiscFragment()
        }

        fun getTag() = TAG
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_home_disc
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onFindViews() {
        super.onFindViews()
        fixTitleBar(binding.magicIndicator)
        // Gives ViewPager2's inner RecyclerView an id from RecyclerIdRegistry, only when one is
        // found.
        RecyclerIdRegistry.findRecyclerView(binding.viewPager)?.let { RecyclerIdRegistry.assignUniqueId(it) }
        val commonNavigator = createNavigator(CoreManager.getCore(IUserCore::class.java).themeConfigInfo)
        binding.magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // Draws dividers only between tab titles, not before the first or after the last.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // createFragment just reads this SparseArray, so both positions are filled before the
        // adapter is attached to the pager.
        pagerAdapter = TabPagerAdapter(requireActivity(), tabs).apply {
            fragments.put(0, mainFragment)
            fragments.put(1, activityFragment)
        }
        binding.viewPager.adapter = pagerAdapter
        // Keeps the neighbouring page alive; with two tabs, both pages stay created once visited.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.onPageScrolled(
                    position, positionOffset, positionOffsetPixels
                )
            }
            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                currentPage = position
            }
        })
        binding.searchIcon.clickSkip { openSearch() }

        binding.roomActivityText.clickSkip { openRoomActivity() }
        // The jump runs only when the cached flag asks for it, and is posted on the pager 100 ms
        // later instead of running inline.
        if (DemoCache.readShouldSwitchSubPageIndex()) {
            binding.viewPager.postDelayed({ applyStartPage() }, 100)
        }
    }


    /**
     * Builds a fresh navigator each call over the same tabs, with this fragment as tap listener
     * and the given theme applied.
     */
    private fun createNavigator(info: ThemeConfigInfo): CommonNavigator {
        val commonNavigator = CommonNavigator(requireContext())
        val adapter = HomeIndicatorAdapter(mContext, tabs, 0)
        adapter.setTabSelectListener(this)
        adapter.applyTheme(info)
        commonNavigator.adapter = adapter
        return commonNavigator
    }

    /**
     * A new navigator starts with its own selection, so the current page is reselected to match
     * the page already showing.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestThemeConfig(themeConfigInfo: ThemeConfigInfo) {
        val commonNavigator = createNavigator(themeConfigInfo)
        binding.magicIndicator.navigator = commonNavigator
        binding.magicIndicator.onPageSelected(currentPage)
    }

    // Switches to the tab matching the configured start landing page
    private fun applyStartPage() {
        val config = DemoCache.readClientConfigure()
        // With no cached config, -1 matches neither branch and the pager stays where it is.
        val startLandingPage = config?.startLandingPage ?: -1
        // For example, startLandingPage 6 sets currentItem 1, the activity tab; any value other
        // than 5 or 6 changes nothing.
        when (startLandingPage) {
            5 -> binding.viewPager.currentItem = 0
            6 -> binding.viewPager.currentItem = 1
        }
    }

    private fun openSearch() {
        // When the fragment is detached, context is null and no search screen is started.
        context?.let {
            SearchActivity.start(it)
        }
    }

    private fun openRoomActivity() {
        CommonWebViewActivity.start(context, BaseUrl.ROOM_ACTIVITY)
    }

    /**
     * Page count comes from the title list, so it has to match the positions filled in fragments.
     */
    class TabPagerAdapter(
        fm: FragmentActivity, private val mTitleList: List<TabInfo>
    ) :
        FragmentStateAdapter(fm) {
        val fragments = SparseArray<Fragment>()

        override fun getItemCount(): Int = mTitleList.size
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Moving the pager here fires onPageSelected, which updates both the indicator and
     * currentPage.
     */
    override fun onTabSelected(position: Int) {
        binding.viewPager.setCurrentItem(position)
    }
}
