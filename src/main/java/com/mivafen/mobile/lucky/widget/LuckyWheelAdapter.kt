/*
 * Binds one prize cell of the lucky wheel: picks a background image, writes a label with an
 * optional count, and loads a remote picture. The adapter calls convert for each item as it is
 * shown, so every view is set on each bind.
 */
package com.mivafen.mobile.lucky.widget

import android.widget.ImageView
import app.image.loadUrlDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.match.info.PrizeInfo
import com.pelridor.xchat_core.ext.isNull

class LuckyWheelAdapter : BaseQuickAdapter<PrizeInfo.PrizeDataInfo, BaseViewHolder>(R.layout.home_lucky_wheel_item) {
    override fun convert(helper: BaseViewHolder, item: PrizeInfo.PrizeDataInfo) {
        // Fall back to the selected/normal background when no icon is set
        if (item.icon.takeIf { it > 0 }?.let {
            helper.getView<ImageView>(R.id.iv_bg).setImageResource(it)
        }.isNull()) {
            helper.setImageResource(R.id.iv_bg,if (item.isSelected) R.drawable.icon_home_lucky_select else R.drawable.icon_home_lucky_normal)
        }
        helper.setText(
            R.id.tv_desc,
            if (item.dayOrNum>1){
                "${item.name}*${item.dayOrNum}"
            }else{
                item.name
            }
        )
        // The label and the picture are hidden together when there is no name.
        helper.setVisible(R.id.tv_desc,!item.name.isNullOrEmpty())
        helper.setVisible(R.id.iv_img,!item.name.isNullOrEmpty())
        helper.getView<ImageView>(R.id.iv_img).loadUrlDefault(item.url)
    }
}
