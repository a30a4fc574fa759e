/*
 * Shows a paged list of ExpendInfo bills through LuckyBillsAdapter, with ChargePresenter bound by
 * the annotation. Reload, first fetch and lazy load each call loadSendBills with the base class's
 * currentPage and selectedTime. Results come back through showSpendHistory, which passes them and
 * the no-data text to showListData.
 */
package com.mivafen.mobile.ui.me.bills.fragment

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.adapter.LuckyBillsAdapter
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
class LuckyBillMvpFragment : BillBaseMvpFragment<ExpendInfo, LuckyBillsAdapter>() {

    companion object {}

    override fun createAdapter() = LuckyBillsAdapter(mContext)

    override fun showSpendHistory(list: MutableList<ExpendInfo>?) {
        showListData(list, getString(R.string.bill_no_data_text))
    }

    override fun onReload() {
        mvpPresenter.loadSendBills(currentPage, selectedTime)
    }

    override fun fetchData() {
        mvpPresenter.loadSendBills(currentPage, selectedTime)
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadSendBills(currentPage, selectedTime)
    }

}
