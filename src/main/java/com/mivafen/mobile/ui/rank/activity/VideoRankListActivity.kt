/*
 * Shows a video ranking for three periods, each in its own fragment page, under a tab strip. The
 * start intent carries uid and queryUid, and parseIntent copies them into fields. The fragment
 * list is built lazily on first use in initViews and passes both values to every page, so
 * parseIntent has to run first. Tab clicks come back through onTabClick to switch pages, and
 * ViewPagerHelper moves the indicator as the pager scrolls. launch writes the extras this class
 * reads.
 */
package com.mivafen.mobile.ui.rank.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.adapters.FragmentPagerTabAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.presenter.rankinglist.IRankingListView
import com.mivafen.mobile.presenter.rankinglist.RankingListPresenter
import com.mivafen.mobile.ui.rank.fragment.VideoRankListItemFragment
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager
import com.qualerix.androidx.widget.AppToolBar
import com.pelridor.xchat_core.home.TabInfo
import com.mivafen.mobile.ui.home.adpater.TabNavigatorAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import mvp.BindPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Video排行榜
 */
@BindPresenter(RankingListPresenter::class)
class VideoRankListActivity : BaseMvpActivity<IRankingListView, RankingListPresenter>(), IRankingListView
    , TabNavigatorAdapter.OnTabClickListener {

    private var toolbar: AppToolBar? = null

    private var indicator: MagicIndicator? = null
    private var viewPager: RtlViewPager? = null

    // Both fields stay 0 when the extra is missing.
    private var uid: Long = 0L
    private var queryUid: Long = 0L

    // These lazy lists are unsynchronised and are touched only from onCreate. Tab ids 1, 2 and 3
    // line up with each fragment's second argument, so page 0 is daily, page 1 weekly and page 2
    // total.
    private val tabInfos by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<TabInfo>(3)
            .apply {
                add(TabInfo(1, getString(R.string.daily)))
                add(TabInfo(2, getString(R.string.weekly)))
                add(TabInfo(3, getString(R.string.totally)))
            }
    }
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Fragment>(3)
            .apply {
                // uid and queryUid are read only once, at first access; changing them later does
                // not reach these pages.
                add(VideoRankListItemFragment.newInstance(1, 1, uid, queryUid))
                add(VideoRankListItemFragment.newInstance(1, 2, uid, queryUid))
                add(VideoRankListItemFragment.newInstance(1, 3, uid, queryUid))
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_rank_list)
        // Must run before initViews, which triggers the fragments lazy block.
        parseIntent()
        initViews()
    }

    private fun parseIntent() {
        intent?.run {
            uid = getLongExtra("uid", 0)
        }
        intent?.run {
            queryUid = getLongExtra("queryUid", 0)
        }
    }

    override fun blackStatusBar(): Boolean = false

    private fun initViews() {
        val commonNavigator = CommonNavigator(this)
        val adapter = TabNavigatorAdapter(this, tabInfos)
        adapter.setTabClickListener(this)
        commonNavigator.adapter = adapter
        // Adjust mode spreads the three tabs across the full width.
        commonNavigator.isAdjustMode = true
        indicator = findViewById(R.id.indicator)
        indicator!!.navigator = commonNavigator

        viewPager = findViewById(R.id.viewpager)
        viewPager!!.adapter = FragmentPagerTabAdapter(supportFragmentManager, fragments)
        // A limit equal to the tab count keeps all three pages in memory, so switching tabs does
        // not rebuild them.
        viewPager!!.offscreenPageLimit = tabInfos.size

        commonNavigator.titleContainer?.showDividers = 2
        // Links the indicator position to pager scrolling; tab taps are handled separately through
        // onTabClick.
        ViewPagerHelper.bind(indicator, viewPager)

        toolbar = findViewById(R.id.toolbar)
        back(toolbar!!)
    }

    override fun onTabClick(position: Int) {
        viewPager?.currentItem = position
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, uid: Long, queryUid: Long) {
            val intent = Intent(context, VideoRankListActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("queryUid", queryUid)
            context.startActivity(intent)
        }
    }
}
