/*
 * Declares a Retrofit suspend GET on /integral/myIntegral that sends the given map as query
 * parameters and returns a ServiceResult of IntegralRatio.
 */
package com.mivafen.mobile.ui.me.wallet.fragment

import retrofit2.http.GET
import retrofit2.http.QueryMap
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import java.util.HashMap

 interface IntegralApi {
    @GET("/integral/myIntegral")
    suspend fun fetchIntegral(
        @QueryMap params : HashMap<String,Any>
    ): ServiceResult<IntegralRatio>
}
