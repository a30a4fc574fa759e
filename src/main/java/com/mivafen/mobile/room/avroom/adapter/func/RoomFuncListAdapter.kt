/*
 * Binds each RoomFuncItemInfo to a list_item_room_more row, setting its title, its icon resource
 * and a marker for new entries.
 */
package com.mivafen.mobile.room.avroom.adapter.func

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.room.bean.RoomFuncItemInfo

class RoomFuncListAdapter :
    BaseQuickAdapter<RoomFuncItemInfo, BaseViewHolder>(R.layout.list_item_room_more) {
    override fun convert(helper: BaseViewHolder, item: RoomFuncItemInfo?) {
        item ?: return
        // With this adapter library's setGone, a true flag keeps the view visible, so iv_more_new
        // shows only when isNew is true.
        helper.setGone(R.id.iv_more_new, item.isNew)
            .setText(R.id.tv_more_title, item.title)
            .setImageResource(R.id.more_icon_image, item.iconId)
    }
}
