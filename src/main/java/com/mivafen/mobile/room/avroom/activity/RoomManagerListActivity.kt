/*
 * Lists the room's managers in a three-column grid built on the base list activity, with loading
 * more turned off. The initial load and the page start both ask the presenter for the whole list,
 * which arrives in queryManagerListSuccess. Tapping an item opens that manager's profile. Tapping
 * a child view asks for confirmation and then calls markManagerList with the row position, and the
 * success callback removes that row locally instead of reloading.
 */
package com.mivafen.mobile.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.room.avroom.adapter.set.RoomManagerListAdapter
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.room.presenter.RoomManagerPresenter
import com.pelridor.xchat_core.room.view.IRoomManagerView
import mvp.BindPresenter

/**
 * @description：房间管理员
 */
@BindPresenter(RoomManagerPresenter::class)
class RoomManagerListActivity : BaseMvpListActivity<RoomManagerListAdapter, IRoomManagerView, RoomManagerPresenter>(),
    IRoomManagerView {
    override fun getTitleText(): String = getString(R.string.team_admin)

    override fun isLoadMoreEnabled(): Boolean = false

    override fun createAdapter(): RoomManagerListAdapter = RoomManagerListAdapter()

    override fun createLayoutManager(): RecyclerView.LayoutManager = NoBugGridLayoutManager(this, 3)

    override fun onBeforeListeners() {
        // The activity itself handles both the item clicks and the child-view clicks.
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
    }

    override fun queryManagerListSuccess(data: List<IMChatRoomMember>?) {
        setDataWithEmptyTip(data, getString(R.string.room_manager_not_set))
    }

    /**
     * The position comes back from the presenter unchanged. A position that no longer fits the
     * list is ignored, and removing the last row switches to the empty tip.
     */
    override fun markManagerListSuccess(position: Int, uid: String) {
        adapter.data?.takeIf { it.isNotEmpty() && position in it.indices }
            ?.getOrNull(position)?.run {
            adapter.removeItem(position)
            if (adapter.data.isEmpty()) showNoData(getString(R.string.room_manager_not_set))
        }
    }

    override fun onLoadData() {
        mvpPresenter.queryManagerList()
    }

    override fun onPageLoadStart() {
        // There is no paging, so a page start reloads the same full list as the initial load.
        mvpPresenter.queryManagerList()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        this.adapter.data?.takeIf { it.isNotEmpty() && position in it.indices }
            ?.getOrNull(position)
            ?.run {
                // The prompt is built as prefix + nick + suffix, and confirming passes false so
                // that this account is unmarked as a manager.
                dialogManager.showOkCancelDialog(getString(R.string.black_will) + nick + getString(R.string.remove_manager_list), true) {
                    mvpPresenter.markManagerList(position, account, false)
                }
            }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // account must hold the numeric uid, because toLong parses it before the profile is
        // opened.
        this.adapter.data?.takeIf { it.isNotEmpty() && position in it.indices }
            ?.getOrNull(position)
            ?.run { account }
            ?.run { toLong() }
            ?.let { UserInfoActivity.start(this@RoomManagerListActivity, it) }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, RoomManagerListActivity::class.java))
        }
    }
}
