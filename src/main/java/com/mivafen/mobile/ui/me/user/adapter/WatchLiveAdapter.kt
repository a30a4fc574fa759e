/*
 * Lists watch history entries in two row types. Type 0 rows are bound with a nickname, signature,
 * avatar, live indicator and follow button, while type 1 rows only inflate their layout.
 * markFollowed marks a matching entry as followed and refreshes its row.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import app.image.loadAvatarUrl
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.widget.DynamicView
import com.pelridor.xchat_core.user.bean.WatchHistoryInfo
import com.pelridor.xchat_framework.util.util.StringUtils

class WatchLiveAdapter :
    BaseMultiItemQuickAdapter<WatchHistoryInfo, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.activity_watch_live_list_item)
        addItemType(1, R.layout.activity_watch_live_list_item_over)
    }

    private fun bindLiveItem(holder: BaseViewHolder, item: WatchHistoryInfo) {
        holder.getView<DynamicView>(R.id.dv_onLive).setupDynamicView(item.livingRoom != null)
        // The follow button is gone once isFollow is true, and an empty description falls back to
        // the default signature string.
        holder
            .addOnClickListener(R.id.tv_follow)
            .setText(R.id.tv_nick,item.nick)
            .setGone(R.id.tv_follow, !item.isFollow)
            .setText(R.id.tv_signature, if (StringUtils.isNotEmpty(item.userDesc)) item.userDesc
            else mContext.getString(R.string.other_signature_text))
        holder.getView<ImageView>(R.id.iv_avatar).loadAvatarUrl(item.avatar, true)
    }

    override fun convert(helper: BaseViewHolder, item: WatchHistoryInfo?) {
        item?.let {
            when (item.itemType) {
                0 -> {
                    bindLiveItem(helper, item)
                }
            }
        }
    }

    fun markFollowed(historyInfo: WatchHistoryInfo, position: Int) {
        // The entry at that position is updated only when its uid matches historyInfo, so a
        // position that now holds a different user changes nothing. setData writes the updated
        // entry back at that position.
        val followItem = data.getOrNull(position)?.takeIf { it.uid == historyInfo.uid }
        followItem?.let {
            followItem.isFollow = true
            setData(position, followItem)
        }
    }
}
