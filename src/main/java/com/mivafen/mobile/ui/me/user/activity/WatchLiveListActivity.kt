/*
 * Shows the user's paged watch history through MinePresenter, grouped under sticky date headers,
 * and reacts to the presenter's MineView callbacks. Every load asks the presenter for currentPage,
 * and results arrive in showWatchHistory or showEmptyView. showWatchHistory shows the clear button
 * only for a non-empty list. A row tap enters the row's live room when it has a usable one and
 * opens the user's profile otherwise. A child-view tap shows a progress dialog and calls
 * followFromHistory, after which removeHistoryItem lets the adapter mark that row. The toolbar's
 * clear button asks for confirmation before clearHistory runs.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.decoration.CallSessionHelper
import app.decoration.GroupHeaderCallback
import app.invitation.MineView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.mivafen.mobile.ui.me.user.adapter.WatchLiveAdapter
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.qualerix.androidx.widget.AppToolBar
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.bean.WatchHistoryInfo
import com.pelridor.xchat_framework.util.util.TimeUtils
import mvp.BindPresenter

@BindPresenter(MinePresenter::class)
class WatchLiveListActivity :
	BaseMvpListActivity<WatchLiveAdapter, MineView, MinePresenter>(),
	MineView {

	override fun onItemChildClick(
		adapter: BaseQuickAdapter<*, *>?,
		view: View?,
		position: Int
	) {
		// The bounds check drops taps whose position falls outside the current data, such as -1.
		if (!isAdapterEmpty) this.adapter.data
			.takeIf { position >= 0 && position < it.size }
			?.get(position)
			?.let { removeWatchHistory(it, position) }
	}

	private fun removeWatchHistory(info: WatchHistoryInfo, position: Int) {
		dialogManager.showProgressDialog()
		mvpPresenter.followFromHistory(info, position)
	}

	override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
		if (!isAdapterEmpty) this.adapter.data
			.takeIf { position >= 0 && position < it.size }
			?.get(position)
			?.let { info ->
				val livingRoom = info.livingRoom
				if (livingRoom != null) {
					// A living room is usable only with uid above 0 and a type that
					// AvRoomDataManager accepts; otherwise control falls through to the profile.
					val liveRoom: RoomInfo? = livingRoom.takeIf { it.uid > 0 && AvRoomDataManager.get().roomTypeValid(it.type) }
					
					if (liveRoom != null) {
						RoomEntryHelper
							.enterRoom(
								this@WatchLiveListActivity,
								liveRoom.uid,
								liveRoom.type,
								info.avatar
							)
						// Returning here keeps the profile from also opening.
						return
					}
				}
				
				UserInfoActivity.start(this@WatchLiveListActivity, info.uid)
			}
	}

	/**
	 * Reached only from the confirm dialog; shows a progress dialog, then calls the presenter's
	 * logoutAccount.
	 */
	private fun clearHistory() {
		dialogManager.showProgressDialog()
		mvpPresenter.logoutAccount()
	}

	override fun getTitleText(): String = getString(R.string.me_menu_history)

	override fun createAdapter(): WatchLiveAdapter = WatchLiveAdapter()

	// Sticky date headers that group the history by day
	override fun onBeforeListSetup() {
		CallSessionHelper
			.Builder
			.init(object :
				GroupHeaderCallback {
				// The header label is item i's recordTime formatted as yyyy-MM-dd; it is null for
				// an empty list, an out-of-range index or a recordTime of 0 or less.
				override fun getGroupName(i: Int): String? =
					(adapter as WatchLiveAdapter?)
						?.data
						?.takeIf { !it.isEmpty() && i >= 0 && i < it.size }
						?.get(i)
						?.run { if (recordTime <= 0) null else recordTime }
						?.let { TimeUtils.getDateTimeString(it, "yyyy-MM-dd") }
				
				// Inflates a new header view on each call, guarded the same way as getGroupName
				// and showing the same date text.
				override fun getGroupView(i: Int): View? =
					(adapter as WatchLiveAdapter?)
						?.data
						?.takeIf { !it.isEmpty() && i >= 0 && i < it.size }
						?.get(i)
						?.let {
							if (it.recordTime <= 0) null else it
						}
						?.let {
							layoutInflater
								.inflate(
									R.layout.watch_history_item_group,
									null,
									false
								)
								.apply {
									findViewById<TextView>(R.id.tv_time).text =
										TimeUtils.getDateTimeString((adapter as WatchLiveAdapter).data[i].recordTime, "yyyy-MM-dd")
								}
						}
			}
			)
			.setGroupHeight(DensityUtils.dip2px(this, 50f))
			.setAlignLeft(!LayoutDirectionUtils.isRtl(this@WatchLiveListActivity))
			.build()
			.apply(recyclerView::addItemDecoration)
	}

	override fun onToolbarCreated(toolbar: AppToolBar) {
		toolbar.setRightBtnTitle(getString(R.string.clear_watch_live_history))
		toolbar.setRightBtnTitleColor(ContextCompat.getColor(this@WatchLiveListActivity, R.color.color_ffff4746))
		toolbar.setOnRightTitleClickListener {
			showClearConfirmDialog(this@WatchLiveListActivity)
		}
	}

	override fun showWatchHistory(watchHistoryList: MutableList<WatchHistoryInfo>?) {
		setDataWithEmptyTip(watchHistoryList, getString(R.string.empty_watch_history_list_tip))
		toolbar.setRightTitleBtnVisibility(
			if (CollectionUtils.isNotEmpty(watchHistoryList)) View.VISIBLE else View.GONE
		)
	}

	override fun showEmptyView() {
		// Resets paging to page 1 and hides the clear button before showing an empty list with the
		// empty tip.
		setCurrentPage(1)
		toolbar.setRightTitleBtnVisibility(View.GONE)
		setDataWithEmptyTip(emptyList<WatchHistoryInfo>(), getString(R.string.empty_watch_history_list_tip))
	}

	override fun removeHistoryItem(historyInfo: WatchHistoryInfo, position: Int) {
		adapter.markFollowed(historyInfo, position)
	}

	override fun onBeforeListeners() {
		adapter.setOnItemClickListener(this)
		adapter.setOnItemChildClickListener(this)
	}

	override fun onLoadData() {
		mvpPresenter.loadWatchHistory(currentPage)
	}

	override fun onPageLoadStart() {
		mvpPresenter.loadWatchHistory(currentPage)
	}

	override fun onReloadData() {
		mvpPresenter.loadWatchHistory(currentPage)
	}
	
	companion object {
		private fun showClearConfirmDialog(activity: WatchLiveListActivity) {
			// The title is empty; confirming calls confirmClearHistory, which forwards to
			// clearHistory.
			activity.dialogManager.showOkCancelDialog(
				"",
				activity.getString(R.string.clear_watch_history_tips),
				activity.getString(R.string.clear_watch_live_history),
				activity.getString(R.string.cancel),
				true,
				{
					confirmClearHistory(activity)
				}
			)
		}
		
		private fun confirmClearHistory(activity: WatchLiveListActivity) {
			activity.clearHistory()
		}
	}
	
}
