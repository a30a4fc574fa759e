/*
 * Shows call records, which are loaded through loadConsumeBills. Each of the three load hooks
 * passes the current page and selected day, and showSpendSummary gives the list and the no-data
 * text to showListData.
 */
package com.mivafen.mobile.ui.me.bills.fragment

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.adapter.CallRecordAdapter
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
class CallRecordMvpFragment : BillBaseMvpFragment<ExpendInfo, CallRecordAdapter>() {

    companion object {}

    override fun createAdapter(): CallRecordAdapter = CallRecordAdapter()

    override fun showSpendSummary(list: List<ExpendInfo>) {
        showListData(list, getString(R.string.bill_no_data_text))
    }

    override fun onReload() {
        mvpPresenter.loadConsumeBills(getCurrentPage(), getSelectedTime())
    }

    override fun fetchData() {
        mvpPresenter.loadConsumeBills(getCurrentPage(), getSelectedTime())
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadConsumeBills(getCurrentPage(), getSelectedTime())
    }
}
