/*
 * Shows a room's contribution ranking, one row per user in list order, where position 0 is first
 * place. Each row gets rank, nick, amount shortened by transformToK, a gender icon, an online
 * indicator, the avatar and an optional medal. Rows 0 to 2 get badge images and a headwear view
 * instead of a number. Every view that depends on position or data is set on each bind, so
 * recycled rows never keep another row's look.
 */
package com.mivafen.mobile.room.avroom.adapter.multi

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.image.clearImage
import app.image.loadUrlAsync
import app.image.loadUrlDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.widget.DynamicView
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_framework.util.util.StringUtils

/**
 * 房间贡献榜单适配器
 */
class RoomContributeRankListAdapter : BaseQuickAdapter<RankItemInfo, BaseViewHolder>(R.layout.layout_room_contribute_list_item){
    override fun convert(helper: BaseViewHolder, item: RankItemInfo?) {
        item ?: return
        helper.setText(R.id.tv_rank, "${helper.adapterPosition + 1}")
            .setText(R.id.tv_nick, item.nick)
            .setText(R.id.tv_number, StringUtils.transformToK(item.totalNum))
            .setGone(
                R.id.iv_headwear,
                helper.adapterPosition >= 0 && helper.adapterPosition < 3
            )
            .setImageResource(
                R.id.iv_gender,
                // 1 为男，2 为女，其余不显示
                if (item.gender in 1 until 3) {
                    if (item.gender == 1) R.mipmap.ic_ranking_male else R.mipmap.ic_ranking_female
                } else 0
            )
            .getView<DynamicView>(R.id.dv_onLive).setupDynamicView(item.isRoomOpenFlag)
        loadUrlAsync(helper.getView(R.id.iv_avatar), item.avatar, true)
        val tvRank = helper.getView<AppCompatTextView>(R.id.tv_rank)
        val ivRankBg = helper.getView<AppCompatImageView>(R.id.iv_bg)
        // Each branch sets tvRank's background and text and ivRankBg's background. Without that, a
        // row recycled from position 0 to position 5 would keep the first-place badge and
        // backdrop. For position 5, the else branch clears both backgrounds and shows "6".
        when (helper.adapterPosition) {
            0 -> {
                tvRank.setBackgroundResource(R.mipmap.pk_rank_1)
                // The badge image replaces the number, so the text set above is cleared for the
                // top three.
                tvRank.text = ""
                ivRankBg.setBackgroundResource(R.mipmap.pk_rank_bg)
            }
            1 -> {
                tvRank.setBackgroundResource(R.mipmap.pk_rank_2)
                tvRank.text = ""
                ivRankBg.setBackgroundResource(0)
            }
            2 -> {
                tvRank.setBackgroundResource(R.mipmap.pk_rank_3)
                tvRank.text = ""
                ivRankBg.setBackgroundResource(0)
            }
            else -> {
                tvRank.setBackgroundResource(0)
                tvRank.text = "${helper.adapterPosition + 1}"
                ivRankBg.setBackgroundResource(0)
            }
        }
        val ivMedal = helper.getView<AppCompatImageView>(R.id.iv_medal)
        // The video-room experience picture takes priority over the charm picture when both are
        // set. With neither, the medal is hidden and its image cleared, so a recycled row doesn't
        // show the previous user's medal.
        if (StringUtils.isNotEmpty(item.videoRoomExperLevelPic)
            || StringUtils.isNotEmpty(item.charmLevelPic)
        ) {
            ivMedal.visibility = View.VISIBLE
            if (StringUtils.isNotEmpty(item.videoRoomExperLevelPic)) {
                ivMedal.loadUrlDefault(item.videoRoomExperLevelPic)
            } else {
                ivMedal.loadUrlDefault(item.charmLevelPic)
            }
        } else {
            ivMedal.visibility = View.GONE
            ivMedal.clearImage()
        }
    }
}
