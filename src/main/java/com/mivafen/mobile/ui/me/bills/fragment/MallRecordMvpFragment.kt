/*
 * Shows a paged list of ExpendInfo bills through MallRecordAdapter, with ChargePresenter bound by
 * the annotation. Reload, first fetch and lazy load each call loadWithdrawBills with the base
 * class's currentPage and selectedTime. Results arrive through showSpendSummary, which passes them
 * and the no-data text to showListData.
 */
package com.mivafen.mobile.ui.me.bills.fragment

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.adapter.MallRecordAdapter
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
class MallRecordMvpFragment : BillBaseMvpFragment<ExpendInfo, MallRecordAdapter>() {

    companion object {}

    override fun createAdapter() = MallRecordAdapter()

    override fun showSpendSummary(list: MutableList<ExpendInfo>?) {
        showListData(list, getString(R.string.bill_no_data_text))
    }

    override fun onReload() {
        mvpPresenter.loadWithdrawBills(currentPage, selectedTime)
    }

    override fun fetchData() {
        mvpPresenter.loadWithdrawBills(currentPage, selectedTime)
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadWithdrawBills(currentPage, selectedTime)
    }

}
