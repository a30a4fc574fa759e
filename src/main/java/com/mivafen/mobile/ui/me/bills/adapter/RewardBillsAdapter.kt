/*
 * Binds a reward record into the charge-bills row, showing showStr, a signed gold amount and the
 * time of day.
 */
package com.mivafen.mobile.ui.me.bills.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import com.pelridor.xchat_framework.util.util.TimeUtils

class RewardBillsAdapter :
        BillBaseAdapter<ExpendInfo>(R.layout.fragment_list_charge_bills_item) {

    override fun convertItem(helper: BaseViewHolder, value: ExpendInfo) {
        value.run {
            helper.setText(R.id.tv_money, showStr)

            // When gold is null or empty, tv_gold is not set. A value that already contains a
            // minus is shown as it is, so "-20" stays "-20", while "15" becomes "+15".
            gold?.run {
                if (this.isNotEmpty()) {
                    if (this.contains("-")) {
                        helper.setText(R.id.tv_gold, "$gold")
                    } else {
                        helper.setText(R.id.tv_gold, "+$gold")
                    }

                }
            }
            helper.setText(R.id.tv_charge_time, TimeUtils.getDateTimeString(recordTime, "HH:mm:ss"))
        }
    }
}
