/*
 * Shows the pending requests to join the mic in a multi-video room and lets the viewer accept or
 * reject each one. Loads go through the presenter's loadMicroApplyPage with currentPage, from
 * loadData, onReload and fetchData alike. Results arrive through showApplyList and
 * notifyItemChanged, the view callbacks this fragment implements. Item button clicks are
 * bounds-checked and, when accepting, gated on a free seat before reaching respondMicroApply. Chat
 * room events subscribed in setupViews either reload from the first page or replace the list with
 * the one the event carries.
 */
package com.mivafen.mobile.room.avroom.fragment.apply

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.room.avroom.adapter.multi.MultiMicroApplyAdapter
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import videoroom.VideoRoomDetailView
import mvp.BindPresenter

@BindPresenter(VideoRoomDetailPresenter::class)
class MultiMicroApplyListFragment : BaseMvpListFragment<MultiMicroApplyAdapter, VideoRoomDetailView, VideoRoomDetailPresenter>(), VideoRoomDetailView,
    BaseQuickAdapter.OnItemChildClickListener {

    // The list base's refresh and the room view's onRefresh default meet here; the list one wins.
    override fun onRefresh() = super<BaseMvpListFragment>.onRefresh()

    companion object {
        fun newInstance(): MultiMicroApplyListFragment =
            MultiMicroApplyListFragment()
    }

    /**
     * The list or the empty-state text and icon are chosen by showListData, which is given the
     * incoming list as is, null included.
     */
    override fun showApplyList(microApplyList: MutableList<MicroApplyInfo>?) {
        showListData(
            microApplyList, getString(R.string.no_people_apply_connect),
            R.mipmap.ic_multi_video_no_people_apply
        )
    }

    override fun notifyItemChanged(position: Int) {
        adapter.markHasOperator(position)
    }

    override fun initListeners() {
        adapter.onItemChildClickListener = this
    }

    override fun loadData() {
        mvpPresenter.loadMicroApplyPage(currentPage)
    }

    override fun setupViews() {
        // Subscribed once when the views are set up; every event goes to onRoomEvent, which drops
        // null events.
        IMNetEaseManager.get().subscribeChatRoomEventObservable(this::onRoomEvent, this)
    }

    override fun onReload() {
        mvpPresenter.loadMicroApplyPage(currentPage)
    }

    override fun fetchData() {
        mvpPresenter.loadMicroApplyPage(currentPage)
    }

    override fun createAdapter(): MultiMicroApplyAdapter =
        MultiMicroApplyAdapter(2)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A second guard below still checks the range, so a stale position such as 3 on a
        // three-item list yields null and the click is ignored.
        if (isAdapterEmpty()) {
            return
        }
        val list = this.adapter.data
        val data = if (list.isEmpty() || position < 0 || position >= list.size) null else list[position]
        if (data != null) {
            // Clicks on any other child view do nothing.
            when (view?.id) {
                R.id.tv_connect -> handleMicroApply(data, position, true)
                R.id.tv_reject -> handleMicroApply(data, position, false)
                else -> {
                }
            }
        }
    }

    /**
     * 处理申请
     */
    private fun handleMicroApply(microApplyInfo: MicroApplyInfo, position: Int, isAccept: Boolean) {
        // Only accepting needs a free seat, while rejecting always reaches the presenter. With no
        // empty mic, the user gets a toast and nothing is sent.
        if (isAccept && !AvRoomDataManager.get().isHaveEmptyMicroOnMultiVideoRoom) {
            toast(getString(R.string.no_empty_mic))
            return
        }
        mvpPresenter.respondMicroApply(microApplyInfo, position, isAccept)
    }

    fun onRoomEvent(roomEvent: RoomEvent?) {
        roomEvent ?: return
        when (roomEvent.event) {
            6 -> {
                // Paging is reset to page 1 before the reload so the list is rebuilt from the
                // start.
                currentPage = 1
                mvpPresenter.loadMicroApplyPage(currentPage)
            }
            55,
            56 -> {
                // Events 55 and 56 bypass paging: the event's own list replaces what is shown,
                // through the same empty-state handling as a presenter result.
                showApplyList(roomEvent.roomMicroApplyInfo.applyList)
            }
            else -> {
            }
        }
    }


}
