/*
 * Binds each ChargeItemInfo to an exchange_item row, showing its money through toLong as a whole
 * number beside its changeGoldRate, and marks the row's layout selected from item.isSelected.
 */
package com.mivafen.mobile.ui.me.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.noober.background.view.BLLinearLayout
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo

class ExchangeAdapter : BaseQuickAdapter<ChargeItemInfo, BaseViewHolder>(R.layout.exchange_item) {
    override fun convert(helper: BaseViewHolder, item: ChargeItemInfo) {
        helper.setText(R.id.list_name, item.money.toLong().toString())
        helper.setText(R.id.tv_diamondNums, item.changeGoldRate.toString())
        (helper.getView(R.id.select_withdraw) as BLLinearLayout).isSelected = item.isSelected
    }
}
