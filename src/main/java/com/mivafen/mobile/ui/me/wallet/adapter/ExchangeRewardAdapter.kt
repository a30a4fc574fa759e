/*
 * Renders ExchangeRewardListInfo rows as a text caption, built from the name and an optional
 * amount, plus an image loaded from item.url.
 */
package com.mivafen.mobile.ui.me.wallet.adapter

import app.image.loadUrlDefault
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.bean.ExchangeRewardListInfo
import com.pelridor.xchat_core.ext.res.getString

class ExchangeRewardAdapter : BaseQuickAdapter<ExchangeRewardListInfo, BaseViewHolder>(R.layout.item_exchange_reward) {
    override fun convert(holder: BaseViewHolder, item: ExchangeRewardListInfo) {
        // Type 7 takes a percent suffix; every other type takes the tian string resource.
        val suffix = if (item.type == 7) "%" else getString(R.string.tian)
        // Only a positive num adds a second line: name VIP, num 3 and type 7 give VIP, a line
        // break, then 3%. A num of 0 or below shows the name alone.
        if (item.num > 0) {
            val numberText = item.num.toString() + suffix
            holder.setText(R.id.tv_exchange_reward, item.name + "\n" + numberText)
        }else {
            holder.setText(R.id.tv_exchange_reward, item.name)
        }
        loadUrlDefault(holder.getView<ImageView>(R.id.iv_exchange_reward), item.url)
    }
}
