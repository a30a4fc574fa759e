/*
 * Income bill list for one income type taken from the fragment arguments. Every load path (the
 * first lazy load, reload and fetch) calls loadIncomeBills with the current page, the selected day
 * and that type. Loaded rows go to the list after type 1 rows get the video call icon.
 */
package com.mivafen.mobile.ui.me.wallet.income.fragment

import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.income.adapter.IncomeAdapter
import com.mivafen.mobile.ui.me.wallet.income.presenter.IncomePresenter
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo
import mvp.BindPresenter

@BindPresenter(IncomePresenter::class)
class IncomeFragment :
    IncomeBaseMvpFragment<IncomeInfo, IncomeAdapter>() {

    /**
     * Defaults to 1 unless the arguments say otherwise. It is passed to both the presenter and the
     * adapter.
     */
    private var incomeType: Int = 1

    override fun onReload() {
        mvpPresenter.loadIncomeBills(
            currentPage,
            selectedDate, incomeType
        )
    }

    override fun fetchData() {
        mvpPresenter.loadIncomeBills(
            currentPage,
            selectedDate, incomeType
        )
    }

    override fun onIncomeLoaded(data: List<IncomeInfo>?) {
        // Only type 1 rows get an icon here; other types keep whatever iconResId they arrived
        // with.
        if (incomeType == 1) {
            data?.forEach {
                it.iconResId = R.drawable.icon_video_call
            }
        }
        showListData(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Falls back to 1 only when there are no arguments at all. A bundle without TYPE yields 0
        // from getInt.
        incomeType = arguments?.getInt(TYPE) ?: 1
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadIncomeBills(
            currentPage,
            selectedDate, incomeType
        )
    }


    override fun createAdapter(): IncomeAdapter = IncomeAdapter(incomeType)

    companion object {

        const val TYPE = "TYPE"

        // The type is stored in the arguments, so it survives the system recreating the fragment.
        fun newInstance(type: Int): IncomeFragment {
            val payoutFragment = IncomeFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, (type))
            payoutFragment.arguments = bundle
            return payoutFragment
        }
    }

}
