/*
 * Shows reward bills through RewardBillsAdapter. onReload, fetchData and onLazyLoadData all call
 * loadRewardBills with the current page and selected day, and showSpendRecords hands the result,
 * with the no-data text, to showListData.
 */
package com.mivafen.mobile.ui.me.bills.fragment

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.adapter.RewardBillsAdapter
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
class BillRewardMvpFragment : BillBaseMvpFragment<ExpendInfo, RewardBillsAdapter>() {

    companion object {}

    /**
     * The activity bills screen uses this same adapter class.
     */
    override fun createAdapter(): RewardBillsAdapter = RewardBillsAdapter()

    override fun showSpendRecords(list: List<ExpendInfo>) {
        showListData(list, getString(R.string.bill_no_data_text))
    }

    override fun onReload() {
        mvpPresenter.loadRewardBills(getCurrentPage(), getSelectedTime())
    }

    override fun fetchData() {
        mvpPresenter.loadRewardBills(getCurrentPage(), getSelectedTime())
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadRewardBills(getCurrentPage(), getSelectedTime())
    }
}
