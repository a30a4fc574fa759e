/*
 * Renders chat room members as rows showing each member's avatar and nickname in the
 * list_item_room_black layout.
 */
package com.mivafen.mobile.room.avroom.adapter.audio

import android.widget.ImageView
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.bean.IMChatRoomMember

class AudioRoomBlackAdapter :
    BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.list_item_room_black) {

    override fun convert(helper: BaseViewHolder, item: IMChatRoomMember?) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        item ?: return
        helper.getView<ImageView>(R.id.imageView).loadUrlAsyncCore(item.avatar, true)
        helper.setText(R.id.tv_userName, item.nick)
    }
}
