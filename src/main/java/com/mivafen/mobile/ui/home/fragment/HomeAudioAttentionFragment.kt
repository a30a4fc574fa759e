/*
 * Shows the followed-rooms home tab as a two-column grid. fetchData, onReload and onLazyLoadData
 * all ask the presenter for currentPage. Results come back through onHomeAttentionListSuccess,
 * which shows them with a no-room text for an empty list. Item clicks open a room or a user
 * profile, and a close-icon click removes the item. managerButton is found in setupViews and wired
 * in initListeners. The button only gets its listener if setupViews runs first, because the safe
 * call skips a null button.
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

/**
 * 关注首页
 */
@BindPresenter(HomePresenter::class)
class HomeAudioAttentionFragment :
    BaseMvpListFragment<HomeAttentionMainAdapter, IHomeView, HomePresenter>(),
    IHomeView,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    private var managerButton: ImageView? = null

    override fun initListeners() {
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
        managerButton?.setOnClickListener {
            AttentionListActivity.start(mContext)
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(mContext, 2)
    }

    override fun getRootLayoutId(): Int =
        R.layout.fragment_home_attention

    override fun setupViews() {
        // Adds 6dp of padding on the left and right sides of the grid.
        val dp = DensityUtils.dip2px(mContext, 6f)
        recyclerView.setPadding(dp, 0, dp, 0)
        managerButton = mView.findViewById(R.id.iv_manager)
    }

    override fun fetchData() {
        mvpPresenter.getAudioRoomAttention(currentPage)
    }

    override fun onReload() {
        mvpPresenter.getAudioRoomAttention(currentPage)
    }

    /**
     * 滚动列表至顶部
     */
    fun scrollToTop() {
        // The view jumps to the first row before the reload.
        recyclerView.scrollToPosition(0)
        onReloadData()
    }

    override fun createAdapter(): HomeAttentionMainAdapter {
        return HomeAttentionMainAdapter()
    }

    override fun onHomeAttentionListSuccess(list: List<HomeRoom>?) {
        showListData(list, getString(R.string.has_no_room))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // The position i indexes adapter.data, so clicks are ignored while the adapter is empty.
        if (!isAdapterEmpty) {
            // The first let passes the item on only when the clicked view is iv_close. Otherwise
            // the chain stops at null and nothing is removed.
            this.adapter.data[i]?.let { info ->
                if (view?.id == R.id.iv_close) info else null
            }?.let { show ->
                Constants.SHOW_RECOMMEND_ROOM = false
                // Clears the global recommend flag and removes the row at position i from the
                // adapter.
                this.adapter.remove(i)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // Clicks are ignored while the adapter is empty, because i indexes adapter.data.
        if (!isAdapterEmpty) {
            // 10: 房间, 6: 用户
            this.adapter.data[i]?.let { info->
                if (info.itemType == 10 || info.itemType == 6) info else null
            }?.let { info ->
                if (info.itemType == 10) {
                    RoomEntryHelper.openRoomExtended(
                        mContext,
                        info.uid,
                        info.type,
                        info.avatar
                    )
                } else {
                    UserInfoActivity.start(mContext, info.uid)
                }
            }
        }
    }

    override fun onLazyLoadData() {
        mvpPresenter.getAudioRoomAttention(currentPage)
    }

    companion object
}
