package com.mivafen.mobile.ui.me.shopping.model

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import com.pelridor.xchat_core.user.bean.SyviNexInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult


import java.util.HashMap

/**
 * Every call takes its parameters as a HashMap, so keys and value types are not checked at compile
 * time.
 */
interface SyviNexApi {

    @POST("/syviNex/listMall")
    @FormUrlEncoded
    suspend fun listSyviNexMall(@FieldMap params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    @POST("/syviNex/user/list")
    @FormUrlEncoded
    suspend fun listUserSyviNex(@FieldMap params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    @POST("/giftCar/listMall")
    @FormUrlEncoded
    suspend fun listGiftCarMall(@FieldMap params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    @POST("/giftCar/user/list")
    @FormUrlEncoded
    suspend fun listUserGiftCar(@FieldMap params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    @POST("/headwear/listMall")
    @FormUrlEncoded
    suspend fun listHeadwearMall(@FieldMap params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    @POST("/headwear/user/list")
    @FormUrlEncoded
    suspend fun listUserHeadwear(@FieldMap params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    /**
     * The purse calls return ServiceResult<Any>, so callers must check the body's type themselves.
     */
    @POST("/syviNex/purse")
    @FormUrlEncoded
    suspend fun getSyviNexPurse(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @POST("/headwear/purse")
    @FormUrlEncoded
    suspend fun getHeadwearPurse(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @POST("/giftCar/purse")
    @FormUrlEncoded
    suspend fun getGiftCarPurse(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @POST("/syviNex/use")
    @FormUrlEncoded
    suspend fun useSyviNex(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * Only this call uses a different annotation pair, and only this one returns
     * SyviNexCarryingInfo rather than SyviNexInfo.
     */
    @GET("/syviNex/inUse/list")
    suspend fun listSyviNexInUse(@QueryMap params: HashMap<String, Any>): ServiceResult<List<SyviNexCarryingInfo>>

}
