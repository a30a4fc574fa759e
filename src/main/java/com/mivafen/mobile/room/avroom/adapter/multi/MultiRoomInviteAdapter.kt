/*
 * Lists room members who can be invited, showing nick, gender icon and avatar, and sending clicks
 * on tv_invite to the child-click listener. Rows use MultiRoomInviteHolder, which gets the member
 * through bind and is told through onRecycled when its view is recycled. refreshInvite stamps a
 * new deadline on a member and re-binds its row.
 */
package com.mivafen.mobile.room.avroom.adapter.multi

import android.view.View
import app.image.loadUrlAsync
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.adapter.holder.MultiRoomInviteHolder
import com.pelridor.xchat_core.bean.IMChatRoomMember

class MultiRoomInviteAdapter : BaseQuickAdapter<IMChatRoomMember, MultiRoomInviteHolder>(R.layout.layout_multi_room_invite_list_item) {
    override fun convert(helper: MultiRoomInviteHolder, item: IMChatRoomMember?) {
        item ?: return
        // The divider shows on every row but the last, so with 5 items only position 4 hides it.
        helper.setGone(R.id.view_line, helper.adapterPosition != itemCount - 1)
            .setText(R.id.tv_member_name, item.nick)
            .setImageResource(
                R.id.sex,
                if (item.gender == 2)
                    R.mipmap.icon_sex_wom_pressed else R.mipmap.icon_sex_man_pressed
            )
            .addOnClickListener(R.id.tv_invite)
        loadUrlAsync(helper.getView(R.id.iv_avatar), item.avatar, true)
        helper.bind(item)
    }

    override fun createBaseViewHolder(view: View): MultiRoomInviteHolder {
        return MultiRoomInviteHolder(view)
    }

    fun refreshInvite(imChatRoomMember: IMChatRoomMember, position: Int) {
        // terminalTime becomes a millisecond timestamp 20,000 ms (20 s) after now; setData
        // replaces the row so convert re-binds it and passes the new value to the holder.
        imChatRoomMember.terminalTime = 20000 + System.currentTimeMillis()
        setData(position, imChatRoomMember)
    }

    override fun onViewRecycled(holder: MultiRoomInviteHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }
}
