/*
 * Shows game bills as GameBillInfo rows through RoomGameBillsAdapter. onReload, fetchData and
 * onLazyLoadData all call loadGameBills with the current page and selected day, and showGameBills
 * hands the result, with the no-data text, to showListData.
 */
package com.mivafen.mobile.ui.me.bills.fragment

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.adapter.RoomGameBillsAdapter
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.pelridor.xchat_core.bills.bean.GameBillInfo
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
class BillGameMvpFragment : BillBaseMvpFragment<GameBillInfo, RoomGameBillsAdapter>() {

    companion object {}

    override fun createAdapter(): RoomGameBillsAdapter = RoomGameBillsAdapter()

    override fun onReload() {
        mvpPresenter.loadGameBills(getCurrentPage(), getSelectedTime())
    }

    override fun fetchData() {
        mvpPresenter.loadGameBills(getCurrentPage(), getSelectedTime())
    }

    override fun showGameBills(list: List<GameBillInfo>) {
        showListData(list, getString(R.string.bill_no_data_text))
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadGameBills(getCurrentPage(), getSelectedTime())
    }
}
