/*
 * Declares the Retrofit suspend endpoints for looking up SMS countries, sending an SMS code and
 * checking the SMS limit, each returning a ServiceResult. The two GET calls send the params map as
 * query parameters, and checkSmsLimit sends it as a form-encoded POST body.
 */
package com.mivafen.mobile.ui.login.model

import com.mivafen.mobile.ui.login.bean.SmsCountryInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SmsApi {

    @GET("/client/getSmsCountry")
    suspend fun getSmsCountries(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<SmsCountryInfo>


    /**
     * 发短信
     */
    @GET("/acc/sms")
    suspend fun sendSms(@QueryMap params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * Retrofit requires FormUrlEncoded when FieldMap is used.
     */
    @FormUrlEncoded
    @POST("/acc/sms/checkLimit")
    suspend fun checkSmsLimit(
        @FieldMap params: HashMap<String, Any>
    ): ServiceResult<Any>
}
