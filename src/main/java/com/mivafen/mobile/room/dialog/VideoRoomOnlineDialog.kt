/*
 * A bottom-sheet dialog lists the online members of a video room, with pull-to-refresh and paged
 * load-more through HomePartyUserListPresenter. startLoading and onRefresh request offset 0, while
 * onLoadMoreRequested requests from the adapter's realCount. Results return through
 * onGetVideoRoomMembersListResult, which replaces the list for offset 0 and appends for any other
 * offset. Selecting a non-null member forwards it to OnMemberSelectedListener and dismisses the
 * dialog. Listeners and adapter rows are cleared in onDestroyView.
 */
package com.mivafen.mobile.room.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.mivafen.mobile.room.avroom.adapter.video.VideoRoomOnlineUserAdapter
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.room.presenter.HomePartyUserListPresenter
import com.pelridor.xchat_core.room.view.IHomePartyUserListView
import com.pelridor.xchat_framework.util.util.NetworkUtils
import mvp.BindPresenter

/**
 * 视频房在线列表弹窗
 */
@BindPresenter(HomePartyUserListPresenter::class)
class VideoRoomOnlineDialog :
    BaseMvpStatusDialogFragment<IHomePartyUserListView, HomePartyUserListPresenter>(),
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    IHomePartyUserListView, BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        @JvmStatic
        fun newInstance(): VideoRoomOnlineDialog {
            return VideoRoomOnlineDialog()
        }
    }

    /**
     * The adapter is built on first access without synchronization, and its listeners are
     * registered as it is created.
     */
    private val onlineAdapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null

    private var memberSelectedListener:OnMemberSelectedListener?=null

    fun setOnMemberSelectedListener(listener: OnMemberSelectedListener?) {
        memberSelectedListener = listener
    }

    override fun initView(view: View, arguments: Bundle?) {
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).apply {
            setOnRefreshListener(this@VideoRoomOnlineDialog)
            setColorSchemeResources(R.color.black)
        }
        recyclerView = view.findViewById<RecyclerView>(R.id.rv_list).apply {
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@VideoRoomOnlineDialog.mContext)
            adapter = onlineAdapter
            setHasFixedSize(true)
        }
    }

    override fun startLoading() {
        refreshLayout?.isRefreshing = true
        mvpPresenter.getVideoRoomOnlineMembers(0)
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_video_room_online

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCancelable(): Boolean = true

    override fun getAnimationStyle(): Int = R.style.WindowBottomAnimationStyle

    override fun setWindowSize(window: Window?) {
        window?.apply {
            attributes?.dimAmount = 0f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onRefresh() {
        // The adapter flags are reset before reloading from offset 0, the same request
        // startLoading makes.
        onlineAdapter.resetFlags()
        refreshLayout?.isRefreshing = true
        mvpPresenter.getVideoRoomOnlineMembers(0)
    }

    private fun createAdapter(): VideoRoomOnlineUserAdapter {
        val adapter = VideoRoomOnlineUserAdapter().apply {
            setOnLoadMoreListener(this@VideoRoomOnlineDialog, this@VideoRoomOnlineDialog.recyclerView)
            setOnItemChildClickListener(this@VideoRoomOnlineDialog)
            setOnItemClickListener(this@VideoRoomOnlineDialog)
            setEnableLoadMore(true)
        }
        return adapter
    }

    override fun onDestroyView() {
        // The adapter lives in a fragment field, so its listeners, selection callback and rows are
        // cleared here rather than kept past the view.
        onlineAdapter.setOnItemChildClickListener(null)
        onlineAdapter.setOnItemClickListener(null)
        memberSelectedListener=null
        onlineAdapter.data.clear()
        super.onDestroyView()
    }

    override fun onGetVideoRoomMembersListResult(data: List<IMChatRoomMember?>?, start: Int) {
        // A null or empty page takes an early return. At offset 0 it stops refreshing, shows the
        // empty result and disables load-more if the page is not full. At a later offset it ends
        // paging while the network is available and reports a load-more failure when it is not.
        val newDatas = data?.takeUnless { it.isEmpty() } ?: if (start == 0) {
            refreshLayout?.isRefreshing = false
            onlineAdapter.setNewData(data)
            onlineAdapter.disableLoadMoreIfNotFullPage(recyclerView)
            return
        } else {
            if (NetworkUtils.isNetworkStrictlyAvailable(mContext)) {
                onlineAdapter.loadMoreEnd(true)
            } else {
                onlineAdapter.loadMoreFail()
            }
            return
        }

        // For a non-empty page, offset 0 replaces the data and stops the refresh spinner. A later
        // page is appended and load-more is marked complete, so the next scroll can request again.
        if (start == 0) {
            refreshLayout?.isRefreshing = false
            onlineAdapter.setNewData(newDatas)
            onlineAdapter.disableLoadMoreIfNotFullPage(recyclerView)
        } else {
            onlineAdapter.addData(newDatas)
            onlineAdapter.loadMoreComplete()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The bounds check guards against a click position that no longer matches the current
        // data, for example during a refresh.
        if (!CollectionUtils.isEmpty(onlineAdapter.data)
            && position >= 0
            && position < onlineAdapter.data.size
        ) {
            val member = onlineAdapter.data[position]
            // Null entries are ignored, so the dialog stays open and the listener is not called.
            if (member != null) {
                memberSelectedListener?.onMemberSelected(member)
                dismiss()
            }
        }
    }

    override fun onLoadMoreRequested() {
        // realCount is used as the next start offset. For example, when realCount is 20, the next
        // request starts at 20.
        mvpPresenter.getVideoRoomOnlineMembers(onlineAdapter.realCount)
    }

    /**
     * 成员选择监听
     */
    interface OnMemberSelectedListener {
        fun onMemberSelected(member: IMChatRoomMember)
    }
}
