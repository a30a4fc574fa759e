/*
 * Shows last week's top three for each ranking in a single list without load-more. The data comes
 * from the presenter's getLastWeekRankList on first load, on page start and on reload, and
 * onGetLastWeekRankListResult places it in the list. Tapping an item's more text opens the full
 * ranking at the matching tab, and tapping an avatar opens that user's profile.
 */
package com.mivafen.mobile.ui.home.activity

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.presenter.rank.RankListPresenter
import com.mivafen.mobile.presenter.rankinglist.IRankingListView
import com.mivafen.mobile.ui.home.adpater.RankIntroductionAdapter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.rank.LastWeekInfo

import mvp.BindPresenter

@BindPresenter(RankListPresenter::class)
class RankIntroductionActivity : BaseMvpListActivity<RankIntroductionAdapter, IRankingListView, RankListPresenter>(),
    IRankingListView {
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun onBeforeListeners() {
        adapter.setOnItemChildClickListener(this)
    }

    override fun onLoadData() {
        mvpPresenter.getLastWeekRankList()
    }
    override fun onPageLoadStart() {
        mvpPresenter.getLastWeekRankList()
    }

    override fun onGetLastWeekRankListResult(rankList: List<LastWeekInfo>) {
        setData(rankList)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val id = view?.id
        // getOrNull means a click at a position outside the current data does nothing.
        val item = this.adapter.data.getOrNull(position)
        if (item != null) {
            if (id != null && id == R.id.user_rank_introduction_more_text_view) {
                // These are tab indices for RankContributeListActivity, with the lucky tab at index 3;
                // tabPositionOf moves glory and room one down when an audited version leaves it out.
                val tabPosition: Int = when {
                    item.isWealth -> 0
                    item.isCharm -> 1
                    item.isCall -> 2
                    item.isGlory -> RankContributeListActivity.tabPositionOf(9)
                    item.isRoom -> RankContributeListActivity.tabPositionOf(11)
                    else -> 3
                }
                RankContributeListActivity.start(this, tabPosition)
            } else if (!item.isGlory && item.rankVoList != null) {
                // Any other child view counts as the third place; tapping the level-2 image opens
                // the user in rankVoList[1], and a list too short for the index opens nothing.
                val itemPosition = when (id) {
                    R.id.user_rank_introduction_child_header_wear_level1_image_view -> 0
                    R.id.user_rank_introduction_child_header_wear_level2_image_view -> 1
                    else -> 2
                }
                val child = item.rankVoList.getOrNull(itemPosition)
                if (child != null) {
                    UserInfoActivity.start(this, child.uid)
                }
            }
        }
    }

    override fun onReloadData() {
        mvpPresenter.getLastWeekRankList()
    }

    override fun getTitleText(): String {
        return getString(R.string.current_week_s_top3)
    }

    override fun createAdapter(): RankIntroductionAdapter {
        return RankIntroductionAdapter()
    }
}
