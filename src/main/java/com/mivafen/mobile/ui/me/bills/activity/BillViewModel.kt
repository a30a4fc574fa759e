/*
 * Fetches the bill category list and exposes it as LiveData for the bill screen.
 */
package com.mivafen.mobile.ui.me.bills.activity

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel

class BillViewModel : ServiceViewModel() {
    private val service: BillRecordService = getService(BillRecordService::class.java)
    private val catalogueLiveData: MutableLiveData<List<BillRecordCatalogue>> =
        MutableLiveData()

    /**
     * Returns the same MutableLiveData, so observers read the value posted by
     * loadBillRecordCatalogue.
     */
    val catalogues: MutableLiveData<List<BillRecordCatalogue>>
        get() = catalogueLiveData

    fun loadBillRecordCatalogue() {
        launch {
            val result = MiningBaseViewModel.getDefaultParams().let {
                service.getBillCatalogue(it)
            }
            // The list is posted only on success with non-null data. On failure observers see no
            // new value, and postValue works from any thread.
            if (result.isSuccess && result.data != null) {
                catalogueLiveData.postValue(result.data)
            }
        }
    }
}
