/*
 * Requests call-income data in a coroutine and publishes each result on incomeFlow.
 */
package com.mivafen.mobile.ui.me.wallet.income.viewmodel

import com.mivafen.mobile.ui.home.HomeViewModel
import com.mivafen.mobile.ui.me.wallet.income.MyIncomeActivity
import kotlinx.coroutines.flow.MutableSharedFlow

class IncomeViewModel : HomeViewModel() {

    /**
     * Defaults give no replay or buffer, so results emitted with no collector are dropped and late
     * collectors miss them.
     */
    val incomeFlow = MutableSharedFlow<MyIncomeActivity.IncomeInfo>()

    fun loadIncome() {
        launch {
            val map = buildCommonParams()
            val result: MyIncomeActivity.IncomeInfo =
                requestWithData { api.getCallIncome(map) }
            incomeFlow.emit(result)
        }
    }
}
