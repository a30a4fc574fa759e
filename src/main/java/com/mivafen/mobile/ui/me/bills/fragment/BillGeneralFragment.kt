/*
 * Shows one kind of item bill chosen by an integer code. The same code picks the adapter's
 * BillType and is also sent to loadItemBills along with the page and selected day. newInstance
 * stores the code right after construction, and this must happen before createAdapter reads it.
 */
package com.mivafen.mobile.ui.me.bills.fragment

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.activity.BillType
import com.mivafen.mobile.ui.me.bills.activity.ItemBillInfo
import com.mivafen.mobile.ui.me.bills.adapter.BillGeneralAdapter
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
class BillGeneralFragment : BillBaseMvpFragment<ItemBillInfo, BillGeneralAdapter>() {

    companion object {
        fun newInstance(
            code: Int, billType: BillType = BillType.GIFT_EXPENSE
        ): BillGeneralFragment {
            val fragment = BillGeneralFragment()
            fragment.setBillType(code)
            return fragment
        }

    }

    /**
     * Stays 0 if setBillType is never called. In that case loads send 0, and the adapter gets
     * whatever toBillType maps 0 to.
     */
    private var billType: Int = 0

    override fun showItemBillList(list: List<ItemBillInfo>) {
        showListData(list, getString(R.string.bill_no_data_text))
    }

    /**
     * Compares the code with each BillType's type in turn and returns the first match. A code that
     * matches none of them falls back to GIFT_EXPENSE.
     */
    private fun toBillType(i: Int) = if (i == BillType.CALL_RECORD.type) {
        BillType.CALL_RECORD
    } else if (i == BillType.GIFT_EXPENSE.type) {
        BillType.GIFT_EXPENSE
    } else if (i == BillType.RECHARGE_RECORD.type) {
        BillType.RECHARGE_RECORD
    } else if (i == BillType.REWARD_RECORD.type) {
        BillType.REWARD_RECORD
    } else if (i == BillType.LUCKY.type) {
        BillType.LUCKY
    } else if (i == BillType.GAME_RECORD.type) {
        BillType.GAME_RECORD
    } else if (i == BillType.MALL.type) {
        BillType.MALL
    } else if (i == BillType.BACKGROUND_RECORD.type) {
        BillType.BACKGROUND_RECORD
    } else if (i == BillType.ACTIVITY_CONSUMPTION.type) {
        BillType.ACTIVITY_CONSUMPTION
    } else {
        BillType.GIFT_EXPENSE
    }

    override fun createAdapter(): BillGeneralAdapter {
        val adapter = BillGeneralAdapter()
        // The mapping is fixed when the adapter is built, so a later setBillType changes what the
        // loads send but not the adapter's BillType.
        adapter.billType = toBillType(billType)
        return adapter
    }

    fun setBillType(type: Int) {
        billType = type
    }

    override fun onReload() {
        mvpPresenter.loadItemBills(billType, getCurrentPage(), getSelectedTime())
    }

    override fun fetchData() {
        mvpPresenter.loadItemBills(billType, getCurrentPage(), getSelectedTime())
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadItemBills(billType, getCurrentPage(), getSelectedTime())
    }
}
