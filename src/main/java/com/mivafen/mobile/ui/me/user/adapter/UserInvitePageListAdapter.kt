/*
 * Renders an invitation ranking whose styling is decided by adapter position. The first three rows
 * get their own rank background and number icon with no number text, and later rows show their
 * 1-based rank over a shared background. Every row also shows an avatar, a nickname and level
 * badges that are hidden when their url is empty. It also shows the gap to the previous rank,
 * formatted by contributeTransformToK, which the top row masks.
 */
package com.mivafen.mobile.ui.me.user.adapter

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import android.widget.ImageView
import app.image.loadAvatarUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.invitation.InvitationListItemInfo
import com.pelridor.xchat_framework.util.util.StringUtils

class UserInvitePageListAdapter :
    BaseQuickAdapter<InvitationListItemInfo, BaseViewHolder>(
        R.layout.fragment_user_invite_page_list_item
    ) {

    /**
     * Maps a 0-based position to a row background: positions 0, 1 and 2 get level1 to level3, and
     * any other position gets the normal drawable.
     */
    @DrawableRes
    private fun getRankBackground(position: Int): Int {
        return when (position) {
            0 -> R.drawable.bitmap_user_invite_rank_list_item_background_level1
            1 -> R.drawable.bitmap_user_invite_rank_list_item_background_level2
            2 -> R.drawable.bitmap_user_invite_rank_list_item_background_level3
            else -> R.drawable.bitmap_user_invite_rank_list_item_background_normal
        }
    }

    /**
     * Uses the same position mapping as getRankBackground but for the number badge, and rows past
     * the top three get a plain shape drawable behind their text.
     */
    @DrawableRes
    private fun getRankNumberIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.ic_user_invite_rank_list_item_number_level1
            1 -> R.drawable.ic_user_invite_rank_list_item_number_level2
            2 -> R.drawable.ic_user_invite_rank_list_item_number_level3
            else -> R.drawable.shape_user_invite_rank_list_item_number_normal
        }
    }

    override fun convert(helper: BaseViewHolder, item: InvitationListItemInfo) {
        // Positions 0 to 2 get empty text because their icon carries the rank, while position 5
        // shows "6".
        helper.setText(
            R.id.user_invite_list_item_level_number_text_view,
            if (helper.bindingAdapterPosition <= 2) "" else (helper.bindingAdapterPosition + 1).toString()
        )
        helper.setBackgroundRes(
            R.id.user_invite_list_item_level_number_text_view,
            getRankNumberIcon(helper.bindingAdapterPosition)
        )

        helper.setImageResource(
            R.id.user_invite_list_item_level_image_view,
            getRankBackground(helper.bindingAdapterPosition)
        )

        helper.getView<ImageView>(R.id.user_invite_list_item_avatar_image_view).loadAvatarUrl(item.avatar)
        helper.setText(R.id.user_invite_list_item_nick_text_view, item.nick)
        // The top row shows a fixed mask in place of a distance, and every other row shows its
        // distancePrevious in K format.
        helper.setText(
            R.id.user_invite_list_item_previous_gap_number_text_view,
            if (helper.bindingAdapterPosition == 0) "*****" else StringUtils.contributeTransformToK(item.distancePrevious)
        )
        helper.getView<AppCompatImageView>(R.id.user_invite_list_item_exper_level_image_view).run {
            visible(!item.experLevelPic.isNullOrEmpty())
            loadLevel(item.experLevelPic)
        }
        helper.getView<AppCompatImageView>(R.id.user_invite_list_item_charm_level_image_view).run {
            visible(!item.charmLevelPic.isNullOrEmpty())
            loadLevel(item.charmLevelPic)
        }
    }
}
