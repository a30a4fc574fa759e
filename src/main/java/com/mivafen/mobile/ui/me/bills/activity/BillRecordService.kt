package com.mivafen.mobile.ui.me.bills.activity

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import el.f_2
import el.u_2

/**
 * Callers fill the params map; the result wraps the catalogue list for the bill screen.
 */
interface BillRecordService {

    /**
     *  获取账单明细目录
     */
    @f_2("/billrecord/catalogue")
    suspend fun getBillCatalogue(@u_2 params: HashMap<String, Any>): ServiceResult<List<BillRecordCatalogue>>

}
