package app.income

import bills.BillsBaseView
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo

/**
 * Adds the loaded income list to BillsBaseView's callbacks.
 */
interface IncomeListCallback : BillsBaseView {
    /**
     * Receives the full list for the current load, or null when it failed.
     */
    fun onIncomeLoaded(incomeList: List<IncomeInfo>?)
}
