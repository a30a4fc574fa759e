/*
 * Lists room managers with nick and avatar, and reports taps on the remove control through the
 * adapter's child-click listener.
 */
package com.mivafen.mobile.room.avroom.adapter.set

import android.widget.ImageView
import app.image.loadAvatarUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.bean.IMChatRoomMember

class RoomManagerListAdapter :
    BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.list_item_room_normal) {

    override fun convert(helper: BaseViewHolder, item: IMChatRoomMember?) {
        item?.let {
            helper
                .setText(R.id.nick, it.nick)
                .addOnClickListener(R.id.remove_opration)

            helper.getView<ImageView>(R.id.avatar).loadAvatarUrl(it.avatar)
        }
    }

    /**
     * Removes the row at pos and rebinds the whole list. An invalid pos throws inside the try; the
     * exception is printed and the list stays unchanged.
     */
    fun removeItem(pos: Int) {
        try {
            mData.removeAt(pos)
            setNewData(mData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
