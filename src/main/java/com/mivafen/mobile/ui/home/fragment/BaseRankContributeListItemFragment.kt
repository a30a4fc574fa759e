/*
 * Base class for non-paged rank lists loaded through RankListPresenter, using a rank type and a
 * day type read from the arguments. The lazy load, onReload, fetchData and refreshList all end in
 * loadRankList, which subclasses may override. Tapping a row opens that user's room when its
 * room-open flag is set, and otherwise opens their profile.
 */
package com.mivafen.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.presenter.rank.RankListPresenter
import com.mivafen.mobile.presenter.rankinglist.IRankingListView
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.home.adpater.RankListItemAdapter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity

abstract class BaseRankContributeListItemFragment : BaseMvpListFragment<RankListItemAdapter, IRankingListView,
        RankListPresenter>(), IRankingListView, BaseQuickAdapter.OnItemClickListener {

    protected var rankType: Int = 0
        private set
    protected var rankDayType: Int = 0

    public override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun initListeners() {
        adapter.setOnItemClickListener(this)
    }

    override fun onReload() {
        onLazyLoadData()
    }

    override fun fetchData() {
        onLazyLoadData()
    }

    override fun createAdapter(): RankListItemAdapter {
        return RankListItemAdapter(rankType)
    }

    override fun onInitArguments(bundle: Bundle?) {
        bundle?.run {
            // Both values default to 0 when the key or the whole bundle is missing.
            rankType = getInt(RANK_TYPE, 0)
            rankDayType = getInt(RANK_DAY_TYPE, 0)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isAdapterEmpty())
            return
        // Rows in rank type 9 open nothing when tapped.
        if (rankType == 9)
            return

        val info = this.adapter.data[position]
        // Null entries in the adapter data are ignored.
        if (info == null) {
            return
        }
        val context = mContext
        if (info.isRoomOpenFlag) {
            RoomEntryHelper.openRoom(context, info.uid, info.livingRoomType, info.avatar)
        } else {
            UserInfoActivity.start(context, info.uid)
        }
    }

    override fun onLazyLoadData() {
        loadRankList()
    }

    open fun loadRankList() {
        getMvpPresenter().getRankList(rankType, rankDayType)
    }

    open fun refreshList() {
        // Shows the refresh spinner and resets the page to 1 before loading again.
        swipeRefreshLayout.isRefreshing = true
        setCurrentPage(1)
        loadRankList()
    }

    companion object {
        const val RANK_TYPE = "RANK_TYPE"
        const val RANK_DAY_TYPE = "RANK_DAY_TYPE"
    }
}
