/*
 * Shows recharge bills. Every load hook calls loadRechargeBills with the current page and selected
 * day, and showSpendBills passes the records and the no-data text to showListData.
 */
package com.mivafen.mobile.ui.me.bills.fragment

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.adapter.ChargeBillsAdapter
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
class BillRechargeMvpFragment : BillBaseMvpFragment<ExpendInfo, ChargeBillsAdapter>() {

    companion object {}

    /**
     * The adapter takes mContext, so that field must already be set when the base fragment asks
     * for the adapter.
     */
    override fun createAdapter(): ChargeBillsAdapter = ChargeBillsAdapter(mContext)

    override fun showSpendBills(list: List<ExpendInfo>) {
        showListData(list, getString(R.string.bill_no_data_text))
    }

    override fun onReload() {
        mvpPresenter.loadRechargeBills(getCurrentPage(), getSelectedTime())
    }

    override fun fetchData() {
        mvpPresenter.loadRechargeBills(getCurrentPage(), getSelectedTime())
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadRechargeBills(getCurrentPage(), getSelectedTime())
    }
}
