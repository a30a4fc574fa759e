/*
 * Same dated list as the income list, but it loads through loadIntegralIncome. When a page
 * arrives, tv_date shows the selected day in grey if both the list already shown and the new data
 * are empty, and is blanked otherwise. Type 1 rows get the video call icon before the data is
 * handed to showListData.
 */
package com.mivafen.mobile.ui.me.wallet.income.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.income.adapter.IntegralIncomeAdapter
import com.mivafen.mobile.ui.me.wallet.income.presenter.IncomePresenter
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo
import com.pelridor.xchat_framework.util.util.TimeUtils
import mvp.BindPresenter

@BindPresenter(IncomePresenter::class)
class IntegralIncomeFragment :
    IncomeBaseMvpFragment<IncomeInfo, IntegralIncomeAdapter>() {

    private var incomeType: Int = 1

    override fun onReload() {
        mvpPresenter.loadIntegralIncome(
            currentPage,
            selectedDate, incomeType
        )
    }

    override fun fetchData() {
        mvpPresenter.loadIntegralIncome(
            currentPage,
            selectedDate, incomeType
        )
    }

    override fun onIncomeLoaded(data: List<IncomeInfo>?) {
        // Checked before showListData, so adapter.data still holds the previous content. An empty
        // adapter together with a null or empty result counts as nothing to show.
        if (adapter.data.size  <= 0 && (data?.size?:0) <= 0) {
            mView.findViewById<TextView>(R.id.tv_date).apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.color_aea8b3))
                // The chosen day is shown as yyyy-MM-dd, for example the same form the group
                // headers use.
                text = TimeUtils.getDateTimeString(selectedDate, "yyyy-MM-dd")
            }
        } else {
            mView.findViewById<TextView>(R.id.tv_date).apply {
                // When rows exist, the date text is cleared and each row's day appears in its
                // group header.
                text = ""
            }
        }
        // Logs "null" when the result itself is null.
        LogUtil.d("IntegralIncomeFragment",data?.size.toString())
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
        // As in the income list, the type is 1 only without arguments, and 0 if the bundle lacks
        // TYPE.
        incomeType = arguments?.getInt(TYPE) ?: 1
    }

    override fun onLazyLoadData() {
        mvpPresenter.loadIntegralIncome(
            currentPage,
            selectedDate, incomeType
        )
    }


    /**
     * The adapter receives the same type that is used for loading.
     */
    override fun createAdapter(): IntegralIncomeAdapter = IntegralIncomeAdapter(incomeType)

    companion object {

        const val TYPE = "TYPE"

        fun newInstance(type: Int): IntegralIncomeFragment {
            val payoutFragment = IntegralIncomeFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, (type))
            payoutFragment.arguments = bundle
            return payoutFragment
        }
    }

}
