/*
 * Binds share-target members into list rows with avatar, nick, id and a selection marker, and
 * keeps a running count of selected rows. Taps come in through notifyItemChanged, which adjusts
 * selectedCount from the item's old state, flips isSelect and then redraws the row. Loading the
 * first page (page 1) resets the count, and hasSelected reads it. The marker is shown only when
 * showChoice is true.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.wrapper.ItemListViewWrapper
import com.pelridor.xchat_framework.coremanager.CoreManager

open class AttentionShareListWrapper(
    private val showChoice: Boolean,
    _activity: FragmentActivity,
    _view: View
) : ItemListViewWrapper<ShareMemberInfo>(_activity, _view) {

    //当前选中的组数
    private var selectedCount: Int = 0

    private val activity: FragmentActivity = _activity

    override fun getLayoutResId(): Int = R.layout.activity_share_to_list_item

    override fun convert(helper: BaseViewHolder, item: ShareMemberInfo) {
        if (item != null) {
            helper.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(
                item.avatar,
                true
            )
            helper.setImageResource(
                R.id.iv_choice_state,
                if (item.isSelect) R.mipmap.ic_share_item_state_select else R.mipmap.ic_share_item_state_normal
            )

            val userInfo = CoreManager
                .getCore<IUserCore>(IUserCore::class.java)
                .cacheLoginUserInfo
                .takeIf { it?.isOuterTube == true }

            // takeIf yields null when showChoice is false, so the also block runs only for true,
            // and isNull is then false; for false the marker is hidden instead.
            if (showChoice
                    .takeIf { it }
                    ?.also {
                        helper.getView<View>(R.id.iv_choice_state).visible()
                    }
                    .isNull()
            ) {
                helper.getView<View>(R.id.iv_choice_state).gone()
            }

            helper.setText(R.id.tv_ids, item.erbanNo.toString())
            helper.setText(R.id.tv_nick, item.nick)
            // Only ever sets the id view visible, and only when the cached login user exists with
            // isOuterTube true; otherwise its visibility is left as it was.
            userInfo?.let {
                helper.setVisible(R.id.tv_ids, true)
            }
        }
    }

    override fun setDefaultPageStart(): Int = 1

    override fun enableRefresh() = false

    override fun fillInItemsByPageIndex(items: List<ShareMemberInfo>?) {
        //重设选中个数
        if (currentPage == setDefaultPageStart()) {
            selectedCount = 0
        }
        super.fillInItemsByPageIndex(items, 0, activity.getString(R.string.no_attention_text))
    }

    fun hasSelected(): Boolean {
        return selectedCount > 0
    }

    /**
     * 更新选中条目的状态
     */
    override fun notifyItemChanged(data: ShareMemberInfo, position: Int) {
        //更新个数
        if (data.isSelect) {
            // The count follows the state before the toggle: with 2 selected, tapping a selected
            // row makes it 1 and then clears isSelect.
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
