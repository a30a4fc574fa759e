/*
 * Shows the current room's blacklist as a paged list and lets the room owner or an admin remove
 * members from it. The presenter fills the list through queryNormalListResult, using the offset
 * kept in pageOffset. Tapping a row asks for confirmation, and the presenter then performs the
 * removal. On success, makeBlackListSuccess drops the matching rows locally instead of reloading
 * the list.
 */
package com.mivafen.mobile.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.room.avroom.adapter.audio.AudioRoomBlackAdapter
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.presenter.RoomBlackPresenter
import com.pelridor.xchat_core.room.view.IRoomBlackView
import mvp.BindPresenter

@BindPresenter(RoomBlackPresenter::class)
class AudioRoomBlackListActivity :
    BaseMvpListActivity<AudioRoomBlackAdapter, IRoomBlackView, RoomBlackPresenter>(),
    IRoomBlackView {

    /**
     * Offset passed to every query. Only requestPage changes it; onLoadData and onReloadData reuse
     * it unchanged, so a reload repeats the last requested page.
     */
    private var pageOffset = 0

    override fun getTitleText(): String = getString(R.string.black_list)

    override fun createAdapter(): AudioRoomBlackAdapter = AudioRoomBlackAdapter()

    override fun onBeforeListeners() {
        adapter.setOnItemClickListener(this)
    }

    /**
     * Reads from the activity's own adapter rather than the callback parameter. An out-of-range
     * index or a null row is ignored, so a stale click after a removal does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, index: Int) {
        val data = this.adapter.data
        if (data.isEmpty() || index < 0 || index >= data.size) return
        val itemData = data[index] ?: return
        confirmRemoveFromBlackList(itemData)
    }

    /**
     * The message is built as prefix string + nickname + suffix string, and the removal runs only
     * when the user confirms.
     */
    private fun confirmRemoveFromBlackList(itemData: IMChatRoomMember) {
        dialogManager.showOkCancelDialog(
            getString(R.string.black_will) + itemData.nick + getString(R.string.black_list_remove_tip),
            true
        ) { removeFromBlackList(this@AudioRoomBlackListActivity, itemData) }
    }

    /**
     * Hands the page to the base list handling, along with the empty-state text and image.
     */
    override fun queryNormalListResult(list: List<IMChatRoomMember>?) {
        handleListData(list, getString(R.string.black_list_not_set), R.mipmap.icon_black_list_empty)
    }

    /**
     * Removes every row whose account equals the given one, so duplicates all go. A null or empty
     * account returns before any change or toast. If the list was already empty or becomes empty,
     * the no-data view is shown; the success toast follows in both branches.
     */
    override fun makeBlackListSuccess(account: String?, isAddBlack: Boolean) {
        if (account.isNullOrEmpty()) return
        val data: MutableList<IMChatRoomMember>? = adapter.data.takeIf { it.isNotEmpty() }
        if (data != null) {
            hideStatus()
            // Removal goes through the iterator so the list can be changed while it is being
            // walked.
            val iterator = data.listIterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.account == account) {
                    iterator.remove()
                }
            }
            adapter.notifyDataSetChanged()
            if (data.isEmpty()) {
                showNoData(getString(R.string.black_list_not_set))
            }
        } else {
            showNoData(getString(R.string.black_list_not_set))
        }
        toast(getString(R.string.black_operate_success))
    }

    override fun onLoadData() {
        mvpPresenter.queryNormalListFromIm(pageOffset)
    }

    override fun requestPage(isRefresh: Boolean) {
        // A refresh or an empty list restarts at 0; otherwise the offset is the loaded size, e.g.
        // 20 loaded items give 20.
        pageOffset = if (isRefresh || adapter == null || CollectionUtils.isEmpty(adapter.data)) 0 else adapter.data.size
        mvpPresenter.queryNormalListFromIm(pageOffset)
    }

    override fun onReloadData() {
        mvpPresenter.queryNormalListFromIm(pageOffset)
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, AudioRoomBlackListActivity::class.java))
        }

        /**
         * Does nothing when there is no current room or the user is neither owner nor admin. Owner
         * and admin call the same presenter method and differ only in the last flag.
         */
        private fun removeFromBlackList(
            activity: AudioRoomBlackListActivity,
            itemData: IMChatRoomMember
        ) {
            val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
            val mvpPresenter = activity.mvpPresenter
            // Owner is checked first, so a user who is both owner and admin takes this branch.
            if (AvRoomDataManager.get().isRoomOwner) {
                mvpPresenter.operateRoomBlackList(
                    roomInfo.roomId.toString(),
                    itemData.account,
                    false,
                    true
                )
            } else if (AvRoomDataManager.get().isRoomAdmin) {
                mvpPresenter.operateRoomBlackList(
                    roomInfo.roomId.toString(),
                    itemData.account,
                    false,
                    false
                )
            }
        }
    }
}
