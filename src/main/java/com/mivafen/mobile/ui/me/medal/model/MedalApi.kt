/*
 * Declares the Retrofit medal endpoints: a form-encoded POST that submits a medal selection and
 * two GET listings, each returning a ServiceResult of MedalBean list.
 */
package com.mivafen.mobile.ui.me.medal.model

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import com.pelridor.xchat_framework.http_image.result.ServiceResult

interface MedalApi {

    @FormUrlEncoded
    @POST("/medal/wear/v2")
    suspend fun wearMedal(@FieldMap params: HashMap<String, Any>): ServiceResult<List<MedalBean>>

    @GET("/medal/have/list")
    suspend fun haveMedalList(@QueryMap params: HashMap<String, Any>): ServiceResult<List<MedalBean>>

    @GET("/medal/list")
    suspend fun medalList(@QueryMap params: HashMap<String, Any>): ServiceResult<List<MedalBean>>
}
