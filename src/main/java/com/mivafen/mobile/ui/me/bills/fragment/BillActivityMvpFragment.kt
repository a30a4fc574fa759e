/*
 * Shows activity bills. Each of the three load hooks calls loadActivityBills on the
 * ChargePresenter with the base fragment's current page and selected day, and the records come
 * back through showSpendDetails.
 */
package com.mivafen.mobile.ui.me.bills.fragment

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.adapter.RewardBillsAdapter
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
class BillActivityMvpFragment : BillBaseMvpFragment<ExpendInfo, RewardBillsAdapter>() {

    companion object {}

    override fun createAdapter(): RewardBillsAdapter = RewardBillsAdapter()

    override fun showSpendDetails(list: List<ExpendInfo>) {
        // The list and the no-data text are handed to showListData together.
        showListData(list, getString(R.string.bill_no_data_text))
    }

    override fun onReload() {
        mvpPresenter.loadActivityBills(getCurrentPage(), getSelectedTime())
    }

    override fun fetchData() {
        mvpPresenter.loadActivityBills(getCurrentPage(), getSelectedTime())
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadActivityBills(getCurrentPage(), getSelectedTime())
    }
}
