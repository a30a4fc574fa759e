/*
 * Declares two Retrofit suspend endpoints: a GET that returns the missed-call list using query
 * parameters from a map, and a form-encoded POST that sends callback details and returns an
 * untyped result.
 */
package com.mivafen.mobile.room.avroom.misscall

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MissCallApi {

    @GET("/call/getMissedCall")
    suspend fun fetchMissedCalls(@QueryMap params: HashMap<String, Any>): ServiceResult<List<MissCallInfo>>

    @FormUrlEncoded
    @POST("/call/callbackInfo")
    suspend fun submitCallbackInfo(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>
}
