/*
 * Binds one invited friend per row: avatar, nickname, gold number, and the experience and charm
 * level badges. Each badge view is hidden when its picture url is null or empty, and loadLevel is
 * still called with that value.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.image.loadAvatarUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.invitation.InvitationListItemInfo

class UserInvitePageFriendsAdapter :
    BaseQuickAdapter<InvitationListItemInfo, BaseViewHolder>(
        R.layout.fragment_user_invite_page_friends_item
    ) {

    override fun convert(helper: BaseViewHolder, item: InvitationListItemInfo) {
        helper.getView<ImageView>(R.id.user_invite_list_item_avatar_image_view).loadAvatarUrl(item.avatar)
        helper.setText(R.id.user_invite_list_item_nick_text_view, item.nick)
        // goldNum is shown as its plain toString, without the K formatting that the ranking list
        // uses.
        helper.setText(R.id.user_invite_list_item_previous_gap_number_text_view, item.goldNum.toString())
        helper.getView<AppCompatImageView>(R.id.user_invite_list_item_experience_level_image_view).run {
            visible(!item.experLevelPic.isNullOrEmpty())
            loadLevel(item.experLevelPic)
        }
        helper.getView<AppCompatImageView>(R.id.user_invite_list_item_charm_level_image_view).run {
            visible(!item.charmLevelPic.isNullOrEmpty())
            loadLevel(item.charmLevelPic)
        }
    }
}
