/*
 * Retrofit interface of suspend calls, each wrapped in ServiceResult. The syviNex, giftCar and
 * headwear paths each offer a mall listing, a user listing and a purse call. The POST calls send
 * their map entries as form fields. Reading items in use is a GET that sends its map as query
 * parameters.
 */
package com.mivafen.mobile.ui.me.shopping.model

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import com.pelridor.xchat_core.user.bean.DressUpInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult


import java.util.HashMap

interface DressUpApi {

    @POST("/syviNex/listMall")
    @FormUrlEncoded
    suspend fun listDressUpMall(@FieldMap params: HashMap<String, Any>): ServiceResult<List<DressUpInfo>>

    @POST("/syviNex/user/list")
    @FormUrlEncoded
    suspend fun listUserDressUp(@FieldMap params: HashMap<String, Any>): ServiceResult<List<DressUpInfo>>

    @POST("/giftCar/listMall")
    @FormUrlEncoded
    suspend fun listGiftCarMall(@FieldMap params: HashMap<String, Any>): ServiceResult<List<DressUpInfo>>

    @POST("/giftCar/user/list")
    @FormUrlEncoded
    suspend fun listUserGiftCar(@FieldMap params: HashMap<String, Any>): ServiceResult<List<DressUpInfo>>

    @POST("/headwear/listMall")
    @FormUrlEncoded
    suspend fun listHeadwearMall(@FieldMap params: HashMap<String, Any>): ServiceResult<List<DressUpInfo>>

    @POST("/headwear/user/list")
    @FormUrlEncoded
    suspend fun listUserHeadwear(@FieldMap params: HashMap<String, Any>): ServiceResult<List<DressUpInfo>>

    /**
     * The purse calls and useDressUp are typed ServiceResult<Any>, so callers get no typed payload
     * and must cast or ignore it.
     */
    @POST("/syviNex/purse")
    @FormUrlEncoded
    suspend fun getDressUpPurse(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @POST("/headwear/purse")
    @FormUrlEncoded
    suspend fun getHeadwearPurse(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @POST("/giftCar/purse")
    @FormUrlEncoded
    suspend fun getGiftCarPurse(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * Only the syviNex path has a use endpoint here.
     */
    @POST("/syviNex/use")
    @FormUrlEncoded
    suspend fun useDressUp(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * A GET cannot carry FormUrlEncoded fields, so params go into the query string, and rows come
     * back as DressUpCarryingInfo rather than DressUpInfo.
     */
    @GET("/syviNex/inUse/list")
    suspend fun listDressUpInUse(@QueryMap params: HashMap<String, Any>): ServiceResult<List<DressUpCarryingInfo>>

}
