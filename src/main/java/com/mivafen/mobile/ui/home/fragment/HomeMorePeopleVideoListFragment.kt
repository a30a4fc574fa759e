/*
 * Shows a two-column staggered list of video rooms for one country code, paging through
 * VideoViewModel and handing each result to the base list through setData2. onFindViews reads the
 * current user's country code, starts collecting the view model's video and error flows, requests
 * the first page, then listens for selected-country events. Each video result is reshaped by
 * toRoomList into adapter rows, including a placeholder row and a recommendation row in some
 * cases. Item clicks open the room, and taps on a close icon drop that row locally.
 */
package com.mivafen.mobile.ui.home.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseListFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.home.adpater.MorePeopleVideoAdapter
import com.mivafen.mobile.ui.home.viewmodel.VideoViewModel
import com.mivafen.mobile.view.FixStaggeredGridLayoutManager
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.preview.PreviewLiveManage
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch

class HomeMorePeopleVideoListFragment : BaseListFragment<HomeRoom>() {

    companion object

    private val videoViewModel: VideoViewModel = VideoViewModel()
    /**
     * Filled in onFindViews from the current user's country info and replaced by selected-country
     * events; the empty default stays if the user or country is missing.
     */
    private var countryShort: String = ""

    override fun createAdapter(): MorePeopleVideoAdapter {
        return MorePeopleVideoAdapter().apply {
            // A row that is not a HomeRoom becomes null, which onRoomItemClick ignores.
            setOnItemClickListener { adapter, _, position -> onRoomItemClick(adapter.data[position] as? HomeRoom) }
            setOnItemChildClickListener { adapter, view, position -> onCloseItemClick(adapter, view, position) }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun getRootLayoutId() = R.layout.home_video_list_fragment

    override fun onLoadData() {
        // currentPage comes from the base list; the same country code is sent for every page.
        videoViewModel.getMorePeopleVideoList(countryShort, currentPage)
    }

    override fun onFindViews() {
        super.onFindViews()
        countryShort = CoreManager.getCore(IUserCore::class.java).currentUserInfo?.countryInfo?.countryShort ?: ""
        // Collectors start before the first load so its result reaches updateRooms; the country
        // observer is added last.
        collectViewModelFlows()
        onLoadData()
        observeCountryChange()
    }

    private fun collectViewModelFlows() {
        // Bound to the view lifecycle so both collectors end with the view; each flow gets its own
        // child launch because collect suspends and would block the other.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                videoViewModel.videoFlow.collect { result ->
                    updateRooms(toRoomList(result))
                }
            }
            launch {
                videoViewModel.errorFlow.collect {
                    // Any error replaces the page with an empty list.
                    updateRooms(emptyList())
                }
            }
        }
    }

    fun refreshAndReload() {
        // Jumps to the top before reloading so the refreshed first page is in view.
        recyclerView?.scrollToPosition(0)
        onReloadData()
    }

    private fun toRoomList(result: VideoInfoWrap?): List<HomeRoom> {
        val items = mutableListOf<HomeRoom>()

        // An empty first page yields a placeholder row of itemType 3 plus, if recommendations
        // exist, one recommendation row, and returns early. Example: page 1, no rooms, two
        // recommendations gives [type 3 row, recommendation row].
        if (result?.roomList?.isEmpty() == true && currentPage == 1) {
            items.add(HomeRoom().apply { itemType = 3 })
            if (result.isNotNull()) {
                if (!result!!.recommendList.isNullOrEmpty()) {
                    items.add(HomeRoom().apply {
                        itemType = MorePeopleVideoAdapter.TYPE_RECOMMEND_LIST
                        setRecommendVideoRoomList(result.recommendList)
                    })
                }
            }
            return items
        }

        // Otherwise the rooms are appended, and a recommendation row follows only while the
        // adapter still holds fewer than 4 rows before this update. Example: adapter holds 2 rows,
        // 5 rooms arrive with recommendations, giving 6 items; a null result gives an empty list.
        if (result != null) {
            items.addAll(result.roomList)
            val recommendList = result.recommendList
            if (!recommendList.isNullOrEmpty() && adapter.isNotNull() && adapter.data.size < 4) {
                items.add(HomeRoom().apply {
                    itemType = MorePeopleVideoAdapter.TYPE_RECOMMEND_LIST
                    setRecommendVideoRoomList(result.recommendList)
                })
            }
        }
        return items
    }

    private fun updateRooms(list: List<HomeRoom>) {
        setData2(list)
    }

    private fun onRoomItemClick(item: HomeRoom?) {
        val dataBean = item ?: return
        // Stops any live preview for this room before opening it.
        PreviewLiveManage.getInstance().stop(dataBean)
        RoomEntryHelper.openRoomWithCover(mContext, dataBean.uid, dataBean.roomType, dataBean.avatar)
    }

    private fun onCloseItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the close icon removes a row, and it does so from the adapter data alone, notifying
        // just that position without reloading.
        if (view.id == R.id.iv_close) {
            adapter.data.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
    }

    private fun observeCountryChange() {
        observe<CountryInfo>("KEY_SELECTED_COUNTRY_CHANGE") { c ->
            if (!isVisible) return@observe
            if (c.type == 2) {
                this.countryShort = c.countryShort
                onRefresh()
            }
        }
    }
}
