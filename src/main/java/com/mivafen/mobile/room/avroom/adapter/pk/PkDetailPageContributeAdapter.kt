/*
 * Binds the rows of one side of a PK contribution ranking. isOwner picks the owner or invitee
 * styling, and clickable decides whether tapping a row opens the contributor's profile. Each row
 * shows either an avatar with a rank badge or a side-specific empty-seat placeholder. On the owner
 * side, the first row swaps the rank badge for a separate MVP view.
 */
package com.mivafen.mobile.room.avroom.adapter.pk

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.clearImage
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo

/**
 *
 *@Description:PK贡献榜
 */
class PkDetailPageContributeAdapter(
    private val isOwner: Boolean,
    private val clickable: Boolean,
) : BaseQuickAdapter<ContributeInfo, BaseViewHolder>(R.layout.pk_detail_contribute_list_item) {
    /**
     * Maps a row position to a rank badge. Positions 0, 1 and 2 get the first three badges, and
     * the owner side uses the MVP badge for 0. Any other position gets 0, which leaves the image
     * view with no drawable.
     */
    @DrawableRes
    private fun getPkIndexIcon(index: Int, isMvp: Boolean): Int {
        return if (isOwner) {
            when (index) {
                0 -> R.mipmap.pk_head_icon_mvp
                1 -> R.mipmap.pk_head_icon_2
                2 -> R.mipmap.pk_head_icon_3
                else -> 0
            }
        } else {
            when (index) {
                0 -> R.mipmap.pk_head_icon_1
                1 -> R.mipmap.pk_head_icon_2
                2 -> R.mipmap.pk_head_icon_3
                else -> 0
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ContributeInfo?) {
        if (clickable) {
            // A tap is only acted on when the row's item exists and its uid is positive.
            helper.itemView.clickSkip(block=  { openUserInfo(item, helper) })
        }

        item?.apply {
            val visibleAvatar = !avatar.isNullOrEmpty()

            if (visibleAvatar) {
                helper
                    .setGone(R.id.iv_avatar, visibleAvatar)
                    .setImageResource(R.id.iv_empty_seat, 0)
                    .setImageResource(R.id.iv_pk_index, getPkIndexIcon(helper.adapterPosition, isMvpFlag))
                helper.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(avatar, true)
            } else {
                helper.setGone(R.id.iv_avatar, false)
                    .setImageResource(R.id.iv_pk_index, getPkIndexIcon(helper.adapterPosition, false))
                    .setImageResource(
                        R.id.iv_empty_seat,
                        if (isOwner) R.mipmap.ic_pk_detail_owner_empty else R.mipmap.ic_pk_detail_invitee_empty
                    )
                clearImage(helper.getView<ImageView>(R.id.iv_avatar))
            }

            // Both views are set in each branch because rows are recycled. For example, the
            // owner's row 0 shows only iv_pk_index_mvp, and every other row shows only
            // iv_pk_index.
            if (isOwner && helper.adapterPosition == 0) {
                helper.getView<View>(R.id.iv_pk_index).visibility = View.GONE
                helper.getView<View>(R.id.iv_pk_index_mvp).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.iv_pk_index).visibility = View.VISIBLE
                helper.getView<View>(R.id.iv_pk_index_mvp).visibility = View.GONE
            }
        }
    }
    companion object {
        private fun openUserInfo(item: ContributeInfo?, helper: BaseViewHolder) {
            item?.apply {
                uid.takeIf { it > 0 }?.let {
                    UserInfoActivity.start(helper.itemView.context, it)
                }
            }
        }
    }
}
