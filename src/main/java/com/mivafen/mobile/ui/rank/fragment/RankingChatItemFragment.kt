/*
 * Shows one page of the room contribution ranking, fetched through the presenter for the type,
 * rankType and dataType read from the arguments. The first lazy load, a reload and a fetch all
 * send the same request, and the result comes back through onGetAudioRoomRankingListResult into
 * the base list display. A ranking-cycle change arrives as a core event: it updates type, then
 * either reloads at once or sets pendingReload, which reloadIfPending clears when the page is
 * visible.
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
import com.mivafen.mobile.ui.rank.adapter.RankingAdapter
import com.mivafen.mobile.utils.AppCoreClient
import com.pelridor.xchat_core.bean.RankingItemInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import mvp.BindPresenter

@BindPresenter(RankingListPresenter::class)
class RankingChatItemFragment : BaseMvpListFragment<RankingAdapter, IRankingListView, RankingListPresenter>(),
        IRankingListView, BaseQuickAdapter.OnItemClickListener {

    private var type: Int = 0
    private var rankType: Int = 0
    private var dataType: Int = 0
    /**
     * Set when a cycle change names a different rank or data type; cleared when a reload starts.
     */
    private var pendingReload: Boolean = false

    override fun isLoadMoreEnabled(): Boolean = false

    override fun initListeners() {
        adapter.setOnItemClickListener(this)
    }

    override fun onReload() {
        mvpPresenter.getRoomRankingList(type, rankType, dataType)
    }

    override fun fetchData() {
        mvpPresenter.getRoomRankingList(type, rankType, dataType)
    }

    fun reloadIfPending() {
        // Reloads only when the adapter exists, a reload is pending and the page is visible;
        // otherwise the flag stays set for a later call.
        if (adapter == null || !pendingReload || !userVisibleHint) return
        pendingReload = false
        adapter.setNewData(null)
        onReloadData()
    }

    override fun createAdapter(): RankingAdapter {
        return RankingAdapter(rankType)
    }

    // 获取贡献榜
    override fun onGetAudioRoomRankingListResult(list: List<RankingItemInfo>?) {
        super.showListData(list, getString(R.string.have_no_people_send_gift), R.mipmap.icon_gift_top_empty)
    }

    override fun onInitArguments(bundle: Bundle?) {
        // Defaults when a key is absent: type 1, rankType 0, dataType 0.
        type = bundle?.getInt("bundle_type", 1) ?: 1
        rankType = bundle?.getInt("bundle_rank_type", 0) ?: 0
        dataType = bundle?.getInt("bundle_data_type", 0) ?: 0
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val data = this.adapter.data
        // Reads the adapter's own list, not the callback argument, and bounds-checks position, so
        // a click after the list was cleared does nothing.
        if (data.isEmpty() || position < 0 || position >= data.size) return
        val info = data[position] ?: return
        UserInfoActivity.start(mContext, info.ctrbUid)
    }

    override fun onLazyLoadData() {
        mvpPresenter.getRoomRankingList(type, rankType, dataType)
    }

    @CoreEvent(coreClientClass = AppCoreClient::class)
    fun onRoomRankCycleChanged(newType: Int, newRankType: Int, newDataType: Int) {
        type = newType
        // Example: a page with rankType 0 and dataType 1 that receives (5, 0, 1) reloads now,
        // while pages with dataType 2 or 3 only set pendingReload; every page takes the new type,
        // but rankType and dataType never change here.
        if (newRankType == rankType && newDataType == dataType) {
            pendingReload = false
            adapter.setNewData(null)
            onReloadData()
            return
        }
        pendingReload = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) reloadIfPending()
    }

    companion object {
        fun newInstance(type: Int, rankType: Int, dataType: Int): RankingChatItemFragment {
            val fragment = RankingChatItemFragment()
            val bundle = Bundle()
            bundle.putInt("bundle_type", type)
            bundle.putInt("bundle_rank_type", rankType)
            bundle.putInt("bundle_data_type", dataType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
