/*
 * A Retrofit interface of suspend endpoints for room and user actions. Each call takes a parameter
 * map built by the caller and returns the decoded body wrapped in ServiceResult. POST calls are
 * @FormUrlEncoded and take @FieldMap, so the map goes out as form fields; GET calls send it as
 * query parameters through @QueryMap. RoomViewModel creates the instance through RxNet and builds
 * the common parameter map, which callers can extend before passing it in.
 */
package com.mivafen.mobile.room

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import com.mivafen.mobile.room.avroom.widget.room.BoxInfo
import com.mivafen.mobile.room.boom.bean.BoomGiftListInfo
import com.mivafen.mobile.room.viewmodel.FreeCouponViewModel
import com.pelridor.xchat_framework.http_image.result.ServiceResult

interface RoomService {

    @POST("/room/enter/fail/handle")
    @FormUrlEncoded
    suspend fun handleEnterFail(@FieldMap param: HashMap<String, Any>): ServiceResult<Any>

    @GET("/user/resetAvatar")
    suspend fun resetAvatar(@QueryMap param: HashMap<String, Any>): ServiceResult<Any>

    @GET("/user/resetCover")
    suspend fun resetCover(@QueryMap param: HashMap<String, Any>): ServiceResult<Any>

    @POST("/room/black/report")
    @FormUrlEncoded
    suspend fun reportBlack(@FieldMap param: HashMap<String, Any>): ServiceResult<Any>

    @GET("/call/liveBox")
    suspend fun getLiveBox(@QueryMap params: HashMap<String, Any>): ServiceResult<BoxInfo>

    @GET("/call/couponFreeCall")
    suspend fun getFreeCouponCall(@QueryMap param: HashMap<String, Any>): ServiceResult<FreeCouponViewModel.FreeCallInfo>

    @GET("/user/isNew")
    suspend fun isNew(@QueryMap param: HashMap<String, Any>): ServiceResult<Boolean>

    @POST("/user/blacklist/state")
    @FormUrlEncoded
    suspend fun getBlacklistState(@FieldMap param: HashMap<String, Any>): ServiceResult<Boolean>

    /**
     * The data is decoded as a map from string keys to lists of BoomGiftListInfo, not as a flat
     * list.
     */
    @GET("/room/rocket/list")
    suspend fun getRocketList(@QueryMap param: HashMap<String, Any>): ServiceResult<Map<String,List<BoomGiftListInfo>>>

    @POST("/room/updateEffectSwitch")
    @FormUrlEncoded
    suspend fun updateEffectSwitch(@FieldMap param: HashMap<String, Any>): ServiceResult<Any>
}
