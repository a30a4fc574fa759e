/*
 * Shows one card per last-week ranking category: a background chosen from the category flags, a
 * title from a string resource, and up to three top users with avatar and nickname. convert sets
 * the background, title and click targets, then bindChildUsers fills the three user slots from
 * rankVoList. Taps on the more text and the three header-wear images are registered as child
 * clicks of the adapter, so whoever owns the adapter handles them.
 */
package com.mivafen.mobile.ui.home.adpater

import android.widget.ImageView
import app.image.loadUrlOrNull
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.rank.LastWeekChildInfo
import com.pelridor.xchat_core.rank.LastWeekInfo

class RankIntroductionAdapter : BaseQuickAdapter<LastWeekInfo, BaseViewHolder>(R.layout.activity_rank_introduction_list_item) {

    /**
     * 设置Top信息背景
     */
    private fun getTopBackgroundRes(rankInfo: LastWeekInfo): Int = when {
        // Flags are checked in a fixed order and the first true one wins, so an item with both
        // isCharm and isGlory gets the charm background; with no flag set it gets the lucky
        // background.
        rankInfo.isWealth -> R.drawable.ic_user_rank_introduction_top_wealth_background
        rankInfo.isCharm -> R.drawable.ic_user_rank_introduction_top_charm_background
        rankInfo.isCall -> R.drawable.ic_user_rank_introduction_top_call_background
        rankInfo.isGlory -> R.drawable.ic_user_rank_introduction_top_glory_background
        rankInfo.isRoom -> R.drawable.ic_user_rank_introduction_top_room_level_background
        else -> R.drawable.ic_user_rank_introduction_top_lucky_background
    }

    private fun bindChildUsers(helper: BaseViewHolder, items: List<LastWeekChildInfo>?) {
        // A null or empty list blanks all three nicknames and resets all three avatars to the
        // default image.
        if (items.isNullOrEmpty()) {
            helper.setText(R.id.user_rank_introduction_child_nick_level1_text_view, "")
            helper.setText(R.id.user_rank_introduction_child_nick_level2_text_view, "")
            helper.setText(R.id.user_rank_introduction_child_nick_level3_text_view, "")

            helper.setImageResource(R.id.user_rank_introduction_child_avatar_level1_image_view, R.mipmap.ic_default_avatar)
            helper.setImageResource(R.id.user_rank_introduction_child_avatar_level2_image_view, R.mipmap.ic_default_avatar)
            helper.setImageResource(R.id.user_rank_introduction_child_avatar_level3_image_view, R.mipmap.ic_default_avatar)
        } else {
            //1
            val userInfo1 = items.getOrNull(0)
            // Each slot reads its user with getOrNull, so a list of two fills slots 1 and 2 and
            // leaves slot 3 with the default avatar and an empty nick, and users past the third
            // are not shown; the default avatar is used when the user is missing, its avatar is
            // null, or loadUrlOrNull returns null.
            userInfo1?.avatar
                    ?.run {
                        helper.getView<ImageView>(R.id.user_rank_introduction_child_avatar_level1_image_view)
                                .loadUrlOrNull(this)
                                ?: helper.setImageResource(R.id.user_rank_introduction_child_avatar_level1_image_view, R.mipmap.ic_default_avatar)
                    }
                    ?: helper.setImageResource(R.id.user_rank_introduction_child_avatar_level1_image_view, R.mipmap.ic_default_avatar)
            helper.setText(R.id.user_rank_introduction_child_nick_level1_text_view, userInfo1?.nick ?: "")
            //2
            val userInfo2 = items.getOrNull(1)
            userInfo2?.avatar
                    ?.run {
                        helper.getView<ImageView>(R.id.user_rank_introduction_child_avatar_level2_image_view)
                                .loadUrlOrNull(this)
                                ?: helper.setImageResource(R.id.user_rank_introduction_child_avatar_level2_image_view, R.mipmap.ic_default_avatar)
                    }
                    ?: helper.setImageResource(R.id.user_rank_introduction_child_avatar_level2_image_view, R.mipmap.ic_default_avatar)
            helper.setText(R.id.user_rank_introduction_child_nick_level2_text_view, userInfo2?.nick ?: "")
            //3
            val userInfo3 = items.getOrNull(2)
            userInfo3?.avatar
                    ?.run {
                        helper.getView<ImageView>(R.id.user_rank_introduction_child_avatar_level3_image_view)
                                .loadUrlOrNull(this)
                                ?: helper.setImageResource(R.id.user_rank_introduction_child_avatar_level3_image_view, R.mipmap.ic_default_avatar)
                    }
                    ?: helper.setImageResource(R.id.user_rank_introduction_child_avatar_level3_image_view, R.mipmap.ic_default_avatar)
            helper.setText(R.id.user_rank_introduction_child_nick_level3_text_view, userInfo3?.nick ?: "")
        }
    }

    override fun convert(helper: BaseViewHolder, item: LastWeekInfo) {
        // topTitle is used as a string resource id.
        helper.setBackgroundRes(R.id.activity_rank_introduction_list_item_background_cl, getTopBackgroundRes(item))
                .setText(R.id.user_rank_introduction_title_text_view, mContext.getString(item.topTitle))
                .addOnClickListener(R.id.user_rank_introduction_more_text_view,
                        R.id.user_rank_introduction_child_header_wear_level1_image_view,
                        R.id.user_rank_introduction_child_header_wear_level2_image_view,
                        R.id.user_rank_introduction_child_header_wear_level3_image_view)
        // Runs after the chained calls, so the user slots are rewritten on every bind, including
        // when rankVoList is null.
        bindChildUsers(helper, item.rankVoList)
    }
}
