/*
 * Declares the Retrofit service for in-room activity data. Every method is a suspend function, so
 * it must be called from a coroutine. Each takes a caller-built HashMap of parameters and returns
 * the server's ServiceResult wrapper around a typed payload, such as action lists, upcoming rooms,
 * rank entries or a water result. The interface holds no state, and its paths are relative to the
 * base URL of the Retrofit instance that creates it.
 */
package com.mivafen.mobile.room.model

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import com.mivafen.mobile.room.action.bean.ActionBean
import com.mivafen.mobile.room.boom.bean.ActRoomInfo
import com.mivafen.mobile.room.boom.bean.BoomRankInfo
import com.mivafen.mobile.room.boom.bean.BoomWaterInfo
import com.pelridor.xchat_core.room.bean.CelebrityStateInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult


import java.util.HashMap

interface RoomActivityApi {
    @GET("/room/getAction")
    suspend fun getRoomActions(@QueryMap params: HashMap<String, Any>): ServiceResult<List<ActionBean>>

    @GET("/activity/room/upcoming")
    suspend fun getUpcomingRooms(@QueryMap params: HashMap<String, Any>): ServiceResult<List<ActRoomInfo>>

    @GET("/fameGift/getFameGiftInfo")
    suspend fun getFameGiftInfo(@QueryMap params: HashMap<String, Any>): ServiceResult<List<CelebrityStateInfo>>

    /**
     * The two write calls carry FormUrlEncoded and POST and take params under FieldMap, while the
     * reads use GET with QueryMap.
     */
    @FormUrlEncoded
    @POST("/activity/room/subscribe")
    suspend fun subscribeRoomActivity(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @GET("/room/rocket/rank")
    suspend fun getRocketRank(@QueryMap params: HashMap<String, Any>): ServiceResult<List<BoomRankInfo>>

    @FormUrlEncoded
    @POST("/room/rocket/water")
    suspend fun postRocketWater(@FieldMap params: HashMap<String, Any>): ServiceResult<BoomWaterInfo>
}
