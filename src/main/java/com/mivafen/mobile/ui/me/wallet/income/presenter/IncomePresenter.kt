/*
 * Fetches income pages from the inherited BillModel service and passes each result to the attached
 * view's onIncomeLoaded. Both loaders route a failure into their own onSuccess with null data, so
 * the view gets null instead of an error and the failure code is discarded.
 */
package com.mivafen.mobile.ui.me.wallet.income.presenter

import app.income.IncomeListCallback
import com.mivafen.mobile.ui.me.wallet.income.adapter.IntegralIncomeInfo
import com.mivafen.mobile.ui.me.wallet.presenter.PayPresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.bills.bean.ExpendListInfo
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo

class IncomePresenter : PayPresenter<IncomeListCallback>() {
    fun loadIncomeBills(type: Int, lastId: Long, pageSize: Int) {
        service.getIncomeRecords(type, lastId, pageSize, object : RequestCallback<ExpendListInfo<IncomeInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, info: ExpendListInfo<IncomeInfo>?) {
                // A null response body and a failed request both reach the view as null.
                mvpView?.onIncomeLoaded(info?.billList)
            }
        })
    }

    fun loadIntegralIncome(type: Int, lastId: Long, pageSize: Int) {
        service.getIntegralRecords(type, lastId, pageSize, object : RequestCallback<List<IntegralIncomeInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, list: List<IntegralIncomeInfo>?) {
                // Integral records arrive as a bare list, with no envelope to unwrap.
                mvpView?.onIncomeLoaded(list)
            }
        })
    }
}
