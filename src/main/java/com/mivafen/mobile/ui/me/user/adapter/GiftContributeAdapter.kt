/*
 * Shows gift contributors from RankingItemInfo as avatars, marking the first three by
 * adapterPosition with first, second and third rank icons.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.loadUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.bean.RankingItemInfo

class GiftContributeAdapter :BaseQuickAdapter<RankingItemInfo, BaseViewHolder>(R.layout.layout_widget_gift_contribute_list_item){

    override fun convert(helper: BaseViewHolder, item: RankingItemInfo?) {
        item ?: return
        val position = helper.adapterPosition
        // In this library, setGone keeps the view shown when the flag is true and removes it from
        // layout when false. Positions 0 to 2 therefore keep the grade icon, and later rows drop
        // it.
        val gradeVisibility = position in 0..2

        helper.setGone(R.id.iv_grade, gradeVisibility)
                .setImageResource(R.id.iv_grade, getRankIconRes(position))
                .getView<ImageView>(R.id.iv_avatar)
                .loadUrl(item.avatar, true)
    }




    @DrawableRes
    private fun getRankIconRes(position: Int): Int {
        return when (position) {
            0 -> R.mipmap.ic_user_info_gift_contribution_first
            1 -> R.mipmap.ic_user_info_gift_contribution_second
            2 -> R.mipmap.ic_user_info_gift_contribution_third
            else -> 0
        }
    }

}
