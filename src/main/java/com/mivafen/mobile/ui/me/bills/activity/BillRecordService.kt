/*
 * Declares a suspending GET for the bill-detail catalogue: the given map is sent as query
 * parameters and the list comes back wrapped in ServiceResult.
 */
package com.mivafen.mobile.ui.me.bills.activity

import retrofit2.http.GET
import retrofit2.http.QueryMap
import com.pelridor.xchat_framework.http_image.result.ServiceResult

interface BillRecordService {

    /**
     *  获取账单明细目录
     */
    @GET("/billrecord/catalogue")
    suspend fun getBillCatalogue(@QueryMap params: HashMap<String, Any>): ServiceResult<List<BillRecordCatalogue>>

}
