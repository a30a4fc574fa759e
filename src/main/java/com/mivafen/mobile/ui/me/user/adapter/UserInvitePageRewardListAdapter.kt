/*
 * Shows one reward picture per row, loaded from the item's picUrl through the avatar loader, with
 * no text or click handling bound.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import app.image.loadAvatarUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.invitation.InvitationRewardsInfo

class UserInvitePageRewardListAdapter :
    BaseQuickAdapter<InvitationRewardsInfo, BaseViewHolder>(
        R.layout.activity_user_invite_page_reward_list_item
    ) {
    override fun convert(helper: BaseViewHolder, item: InvitationRewardsInfo) {
        helper.getView<ImageView>(R.id.user_invite_reward_good_image_view).loadAvatarUrl(item.picUrl)
    }
}
