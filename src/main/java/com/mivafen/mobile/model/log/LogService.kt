/*
 * Declares a form-encoded POST that queries log settings and returns a ServiceResult of LogInfo;
 * it is a suspend function and must be called from a coroutine.
 */
package com.mivafen.mobile.model.log

import retrofit2.http.POST
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import com.pelridor.xchat_framework.http_image.result.ServiceResult

interface LogService {


    @FormUrlEncoded
    @POST("/client/log/query")
    suspend fun queryLog(@FieldMap params:HashMap<String, Any>): ServiceResult<LogInfo>
}
