/*
 * Shows followed rooms on the home screen as a two-column grid, on top of a list base class that
 * handles paging and the empty state. Lazy loading, fetching and reloading all ask the presenter
 * for the current page, and the presenter's success callback passes the rooms to showListData
 * along with a no-room message. Tapping an item opens a room or a user profile depending on its
 * item type, and the close button on an item removes that row.
 */
package com.mivafen.mobile.ui.home.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.presenter.home.HomePresenter
import com.mivafen.mobile.presenter.home.IHomeView
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.ui.home.adpater.HomeAttentionMainAdapter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.message.activity.AttentionListActivity
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.constant.Constants
import com.pelridor.xchat_core.home.HomeRoom
import mvp.BindPresenter

@BindPresenter(HomePresenter::class)
class HomeLiveAttentionFragment :
    BaseMvpListFragment<HomeAttentionMainAdapter, IHomeView, HomePresenter>(), IHomeView,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Stays null until setupViews looks up iv_manager, and initListeners uses a safe call, so the
     * icon gets its click handler only if that lookup ran first.
     */
    private var managerIcon: ImageView? = null

    override fun onHomeAttentionListSuccess(list: MutableList<HomeRoom>?) {
        this.showListData(list, getString(R.string.has_no_room))
    }

    override fun initListeners() {
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
        managerIcon?.setOnClickListener {
            AttentionListActivity.start(mContext)
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(mContext, 2)
    }

    override fun createAdapter(): HomeAttentionMainAdapter {
        return HomeAttentionMainAdapter()
    }

    override fun setupViews() {
        // Converts 6 dp to pixels and applies it to the left and right sides only, giving the grid
        // even side margins.
        val padding = DensityUtils.dpToPx(mContext, 6.0f)
        recyclerView.setPadding(padding, 0, padding, 0)
        managerIcon = mView.findViewById(R.id.iv_manager)
    }

    override fun onReload() {
        mvpPresenter.getRoomAttention(currentPage)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_home_attention
    }

    override fun fetchData() {
        mvpPresenter.getRoomAttention(currentPage)
    }

    /** 回到顶部并刷新关注房间列表 */
    fun scrollToTopAndReload() {
        recyclerView?.scrollToPosition(0)
        // Scrolls before reloading so the refreshed list appears from its first item.
        onReloadData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Skips the click when the adapter has no data, so the position is never used to index an
        // empty list.
        if (this.isAdapterEmpty) {
            return
        }
        val homeRoom: HomeRoom? = this.adapter.data[position] as HomeRoom?
        if (homeRoom != null) {
            if (view != null && view.id == R.id.iv_close) {
                //close
                Constants.SHOW_RECOMMEND_ROOM = false
                this.adapter.remove(position)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (this.isAdapterEmpty) {
            return
        }
        var homeRoom: HomeRoom? = this.adapter.data[position] as HomeRoom?
        if (homeRoom != null) {
            // Only item types 10 and 6 react to taps; any other type becomes null and is ignored.
            // For example, type 10 enters the room by uid, type and avatar, and type 6 opens that
            // uid's profile.
            homeRoom =
                    if (homeRoom.itemType != 10 && homeRoom.itemType !=
                            6
                    ) null else homeRoom
            if (homeRoom != null) {
                if (10 == homeRoom.itemType) {
                    RoomEntryHelper.openRoom(
                            mContext,
                            homeRoom.uid,
                            homeRoom.type,
                            homeRoom.avatar
                    )
                } else {
                    UserInfoActivity.start(mContext, homeRoom.uid)
                }
            }
        }
    }

    override fun onLazyLoadData() {
        // Requests the same currentPage as fetchData and onReload.
        mvpPresenter.getRoomAttention(currentPage)
    }

    companion object {
        fun newInstance(): HomeLiveAttentionFragment {
            return HomeLiveAttentionFragment()
        }
    }
}
