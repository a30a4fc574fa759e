/*
 * Shows gift expense bills. onReload, fetchData and onLazyLoadData all call loadGiftBills on the
 * ChargePresenter with the current page and selected day, and showSpendList passes the result,
 * with the no-data text, to showListData.
 */
package com.mivafen.mobile.ui.me.bills.fragment

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.adapter.GiftExpendAdapter
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
class BillExpenseMvpFragment : BillBaseMvpFragment<ExpendInfo, GiftExpendAdapter>() {

    companion object {}

    override fun createAdapter() = GiftExpendAdapter()

    override fun onReload() {
        mvpPresenter.loadGiftBills(getCurrentPage(), getSelectedTime())
    }

    override fun fetchData() {
        mvpPresenter.loadGiftBills(getCurrentPage(), getSelectedTime())
    }

    override fun showSpendList(list: List<ExpendInfo>) {
        showListData(list, getString(R.string.bill_no_data_text))
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadGiftBills(getCurrentPage(), getSelectedTime())
    }
}
