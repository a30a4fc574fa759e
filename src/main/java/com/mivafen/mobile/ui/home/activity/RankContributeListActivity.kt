/*
 * Hosts the ranking lists in a swipeable pager, with a line-indicator tab bar above it. Tab titles
 * come from buildTabInfos and pages from the fragments getter; on an audited version each drops
 * one entry, the lucky title and the rank-type-6 page, both at index 3, so titles and pages stay
 * aligned by index. start passes the opening page index as an Intent extra, and tabPositionOf
 * turns a rank type into that index. Tab taps and swipes both drive the pager, and the toolbar's
 * right button opens the reward web page.
 */
package com.mivafen.mobile.ui.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.presenter.rank.RankListPresenter
import com.mivafen.mobile.presenter.rankinglist.IRankingListView
import com.mivafen.mobile.ui.home.adpater.LineTabNavigatorAdapter
import com.mivafen.mobile.ui.home.fragment.RankContributeGloryListFragment
import com.mivafen.mobile.ui.home.fragment.RankContributeListFragment
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_framework.coremanager.CoreManager

import app.adapters.RankPagerAdapter
import app.binding.RankContributeListActivityBinding
import mvp.BindPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

import kotlin.LazyThreadSafetyMode

@BindPresenter(RankListPresenter::class)
class RankContributeListActivity : BaseMvpActivity<IRankingListView, RankListPresenter>(), IRankingListView,
    LineTabNavigatorAdapter.OnTabClickListener {
    companion object RankContributeListLauncher {
        /**
         * defaultPosition is a page index, not a rank type; callers holding a rank type convert it
         * with tabPositionOf first.
         */
        fun start(context: Context, defaultPosition: Int = 0) {
            val starter = Intent(context, RankContributeListActivity::class.java)
            starter.putExtra("DEFAULT_POSITION", defaultPosition)
            context.startActivity(starter)
        }

        /**
         * Gives six titles, or five when checkAuditedVersion is true, in the same order as the
         * pages from the fragments getter, because tabs and pages are matched only by index.
         */
        private fun buildTabInfos(activity: RankContributeListActivity): ArrayList<TabInfo> {
            val tabInfos = ArrayList<TabInfo>()
            tabInfos.add(TabInfo(1, activity.getString(R.string.wealth)))
            tabInfos.add(TabInfo(2, activity.getString(R.string.charm)))
            tabInfos.add(TabInfo(3, activity.getString(R.string.s_1060_call)))
            if (!CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()) {
                tabInfos.add(TabInfo(4, activity.getString(R.string.s_1060_lucky)))
            }
            tabInfos.add(TabInfo(5, activity.getString(R.string.s_2020_glory)))
            tabInfos.add(TabInfo(6, activity.getString(R.string.s_2030_room)))
            return tabInfos
        }

        // Maps a rank type to its tab index
        fun tabPositionOf(rankType: Int): Int {
            return when (rankType) {
                2 -> {
                    0
                }

                1 -> {
                    1
                }

                5 -> {
                    2
                }

                6 -> {
                    3
                }

                // The lucky tab is left out for an audited version, which moves glory and room one down.
                9 -> {
                    if (CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()) 3 else 4
                }

                11 -> {
                    if (CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()) 4 else 5
                }

                else -> 0
            }
        }
    }

    private var defaultPosition = 0
    private lateinit var binding: RankContributeListActivityBinding
    /**
     * Built on the first read while empty, so it is never null once read: rank types 2, 1, 5, (6),
     * 9, 11 in that order give six pages, or five on an audited version.
     */
    private var fragments: List<Fragment>? = null
        get() {
            if (CollectionUtils.isEmpty(field)) {
                val fragments: MutableList<Fragment> = ArrayList(4)
                fragments.add(RankContributeListFragment.newInstance(2))
                fragments.add(RankContributeListFragment.newInstance(1))
                fragments.add(RankContributeListFragment.newInstance(5))
                if (!CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()) {
                    fragments.add(RankContributeListFragment.newInstance(6))
                }
                fragments.add(RankContributeGloryListFragment.newInstance(9))
                fragments.add(RankContributeListFragment.newInstance(11))
                field = fragments
            }
            return field
        }

    /**
     * Built once on first use with no locking; setupViews reads it on the main thread for both the
     * tab adapter and the page limit.
     */
    private val tabInfos: ArrayList<TabInfo> by lazy(LazyThreadSafetyMode.NONE) {
        buildTabInfos(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RankContributeListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra opens the first page.
        defaultPosition = intent.getIntExtra("DEFAULT_POSITION", 0)
        setupViews()
    }

    override fun blackStatusBar(): Boolean {
        return false
    }

    private fun setupViews() {
        back(binding.toolbar)
        binding.toolbar.setOnRightBtnClickListener(this@RankContributeListActivity::openRankReward)
        val commonNavigatorAdapter = LineTabNavigatorAdapter(tabInfos)
        commonNavigatorAdapter.setLineHeight(4f)
        commonNavigatorAdapter.setLineWidth(13f)
        commonNavigatorAdapter.setRoundRadius(2f)
        commonNavigatorAdapter.onTabClickListener = this
        commonNavigatorAdapter.setNormalColor(R.color.white_alpha_60)
        commonNavigatorAdapter.setIndicatorColor(R.color.white)
        commonNavigatorAdapter.setSelectedColor(R.color.white)
        commonNavigatorAdapter.typeface = Typeface.DEFAULT_BOLD
        commonNavigatorAdapter.setYOffset(2f)
        commonNavigatorAdapter.setTextSize(16)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = commonNavigatorAdapter
        commonNavigator.isAdjustMode = false
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.contentPager)
        // The non-null assertion holds because the getter fills the field before returning it.
        binding.contentPager.adapter = RankPagerAdapter(supportFragmentManager, this.fragments!!)
        // Passing false skips the scroll animation, so the screen opens straight on the chosen
        // page.
        binding.contentPager.setCurrentItem(defaultPosition, false)
        // A limit equal to the tab count keeps every page alive, so swiping between tabs does not
        // tear down pages that already loaded.
        binding.contentPager.offscreenPageLimit = tabInfos.size
    }

    private fun openRankReward(view: View) {
        CommonWebViewActivity.start(this, BaseUrl.RANK_REWARD)
    }

    /**
     * Called by the tab adapter when a tab is tapped; the pager jumps without animation, and
     * ViewPagerHelper keeps the indicator in step with it.
     */
    override fun onTabSelected(position: Int) {
        binding.contentPager.setCurrentItem(position, false)
    }
}
