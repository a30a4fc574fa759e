/*
 * Shows a two-column grid of home live rooms fetched through HomePresenter's getHomeVideoRoomList
 * for currentPage. Lazy load, reload and refresh first tell the optional _delegate to refresh,
 * while fetchData only requests the page. The presenter returns rooms through
 * onLiveVideoRoomSucceed, which passes them to showListData. The adapter reports item clicks and
 * country selections back to this fragment.
 */
package com.mivafen.mobile.ui.home.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.presenter.home.HomePresenter
import com.mivafen.mobile.presenter.home.IHomeView
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.ui.home.activity.CountryAnchorActivity
import com.mivafen.mobile.ui.home.adpater.CountrySelectListener
import com.mivafen.mobile.ui.home.adpater.LiveStreamRecyclerAdapter
import com.mivafen.mobile.ui.home.dialog.RoomContinentsListDialog
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import mvp.BindPresenter

@BindPresenter(HomePresenter::class)
class HomePageLiveStreamFragment : BaseMvpListFragment<LiveStreamRecyclerAdapter, IHomeView, HomePresenter>(),
    IHomeView, BaseQuickAdapter.OnItemClickListener, CountrySelectListener {

    companion object

    /**
     * Optional owner callback; every use is null-safe, so an unset delegate just skips the refresh
     * notice.
     */
    var _delegate: HomePageLiveStreamFragmentDelegate? by WeakReferenceDelegate()

    override fun initListeners() {
        // Lets the adapter report country choices back through onCountrySelected.
        adapter._delegate = this
        adapter.setOnItemClickListener(this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(mContext, 2)
    }

    override fun createAdapter(): LiveStreamRecyclerAdapter {
        return LiveStreamRecyclerAdapter(lifecycle)
    }

    override fun setupViews() {
        // 6 dp of padding on the left and right only, none at top or bottom.
        val padding = DensityUtils.dp2px(mContext, 6.0f)
        recyclerView.setPadding(padding, 0, padding, 0)
    }

    override fun onReload() {
        _delegate?.onRefresh()
        mvpPresenter.getHomeVideoRoomList(currentPage)
    }

    override fun fetchData() {
        mvpPresenter.getHomeVideoRoomList(currentPage)
    }

    override fun onLazyLoadData() {
        _delegate?.onRefresh()
        // The access event is logged only on lazy load, not on reload or fetchData.
        FirebaseStatisticManager.logEvent("access_homepage")
        mvpPresenter.getHomeVideoRoomList(currentPage)
    }

    override fun onLiveVideoRoomSucceed(roomList: List<HomeRoom>) {
        // Hands the rooms to the base list together with the no-room text.
        showListData(roomList, getString(R.string.has_no_room))
    }

    override fun onRefresh() {
        _delegate?.onRefresh()
        // The delegate hears of the refresh before the base refresh runs.
        super.onRefresh()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (if (this.adapter.data.isEmpty() || position < 0 || position > this.adapter.data.size - 1) null else this.adapter ).let {
            val room = it?.data?.get(position)?.takeIf { it.itemType == 10 }

            if (room != null)
                RoomEntryHelper.openRoomWithCover(mContext, room.uid, room.type, room.avatar)
        }
    }

    override fun onCountrySelected(country: CountryInfo?) {
        // A chosen country opens its anchor screen, while null opens the continents dialog
        // instead.
        if (country != null) {
            CountryAnchorActivity.start(mContext, country)
        } else {
            showDialogFragment(RoomContinentsListDialog.newInstance(0))
        }
    }
}
