/*
 * Binds ranked users into list rows whose look depends on the rankType given at construction:
 * numbering, striped background, gender, score icon, level badge and medal all switch on it or on
 * the user's fields. convert fills the static parts of a row, while the animated headwear in
 * svga_wear is loaded with enable true in onViewAttachedToWindow and with enable false in
 * onViewDetachedFromWindow, so only attached rows have it enabled. Both window callbacks look the
 * item up again by adapter position and skip rows whose position is out of range or whose view
 * type is not 0.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.image.clearImage
import app.image.loadResourceIcon
import app.image.loadUrlOrNull
import app.image.loadUrlWithSizeType
import app.vip.VipBadges
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.widget.DynamicView
import com.mivafen.mobile.ui.home.widget.RankMedalView
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils

class RankListItemAdapter(private var rankType: Int) :
        BaseQuickAdapter<RankItemInfo, BaseViewHolder>(R.layout.fragment_layout_rank_list_item) {

    override fun convert(helper: BaseViewHolder, item: RankItemInfo?) {

        item?.run {
            // view_bg shows only at odd positions such as 1, 3 and 5; the rank number starts at 4,
            // so position 0 reads 4 and position 6 reads 10; gender 1 shows ic_male, 2 shows
            // ic_female, and any other value hides the icon with resource 0; iv_medal is visible
            // only for rank types 1 and 2, although levels are loaded into it for other types
            // below.
            helper
                    .setGone(R.id.view_bg, helper.adapterPosition % 2 != 0)
                    .setText(R.id.tv_nick, item.nick)
                    .setTextColor(R.id.tv_nick, VipBadges.resolveTextColor(item.vipGrade))
                    .setText(R.id.tv_position, (4 + helper.adapterPosition).toString())
                    .setGone(R.id.iv_gender, item.gender in 1..2)
                    .setImageResource(R.id.iv_gender,
                            if (item.gender in 1..2) {
                                if (item.gender == 1) {
                                    R.mipmap.ic_male
                                } else {
                                    R.mipmap.ic_female
                                }
                            } else {
                                0
                            }
                    )
                    .setGone(R.id.iv_medal, rankType == 2 || rankType == 1)
                    .setText(R.id.tv_number, StringUtils.transformToK(item.distance))

            val tvNumber = helper.getView<AppCompatTextView>(R.id.tv_number)
            tvNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                            tvNumber.context,
                            if (rankType == 1 || rankType == 5 || rankType == 11) {
                                R.drawable.diamond_blue2
                            } else {
                                R.mipmap.mall_ic_cons
                            }),
                    null,
                    ContextCompat.getDrawable(
                            tvNumber.context,
                            R.mipmap.ic_rank_contribute_upgrade2),
                    null)

            helper.getView<AppCompatImageView>(R.id.iv_vip_level)
                    .apply {
                        // The first match wins: type 11 with a non-empty room level picture, then
                        // type 9 with the glory level, then any user with vipGrade above 0, so
                        // type 11 without a room picture falls through to the VIP check; otherwise
                        // the view is hidden and cleared, so a recycled row drops its old badge.
                        if (rankType == 11 && item.roomLevelPic?.isNotEmpty() == true) {
                            this.loadUrlWithSizeType(item.roomLevelPic, ImageSizeType.NONE)
                            this.visibility = View.VISIBLE
                        } else if (rankType == 9) {
                            loadLevel(item.gloryLevelPic)
                            this.visibility = View.VISIBLE
                        } else if (item.vipGrade > 0) {
                            loadResourceIcon(VipBadges.resolveBadgeResourceId(item.vipGrade))
                            this.visibility = View.VISIBLE
                        } else {
                            this.visibility = View.GONE
                            this.clearImage()
                        }
                    }


            helper.getView<android.widget.ImageView>(R.id.iv_avatar).loadUrlOrNull(item.avatar, isRound = true)

            helper.getView<DynamicView>(R.id.dv_onLive).setupDynamicView(item.isRoomOpenFlag)


            val ivMedal = helper.getView<AppCompatImageView>(R.id.iv_medal)
            // Types 1 and 5 load the charm level; types 2, 11, 9 and 6 all load
            // videoRoomExperLevelPic; any other type loads an empty string.
            when (rankType) {
                1, 5 -> {
                    ivMedal.loadLevel(item.charmLevelPic)
                }
                2, 11 -> {
                    ivMedal.loadLevel(item.videoRoomExperLevelPic)
                }
                9, 6 -> {
                    ivMedal.loadLevel(item.videoRoomExperLevelPic)
                }
                else -> {
                    ivMedal.loadLevel("")
                }
            }

            // The second argument is true only when headwearVggUrl is empty.
            helper.getView<AppCompatImageView>(R.id.iv_headwear).loadByListValue(item.headwearUrl, StringUtils.isEmpty(item.headwearVggUrl))

            // A null or empty medal list becomes an empty list; null entries stay in the list as
            // null URLs.
            helper.getView<RankMedalView>(R.id.rmv_medal_item)
                    .setUrlList(item.medalWearList?.takeIf { it.isNotEmpty() }?.map { it?.url } ?: emptyList())


            // svga_wear visibility follows the static headwearUrl, not headwearVggUrl.
            if(item.headwearUrl != null && item.headwearUrl.isNotEmpty()) {
                helper.getView<View>(R.id.svga_wear).visibility=View.VISIBLE
            } else {
                helper.getView<View>(R.id.svga_wear).visibility=View.GONE
            }
        }

    }

    /**
     * Called when a view created by this adapter has been detached from its window.
     */
    override fun onViewDetachedFromWindow(helper: BaseViewHolder) {
        super.onViewDetachedFromWindow(helper)
        val mPosition = helper.adapterPosition
        // adapterPosition can be -1 while a holder is leaving the list, so the index is
        // range-checked before data is read.
        val data = data.takeIf { it.isNotEmpty() }
        if (data != null && mPosition >= 0 && mPosition < data.size && getItemViewType(mPosition) == 0) {
            val info = data[mPosition]
            if (info != null) {
                // Reloads the row's animated headwear URL with enable set to false as the row
                // leaves the window.
                helper.getView<SVGAImageView>(R.id.svga_wear).loadByListValue(info.headwearVggUrl, enable = false)
            }
        }
    }

    /**
     * Called when a view created by this adapter has been attached to a window.
     */
    override fun onViewAttachedToWindow(helper: BaseViewHolder) {
        super.onViewAttachedToWindow(helper)
        val mPosition = helper.adapterPosition

        val data = data.takeIf { it.isNotEmpty() }
        if (data != null && mPosition >= 0 && mPosition < data.size && getItemViewType(mPosition) == 0) {
            val info = data[mPosition]
            if (info != null) {
                val wearSvga = helper.getView<SVGAImageView>(R.id.svga_wear)
                // A row with an animated headwear URL passes it through
                // DESUtils.DESAndBase64DecryptByCar and loads the result with enable true; a row
                // without one loads with enable false.
                if (StringUtils.isNotEmpty(info.headwearVggUrl)) {
                    val analogUrl = DESUtils.DESAndBase64DecryptByCar(info.headwearVggUrl)
                    // When showNickBySvga is true, the nick is drawn into a StaticLayout that is
                    // passed as text, using headwearTextColor or "#FFFFFF" when that is null; a
                    // null nick becomes an empty string.
                    val staticLayout = if (info.showNickBySvga()) {
                        StaticLayoutUtils.createStaticLayout(info.nick
                                ?: "", info.headwearTextColor
                                ?: "#FFFFFF")
                    } else {
                        null
                    }

                    wearSvga.loadByListValue(analogUrl, enable = true, text = staticLayout)
                } else {
                    wearSvga.loadByListValue(info.headwearVggUrl, enable = false)
                }
            }
        }
    }
}
