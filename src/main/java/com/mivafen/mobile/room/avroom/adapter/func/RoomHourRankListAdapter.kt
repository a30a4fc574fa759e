/*
 * Fills each row of an hourly ranking list from a RankItemInfo, taking the rank from the row's
 * adapter position rather than from the item. The first three positions get an award icon and the
 * rank headwear view, and they pass show = false for the user's own headwear. Only the first row
 * hides its number. The VIP, glory and charm badges are each shown only when the item carries a
 * value, and are otherwise hidden.
 */
package com.mivafen.mobile.room.avroom.adapter.func

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.image.clearImage
import app.image.loadUrlAsyncCore
import app.image.loadUrlAsyncFlag
import app.image.loadUrlDefault
import app.vip.VipBadges
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.widget.DynamicView
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_framework.util.util.StringUtils

class RoomHourRankListAdapter :
    BaseQuickAdapter<RankItemInfo, BaseViewHolder>(R.layout.layout_room_hour_list_item) {


    override fun convert(helper: BaseViewHolder, item: RankItemInfo?) {
        item ?: return

        // Positions are 0-based, so position 0 becomes rank 1. Position 4 gets the text "5" and
        // icon 0, which leaves iv_rank without an image.
        helper.setImageResource(R.id.iv_rank, getRankIcon(helper.adapterPosition + 1))
            .setText(R.id.tv_rank, (helper.adapterPosition + 1).toString())
            .setText(R.id.tv_nick, item.nick)
            .setGone(R.id.tv_number, helper.adapterPosition != 0)
            .setText(R.id.tv_number, StringUtils.transformToK(item.distance))
            .setGone(
                R.id.iv_rank_headwear,
                helper.adapterPosition in 0..2
            )
            .setImageResource(
                R.id.iv_gender,
                when (item.gender) {
                    1 -> {
                        R.mipmap.ic_male
                    }
                    2 -> {
                        R.mipmap.ic_female
                    }
                    else -> {
                        // Any gender other than 1 or 2 sets resource 0, which leaves iv_gender
                        // empty.
                        0
                    }
                }
            )
            .getView<DynamicView>(R.id.dv_onLive).setupDynamicView(item.isRoomOpenFlag)

        helper.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(item.avatar, true)

        helper.getView<AppCompatImageView>(R.id.iv_user_level).run {
            // Grades of 0 or below hide the badge and call clearImage on it; only positive grades
            // resolve a small badge URL.
            if (item.vipGrade > 0) {
                loadUrlAsyncFlag(VipBadges.resolveSmallBadgeUrl(item.vipGrade))
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                clearImage()
            }
        }

        helper.getView<AppCompatImageView>(R.id.iv_glory_level).run {
            if (item.gloryLevelPic.isNullOrEmpty().not()) {
                // orEmpty only satisfies the non-null parameter, because this branch is reached
                // only with a non-empty picture.
                loadLevel(item.gloryLevelPic.orEmpty())
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                clearImage()
            }
        }

        helper.getView<AppCompatImageView>(R.id.iv_charm_level).run {
            if (StringUtils.isNotEmpty(item.charmLevelPic)) {
                loadUrlDefault(item.charmLevelPic)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                clearImage()
            }
        }

        val headwearIv = helper.getView<AppCompatImageView>(R.id.iv_headwear)

        // Rows at positions 0..2, ranks 1-3, show the rank frame instead of the headwear. All other
        // rows show it.
        if (helper.adapterPosition in 0..2) {
            headwearIv.loadByListValue(
                item.headwearUrl,
                show = false
            )
        } else {
            headwearIv.loadByListValue(item.headwearUrl, show = true)
        }
    }


    /**
     * Get the corresponding award icon for a 1-based rank, or 0 beyond third place.
     */
    private fun getRankIcon(position: Int): Int {
        return when (position) {
            1 -> R.drawable.ic_room_ranking_first
            2 -> R.drawable.ic_room_ranking_second
            3 -> R.drawable.ic_room_ranking_third
            else -> 0
        }
    }
}
