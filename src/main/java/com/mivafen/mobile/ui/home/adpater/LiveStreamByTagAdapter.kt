/*
 * Lists HomeRoom items in one layout and hands each non-null item to the HomeItemView inside it,
 * which does all binding through setupHomeItemView. Null items leave the row unchanged.
 */
package com.mivafen.mobile.ui.home.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.widget.HomeItemView
import com.pelridor.xchat_core.home.HomeRoom

/**
 * 直播间标签下得直播间适配器
 */
class LiveStreamByTagAdapter : BaseQuickAdapter<HomeRoom, BaseViewHolder>(R.layout.item_home_live_room) {

    override fun convert(holder: BaseViewHolder, item: HomeRoom?) {
        item?.let { data ->
            holder.getView<HomeItemView>(R.id.item_live_item_view).apply {
                setupHomeItemView(data)
            }
        }
    }
}
