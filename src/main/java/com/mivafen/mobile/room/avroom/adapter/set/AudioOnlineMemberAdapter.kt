/*
 * Lists the online members of an audio room, showing each avatar with a ranking hat chosen by list
 * position.
 */
package com.mivafen.mobile.room.avroom.adapter.set

import android.widget.ImageView
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.bean.IMChatRoomMember

class AudioOnlineMemberAdapter :
    BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.audio_room_online_item) {

    override fun convert(helper: BaseViewHolder, item: IMChatRoomMember?) {
        item ?: return

        val avatar = helper.getView<ImageView>(R.id.iv_avatar)
        avatar.loadUrlAsyncCore(item.avatar, true)

        // Position 0 gets the first hat and position 1 the second. Every later position, not only
        // 2, gets the third hat, and the hat view is never hidden here.
        helper.setImageResource(
            R.id.item_avatar_ranking_iv,
            when (helper.adapterPosition) {
                0 -> {
                    R.mipmap.ic_audio_avatar_hat_first
                }
                1 -> {
                    R.mipmap.ic_audio_avatar_hat_second
                }
                else -> {
                    R.mipmap.ic_audio_avatar_hat_third
                }
            }
        )
    }
}
