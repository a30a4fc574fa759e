/*
 * Hosts a ranking screen whose tabs and pages depend on the rank type passed in the arguments.
 * onInitArguments stores rankType. The lazily built tab list and the cached page fragments both
 * derive from rankType, so they must be read after it is set. initiate builds the background, a
 * tab indicator linked to the ViewPager, and the rule entry. It then sizes the indicator from the
 * page count. A tab click moves the pager, and ViewPagerHelper keeps the indicator following page
 * changes. The open builder methods let subclasses supply other tabs and pages.
 */
package com.mivafen.mobile.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpFragment
import com.mivafen.mobile.presenter.rank.RankListPresenter
import mvp.BindPresenter
import com.mivafen.mobile.presenter.rankinglist.IRankingListView
import com.mivafen.mobile.ui.home.adpater.TabTitleAdapter
import com.mivafen.mobile.ui.home.adpater.TabTitleAdapter.OnTabClickListener
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.home.TabInfo
import app.binding.FragmentRankContributeListBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import kotlin.LazyThreadSafetyMode
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.adapters.RankPagerAdapter

@BindPresenter(RankListPresenter::class)
open class RankContributeListFragment : BaseMvpFragment<IRankingListView?, RankListPresenter?>(), IRankingListView, OnTabClickListener {

    companion object {
        fun newInstance(rankType: Int): RankContributeListFragment {
            return RankContributeListFragment().apply {
                arguments = Bundle().apply {
                    putInt("RANK_TYPE", rankType)
                }
            }
        }
    }

    private lateinit var binding: FragmentRankContributeListBinding
    var fragmentList: ArrayList<Fragment>? = null
    var rankType: Int = 0
    /**
     * Built once on first access, so it keeps whatever rankType was set at that moment.
     * Thread-safety is off, which limits it to use from a single thread.
     */
    private val tabInfoList: ArrayList<TabInfo> by lazy(LazyThreadSafetyMode.NONE) {
        createTabInfos()
    }

    private fun showRuleDialog(view: View) {
        // Rank type 5 shows one rule text and every other type shows the general rule text.
        val ruleText =
                if (rankType == 5) getString(R.string.s_1060__face_verification_must_be_completed)
                else getString(R.string.s_10601_luck_rank_rule)

        DialogManager(requireContext(), childFragmentManager).showDialog(
                getString(R.string.s_1060_rule),
                ruleText,
                getString(R.string.confirm),
                "",
                true
        ) { onRuleConfirm() }
    }

    private fun onRuleConfirm() {
    }

    /**
     * Builds the pages only when CollectionUtils reports the cached list as empty, so repeated
     * calls return the same fragments. When the rank type is 1, the page for day type 7 is added
     * first. The order must stay the same as in createTabInfos.
     */
    open fun getTabFragments(): ArrayList<Fragment> {
        if (CollectionUtils.isEmpty(fragmentList)) {
            val fragments = ArrayList<Fragment>()
            if (isHourlyRank()) {
                fragments.add(RankContributeListWealthItemFragment.newInstance(rankType, 7))
            }
            fragments.add(RankContributeListWealthItemFragment.newInstance(rankType, 1))
            fragments.add(RankContributeListWealthItemFragment.newInstance(rankType, 2))
            fragments.add(RankContributeListWealthItemFragment.newInstance(rankType, 3))
            fragmentList = fragments
        }
        return fragmentList!!
    }

    open fun createTabInfos(): ArrayList<TabInfo> {
        // Rank type 1 gets an extra leading hourly tab with id -1, giving 4 tabs against 3. By
        // position, tabs -1, 0, 1, 2 match pages with day types 7, 1, 2, 3.
        val size = if (rankType == 1) 4 else 3
        return ArrayList<TabInfo>(size).apply {
            if (rankType == 1) add(TabInfo(-1, getString(R.string.hourly)))
            add(TabInfo(0, getString(R.string.daily)))
            add(TabInfo(1, getString(R.string.weekly)))
            add(TabInfo(2, getString(R.string.totally)))
        }
    }

    protected fun getTabInfos(): ArrayList<TabInfo> {
        return tabInfoList
    }

    protected fun isHourlyRank(): Boolean {
        return rankType == 1
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_rank_contribute_list
    }

    override fun onTabSelected(index: Int) {
        binding.viewPager.setCurrentItem(index, true)
    }

    override fun initiate() {
        // Rank types without their own background, including 0, use the same image as type 2.
        val bgResId: Int = when (rankType) {
            1 -> R.mipmap.bg_rank_4
            2 -> R.mipmap.bg_rank_1
            5 -> R.mipmap.bg_rank_2
            6 -> R.mipmap.bg_rank_3
            9 -> R.mipmap.bg_rank_5
            11 -> R.mipmap.bg_rank_6
            else -> R.mipmap.bg_rank_1
        }
        binding.icon.setBackgroundResource(bgResId)

        binding.indicator.setNavigator(CommonNavigator(mContext).apply {
            setAdjustMode(true)
            // Adjust mode with this adapter draws one title per entry of getTabInfos, so the tab
            // count must equal the page count.
            setAdapter(TabTitleAdapter(mContext, getTabInfos()).apply {
                setTextSize(10f)
                setTabClickListener(this@RankContributeListFragment)
            })
        })
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
        binding.viewPager.setAdapter(RankPagerAdapter(childFragmentManager, getTabFragments()))
        // Setting the limit to the tab count keeps all pages alive, so switching tabs does not
        // recreate them.
        binding.viewPager.setOffscreenPageLimit(getTabInfos().size)
        // The rule entry is only shown for rank types 5 and 6
        binding.drawableText.isVisible = rankType == 5 || rankType == 6
        binding.drawableText.setOnClickListener { showRuleDialog(it) }
        val indicatorWidth = when {
            // The base page builder gives 3 or 4 pages, which means 307 dp. The 212 dp width is
            // only used when an override returns 2 pages.
            getTabFragments().size == 2 -> {
                212.dp2px()
            }
            else -> {
                307.dp2px()
            }
        }
        binding.indicator.layoutParams.width = indicatorWidth
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentRankContributeListBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onInitArguments(bundle: Bundle?) {
        // A missing bundle or key gives rank type 0, which gets 3 tabs and the default background.
        rankType = bundle?.getInt("RANK_TYPE", 0) ?: 0
    }
}
