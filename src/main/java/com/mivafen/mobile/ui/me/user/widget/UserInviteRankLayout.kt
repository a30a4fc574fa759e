/*
 * Binds one row of the invitation ranking. The rank picks a background and a badge, and the row
 * shows the avatar, nickname, gap to the previous rank, and optional experience and charm level
 * icons. The two private mappers give ranks 1 to 3 their own drawables and every other rank a
 * shared normal one.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.loadUrlAsyncCore
import app.binding.UserInviteRankBinding
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.invitation.InvitationListItemInfo
import com.pelridor.xchat_framework.util.util.StringUtils

internal class UserInviteRankLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = UserInviteRankBinding.inflateInto(LayoutInflater.from(context), this)


    private fun getRankBackground(
        rank: Int
    ) = when (rank) {
        1 -> R.drawable.bitmap_user_invite_rank_list_item_background_level1
        2 -> R.drawable.bitmap_user_invite_rank_list_item_background_level2
        3 -> R.drawable.bitmap_user_invite_rank_list_item_background_level3
        else -> R.drawable.bitmap_user_invite_rank_list_item_background_normal
    }

    private fun getRankNumberIcon(
        rank: Int
    ) = when (rank) {
        1 -> R.drawable.ic_user_invite_rank_list_item_number_level1
        2 -> R.drawable.ic_user_invite_rank_list_item_number_level2
        3 -> R.drawable.ic_user_invite_rank_list_item_number_level3
        else -> R.drawable.shape_user_invite_rank_list_item_number_normal
    }

    fun setupUserInviteRankLayout(
        rankInfo: InvitationListItemInfo?
    ) {
        // A null item leaves whatever the row showed before.
        if (rankInfo == null) {
            return
        }
        binding.levelImageView.setImageResource(getRankBackground(rankInfo.rank))
        binding.levelNumberTextView.setBackgroundResource(getRankNumberIcon(rankInfo.rank))
        // Ranks 1 to 3 rely on the badge image alone, so their text is blank. Higher ranks show
        // their number, so 12 shows "12". Zero or negative ranks show "99+".
        binding.levelNumberTextView.text = when (rankInfo.rank) {
            in 1..3 -> ""
            else -> if (rankInfo.rank <= 0) {
                "99+"
            } else {
                "${rankInfo.rank}"
            }
        }
        binding.userAvatarImageView.loadUrlAsyncCore(rankInfo.avatar)
        binding.nickTextView.text = rankInfo.nick
        binding.previousGapNumberTextView.text = StringUtils.contributeTransformToK(rankInfo.distancePrevious)
        // Each level icon is hidden when its picture URL is null or empty.
        binding.experienceLevelImageView.visible(!rankInfo.experLevelPic.isNullOrEmpty())
        binding.experienceLevelImageView
            .loadLevel(rankInfo.experLevelPic)
        binding.charmLevelImageView.visible(!rankInfo.charmLevelPic.isNullOrEmpty())
        binding.charmLevelImageView
            .loadLevel(rankInfo.charmLevelPic)
    }
}
