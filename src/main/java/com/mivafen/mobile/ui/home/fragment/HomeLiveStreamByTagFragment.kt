/*
 * Shows a two-column grid of live rooms for one tag and opens a room when a cell is tapped. The
 * tag id comes from the TAG_ID argument. Initial fetch, reload and lazy load all ask the presenter
 * for that tag at the base list's currentPage. Results come back through
 * onGetTagVideoRoomListResult into showListData.
 */
package com.mivafen.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.presenter.home.HomePresenter
import com.mivafen.mobile.presenter.home.IHomeView
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.ui.home.adpater.LiveStreamByTagAdapter
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.home.HomeRoom
import mvp.BindPresenter

@BindPresenter(HomePresenter::class)
class HomeLiveStreamByTagFragment :
    BaseMvpListFragment<LiveStreamByTagAdapter, IHomeView, HomePresenter>(),
    IHomeView,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * This is 0 when there is no bundle or no TAG_ID, and that 0 is still sent to the presenter.
     */
    private var tagId: Int = 0

    override fun initListeners() {
        adapter.setOnItemClickListener(this)
    }

    override fun onInitArguments(bundle: Bundle?) {
        tagId = bundle?.getInt("TAG_ID", 0) ?: 0
    }

    override fun createAdapter(): LiveStreamByTagAdapter {
        return LiveStreamByTagAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(
            mContext,
            2
        )
    }

    override fun setupViews() {
        // 6 dp of side padding, converted to pixels for the device.
        val dip2px = DensityUtils.dip2px(mContext, 6F)
        recyclerView.setPadding(dip2px, 0, dip2px, 0)
    }

    override fun fetchData() {
        getMvpPresenter().getTagVideoRoomList(tagId, currentPage)
    }

    override fun onReload() {
        getMvpPresenter().getTagVideoRoomList(tagId, currentPage)
    }

    override fun onGetTagVideoRoomListResult(resultData: List<HomeRoom>?) {
        showListData(resultData, getString(R.string.has_no_room))
    }

    companion object {}

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Returns early when the adapter reports it is empty, so no item lookup is made.
        if (isAdapterEmpty) {
            return
        }
        val item = this.adapter.data.get(position)
        // A null item is skipped. Otherwise the room's uid, type, avatar and game type go to
        // RoomEntryHelper.
        item?.let {
            RoomEntryHelper.enterRoom(mContext, it.getUid(), it.getType(), it.avatar, it.getGameType())
        }
    }

    override fun onLazyLoadData() {
        getMvpPresenter().getTagVideoRoomList(tagId, currentPage)
    }
}
