/*
 * Binds ranking rows: place, a medal for the top three, score, nickname, gender, avatar and
 * optional badge images. The level passed in decides which extra badge is filled: 1 for the charm
 * level, 2 for the room experience level. Each optional badge is either loaded and shown, or
 * hidden and cleared, so a recycled row does not keep a previous user's image.
 */
package com.mivafen.mobile.ui.rank.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.image.clearImage
import app.image.loadAvatar
import app.image.loadUrlDefault
import app.image.loadVipBadge
import app.vip.VipBadges
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.bean.RankingItemInfo
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_framework.util.util.StringUtils

class RankingAdapter(private val level: Int) :
    BaseQuickAdapter<RankingItemInfo, BaseViewHolder>(R.layout.item_chat_ranking_list) {

    /**
     * Positions 0 to 2 map to the first, second and third place icons. Any other position returns
     * 0, which leaves the rank image empty.
     */
    private fun getRankIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.ic_room_ranking_first
            1 -> R.drawable.ic_room_ranking_second
            2 -> R.drawable.ic_room_ranking_third
            else -> {
                0
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: RankingItemInfo?) {
        // A null item returns early, leaving the row as it was last bound.
        item ?: return
        helper.setImageResource(R.id.iv_rank, getRankIcon(helper.adapterPosition))
        // Places are 1-based, so position 0 shows "1".
        helper.setText(R.id.ranking_number, (helper.adapterPosition + 1).toString())
        helper.setText(R.id.number, item.diamondSum)
        helper.setText(R.id.nickname, item.nick)
        // Only gender 1 shows the male icon; any other value shows the female icon.
        helper.setImageResource(R.id.gender, if (item.gender == 1) R.mipmap.ic_male else R.mipmap.ic_female)
        helper.getView<ImageView>(R.id.avatar).loadAvatar(item.avatar, true)
        //vip 等级
        val ivUserLevel = helper.getView<AppCompatImageView>(R.id.iv_user_level)
        // A grade of 0 or below hides the VIP badge.
        if (item.vipGrade > 0) {
            ivUserLevel.loadVipBadge(VipBadges.resolveBadgeResourceId(item.vipGrade))
            ivUserLevel.visibility = View.VISIBLE
        } else {
            ivUserLevel.visibility = View.GONE
            ivUserLevel.clearImage()
        }

        //荣耀等级
        val ivGloryLevel = helper.getView<AppCompatImageView>(R.id.iv_glory_level)
        if (item.gloryLevelPic.isNullOrEmpty()) {
            ivGloryLevel.visibility = View.GONE
            ivGloryLevel.clearImage()
        } else {
            ivGloryLevel.loadLevel(item.gloryLevelPic)
            ivGloryLevel.visibility = View.VISIBLE
        }

        // Level 1 touches only the charm view and level 2 only the experience view; the other view
        // stays as the layout set it.
        if (level == 1) {
            //魅力等级
            val charmLevel = helper.getView<AppCompatImageView>(R.id.iv_charm_level)
            if (StringUtils.isNotEmpty(item.charmLevelPic)) {
                charmLevel.loadUrlDefault(item.charmLevelPic)
                charmLevel.visibility = View.VISIBLE
            } else {
                charmLevel.visibility = View.GONE
                charmLevel.clearImage()
            }
        }

        if (level == 2) {
            //房间经验等级
            val charmLevel = helper.getView<AppCompatImageView>(R.id.iv_exper_level)
            if (StringUtils.isNotEmpty(item.videoRoomExperLevelPic)) {
                charmLevel.loadUrlDefault(item.videoRoomExperLevelPic)
                charmLevel.visibility = View.VISIBLE
            } else {
                charmLevel.visibility = View.GONE
                charmLevel.clearImage()
            }
        }

    }
}
