package com.mivafen.mobile.model.log

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import el.d_2
import el.e_2
import el.o_2

interface LogService {


    @e_2
    @o_2("/client/log/query")
    suspend fun queryLog(@d_2 params:HashMap<String, Any>): ServiceResult<LogInfo>
}
