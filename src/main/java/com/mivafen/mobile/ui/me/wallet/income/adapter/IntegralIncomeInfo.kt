/*
 * Carries an integral income record's own fields on top of IncomeInfo, and overrides getRecordTime
 * so callers that read the record time get createTime.
 */
package com.mivafen.mobile.ui.me.wallet.income.adapter

import com.pelridor.xchat_core.withdraw.bean.IncomeInfo

class IntegralIncomeInfo : IncomeInfo() {
    var commonId: Int = 0
    var createTime: Long = 0
    var icon: String? = null
    var id: Long = 0
    var name: String? = null
    var num = 0.0
    var typeId: Int = 0
    var typeName: String? = null
    var uid: Long = 0

    override fun getRecordTime(): Long {
        return createTime
    }
}
