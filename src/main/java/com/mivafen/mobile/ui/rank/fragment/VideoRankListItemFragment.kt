/*
 * Shows one video ranking list and opens user profiles from it. newInstance packs type, dateType,
 * uid and queryUid into the arguments bundle, and onInitArguments reads them back under the same
 * keys, so the two must change together. Lazy loading, fetchData and reload all ask the presenter
 * for the list with dateType and queryUid, and there is no paging. The result goes straight to the
 * base list fragment, and taps on a row or on a top-three headwear view open the matching user's
 * profile.
 */
package com.mivafen.mobile.ui.rank.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.presenter.rankinglist.IRankingListView
import com.mivafen.mobile.presenter.rankinglist.RankingListPresenter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.rank.adapter.VideoRankListAdapter
import com.pelridor.xchat_core.rank.RoomRankInfo
import mvp.BindPresenter

@BindPresenter(RankingListPresenter::class)
class VideoRankListItemFragment :
    BaseMvpListFragment<VideoRankListAdapter, IRankingListView, RankingListPresenter>(),
    IRankingListView,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        fun newInstance(
            type: Int,
            dateType: Int,
            uid: Long,
            queryUid: Long
        ): VideoRankListItemFragment {
            return VideoRankListItemFragment().apply {
                val bundle = Bundle()
                bundle.putInt("type", type)
                bundle.putInt("dateType", dateType)
                bundle.putLong("uid", uid)
                bundle.putLong("queryUid", queryUid)
                arguments = bundle
            }
        }
    }

    private var uid: Long = 0
    private var queryUid: Long = 0
    private var type: Int = 0
    private var dateType: Int = 0

    override fun onReload() {
        getMvpPresenter().getVideoRankList(dateType, queryUid)
    }
    override fun fetchData() {
        getMvpPresenter().getVideoRankList(dateType, queryUid)
    }

    override fun createAdapter(): VideoRankListAdapter = VideoRankListAdapter()

    override fun onGetVideoRankListResult(rankInfos: List<RoomRankInfo>?) {
        showListData(rankInfos)
    }


    /**
     * 打开排行榜前三用户信息
     */
    private fun openTopUserInfo(
        headwearId: Int,
        spreadRankInfo: RoomRankInfo,
    ) {
        // firstInfo is null when topList is null or empty or when the view id is 0, and then every
        // branch below yields null and nothing opens.
        val firstInfo = spreadRankInfo.topList?.takeIf(List<RoomRankInfo>::isNotEmpty)
            ?.takeIf { headwearId != 0 }
        var info: RoomRankInfo? = null
        // The first headwear maps to index 0 and the second to index 1, and any other non-zero
        // view id falls to index 2, so a list of two entries gives null there.
        when (headwearId) {
            R.id.iv_first_headwear -> {
                // get(0) cannot go out of range because firstInfo is only non-null for a non-empty
                // list.
                info = firstInfo?.get(0)
            }

            R.id.iv_second_headwear -> {
                info = firstInfo?.getOrNull(1)
            }

            else -> {
                info = firstInfo?.getOrNull(2)
            }
        }
        if (info != null) {
            UserInfoActivity.start(mContext, info.ctrbUid)
        }
    }

    override fun onInitArguments(arguments: Bundle?) {
        uid = arguments?.getLong("uid", 0) ?: 0
        queryUid = arguments?.getLong("queryUid", 0) ?: 0
        type = arguments?.getInt("type", 0) ?: 0
        dateType = arguments?.getInt("dateType", 0) ?: 0
    }

    override fun initListeners() {
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The position is checked against the adapter's current data before reading, so a stale
        // position yields null instead of an exception.
        val rankInfo = this.adapter.takeIf { hasAdapterData() && (position in 0 until it.data.size) }?.data?.get(position)
        rankInfo?.let {
            // A null view passes id 0, which openTopUserInfo treats as having no target.
            openTopUserInfo(view?.id ?: 0, it)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val rankInfo =
            this.adapter.takeIf { hasAdapterData() && (position in 0 until it.data.size) }?.data?.get(position)
                ?.takeIf {
                    // A plain tap opens a profile only for rows whose itemType is 0, and other row
                    // types ignore it.
                    it.itemType == 0
                }
        rankInfo?.let {
            UserInfoActivity.start(mContext, it.ctrbUid)
        }
    }

    override fun onLazyLoadData() {
        onReload()
    }

    override fun isLoadMoreEnabled(): Boolean = false
}
