/*
 * Lists rank regions by name, drawing the divider on every row except the last and giving the
 * darker text color to the row whose adapter position equals selectedPosition.
 */
package com.mivafen.mobile.ui.home.adpater

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.rank.RankRegionInfo

/**
 * description:贡献代理切换大区
 */
class RankContributeAreaAdapter protected constructor() :
        BaseQuickAdapter<RankRegionInfo, BaseViewHolder>(0) {

    /**
     * Starts at 0, so the first row is the highlighted one.
     */
    private var selectedPosition:Int = 0

    override fun convert(helper: BaseViewHolder, item: RankRegionInfo?) {
        item?.run {
            helper
                    .setGone(R.id.view_divider, helper.adapterPosition != data.size - 1)
                    .setTextColor(R.id.tv_area_name, ContextCompat.getColor(mContext, if (selectedPosition==helper.adapterPosition) R.color.color_ff555555 else R.color.color_80555555))
                    .setText(R.id.tv_area_name, item.name)
        }
    }

}
