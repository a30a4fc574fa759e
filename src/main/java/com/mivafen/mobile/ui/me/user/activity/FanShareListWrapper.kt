/*
 * Binds fan members into share-target rows and counts selected rows the same way as the attention
 * list, with three differences. The first page index is 0, and the empty tip is the no-fan text.
 * There is no showChoice switch, so only the marker's image is set and its visibility is never
 * changed here. notifyItemChanged adjusts selectedCount from the old isSelect before flipping it.
 * fillInItemsByPageIndex zeroes the count when page 0 loads.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.wrapper.ItemListViewWrapper
import com.pelridor.xchat_framework.coremanager.CoreManager

class FanShareListWrapper(_activity: FragmentActivity, _view: View) :
	ItemListViewWrapper<ShareMemberInfo>(_activity, _view) {

	//当前选中的组数
	private var selectedCount = 0

	private val activity: FragmentActivity = _activity

	override fun getLayoutResId(): Int = R.layout.activity_share_to_list_item

	override fun convert(helper: BaseViewHolder, item: ShareMemberInfo) {
		item?.let { shareInfo ->
			helper.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(
				shareInfo.avatar,
				true
			)
			helper.setImageResource(
				R.id.iv_choice_state,
				if (shareInfo.isSelect) R.mipmap.ic_share_item_state_select else R.mipmap.ic_share_item_state_normal
			)
			helper.setText(R.id.tv_ids, shareInfo.erbanNo.toString())
			helper.setText(R.id.tv_nick, shareInfo.nick)

			val userInfo = CoreManager
				.getCore<IUserCore>(IUserCore::class.java)
				.cacheLoginUserInfo
				?.takeIf { it.isOuterTube }
			
			// Sets the id view visible only when the cached login user is non-null with
			// isOuterTube true; it is never hidden here.
			userInfo?.let {
				helper.setVisible(R.id.tv_ids, true)
			}
		}
	}

	override fun setDefaultPageStart(): Int = 0

	override fun enableRefresh() = false

	override fun fillInItemsByPageIndex(items: List<ShareMemberInfo>?) {
		//重设选中个数
		if (currentPage == setDefaultPageStart()) {
			selectedCount = 0
		}
		super.fillInItemsByPageIndex(items, 0, activity.getString(R.string.no_fan_text))
	}

	fun hasSelected(): Boolean = selectedCount > 0

	/**
	 * 更新选中条目的状态
	 */
	override fun notifyItemChanged(data: ShareMemberInfo, position: Int) {
		//更新个数
		if (data.isSelect) {
			// The count follows the pre-toggle state: with 0 selected, a tap on an unselected row
			// gives 1.
			selectedCount--
		} else {
			selectedCount++
		}
		data.apply {
			isSelect = !isSelect
		}
		super.notifyItemChanged(data, position)
	}
}
