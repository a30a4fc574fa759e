/*
 * Declares the suspending HTTP endpoints used to log in and verify by SMS, each returning a
 * ServiceResult with an untyped payload.
 */
package com.mivafen.mobile.ui.login

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LoginService {

    /**
     * The map's entries are sent as URL query parameters.
     */
    @GET("/user/turingShield")
    suspend fun getTuringShield(
        @QueryMap params: HashMap<String, Any>,
    ): ServiceResult<Any>

    /**
     * FormUrlEncoded is needed for FieldMap, which sends the map's entries as form body fields.
     */
    @FormUrlEncoded
    @POST("/user/getSendSms")
    suspend fun sendSms(
        @FieldMap params: HashMap<String, Any>,
    ): ServiceResult<Any>

    /**
     * 验证
     */
    @FormUrlEncoded
    @POST("/user/confirm")
    suspend fun confirmSms(
        @FieldMap params: HashMap<String, Any>,
    ): ServiceResult<Any>

}
