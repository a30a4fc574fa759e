/*
 * Hosts one RoomSelectBackgroundFragment page for each entry in tabs inside a ViewPager with a tab
 * indicator, and passes all pages the same selectedBackground LiveData. tabs must be assigned
 * before the view is created, because setupViews builds both the titles and the pages from it.
 * Mode 2 pages are collected in purchaseFragments and receive each list a mode 3 page loads
 * through its dataCallback, so they show data without fetching their own.
 */
package com.mivafen.mobile.room.avroom.fragment.audio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.adapters.RankPagerAdapter
import app.binding.FragmentRoomSelectBackgroundGroupBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.adpater.TabNavigatorAdapter
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import kotlin.LazyThreadSafetyMode
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RoomSelectBackgroundGroupFragment: BaseFragment(), TabNavigatorAdapter.OnTabClickListener {

    private lateinit var binding: FragmentRoomSelectBackgroundGroupBinding;

    var selectedBackground: MutableLiveData<ChatSelectBackgroundInfo>? = null

    /**
     * Built once on first read from tabs, so later changes to tabs do not change the titles; NONE
     * skips locking, so it must be read from one thread.
     */
    @get:JvmName("tabInfosLazy")
    private val tabInfos: List<TabInfo> by lazy(LazyThreadSafetyMode.NONE) {
        buildTabInfos()
    }

    /**
     * Holds the mode 2 pages built by createPageFragments; each call adds new instances without
     * removing earlier ones.
     */
    private var purchaseFragments: HashSet<RoomSelectBackgroundFragment> = HashSet()

    private fun createPageFragments(): List<Fragment> {
        // Example: for tabs of types 3 and 2, the type 3 page's lists are forwarded to the type 2
        // page.
        return tabs.mapIndexed { _, tab ->
            RoomSelectBackgroundFragment().apply {
                selectedBackground = this@RoomSelectBackgroundGroupFragment.selectedBackground
                mode = tab.type
                if (mode == 2) {
                    purchaseFragments.add(this)
                } else if (mode == 3) {
                    dataCallback = { data ->
                        dispatchData(data)
                    }
                }
            }
        }
    }
    private  fun dispatchData(data: List<ChatSelectBackgroundInfo>) {
        purchaseFragments.forEach {
            // Every mode 2 page gets the same unfiltered list and keeps only its status 2 items.
            it.onBackgroundListReturn(data)
        }
    }

    private fun getTabInfos(): List<TabInfo> {
        return tabInfos
    }

    private fun setupViews() {
        binding.indicator.apply {
            navigator = CommonNavigator(mContext).apply {
                isAdjustMode = true
                adapter = TabNavigatorAdapter(mContext, getTabInfos()).apply {
                    setTabClickListener(this@RoomSelectBackgroundGroupFragment)
                }
            }
        }
        binding.viewPager.apply {
            adapter = RankPagerAdapter(childFragmentManager, createPageFragments())
            // Keeps every page alive off screen, so a mode 2 page still exists to receive data
            // dispatched from the mode 3 page.
            offscreenPageLimit = getTabInfos().size
        }

        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }

    private fun buildTabInfos(): List<TabInfo> {
        // Example: tabs of type 3 "A" and type 2 "B" become TabInfo(0, "A") and TabInfo(1, "B");
        // the index, not the type, is the id.
        return tabs.mapIndexed { index, tab ->
            TabInfo(index, tab.title)
        }
    }

    /**
     * Empty by default, which gives no tabs and no pages.
     */
    var tabs: List<RoomBackgroundTab> = emptyList()

    override fun onTabClick(index: Int) {
        // The tab index matches the page index because titles and pages are both built from tabs
        // in the same order.
        binding.viewPager.setCurrentItem(index, true)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragmemtn_room_select_background_group;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRoomSelectBackgroundGroupBinding.bind(view)
        // binding must be set before setupViews reads it.
        setupViews()
    }
}
