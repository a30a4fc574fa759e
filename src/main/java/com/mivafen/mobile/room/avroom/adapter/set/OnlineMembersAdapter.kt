/*
 * Lists the online members of a video room, showing each avatar and showing a ranking hat only for
 * the first three positions.
 */
package com.mivafen.mobile.room.avroom.adapter.set

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.bean.IMChatRoomMember

class OnlineMembersAdapter :
    BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.video_room_online_item) {

    override fun convert(helper: BaseViewHolder, item: IMChatRoomMember?) {
        item ?: return

        // setGone shows the hat for positions 0 to 2 and hides it for all later rows. Those rows
        // also get resource 0 below, which leaves the view without a drawable.
        helper.setGone(R.id.item_avatar_ranking_iv, helper.adapterPosition in 0..2)

        val userIcon: Int = when (helper.adapterPosition) {
            0 -> {
                R.mipmap.ic_video_avatar_hat_first
            }
            1 -> {
                R.mipmap.ic_video_avatar_hat_second
            }
            2 -> {
                R.mipmap.ic_video_avatar_hat_third
            }
            else -> 0
        }
        helper.setImageResource(R.id.item_avatar_ranking_iv, userIcon)

        // The avatar view is made visible on every bind before its image is loaded.
        helper.setGone(R.id.avatar, true)
        val avatar = helper.getView<ImageView>(R.id.avatar)
        avatar.loadUrlAsyncCore(item.avatar, true)

        val headWear = helper.getView<AppCompatImageView>(R.id.iv_headwear)
    }
}
