/*
 * Binds dress-up purchase rows. Each shows the description, the gold amount as a plain number with
 * no sign, and the full date and time, not just the time of day.
 */
package com.mivafen.mobile.ui.me.bills.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import com.pelridor.xchat_framework.util.util.TimeUtils

/**
 *  @Description:  装扮的礼物的适配器
 */
class MallBackgroundAdapter : BillBaseAdapter<ExpendInfo>(R.layout.fragment_bill_mall_background_item) {

    override fun convertItem(helper: BaseViewHolder, value: ExpendInfo) {
        helper.setText(R.id.tv_name, value.showStr)
                .setText(R.id.tv_gold_num, value.goldNum.toString())
                .setText(R.id.tv_time, TimeUtils.getDateTimeString(value.recordTime,
                        "yyyy-MM-dd HH:mm:ss"))
    }
}
