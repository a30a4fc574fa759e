/*
 * Declares the room endpoints as Retrofit suspend calls, each suspending until the response is
 * parsed into its result wrapper. Form POSTs send their map as an encoded body and GETs send
 * theirs as query parameters; the default empty maps let callers pass nothing.
 */
package com.mivafen.mobile.room.roomlevel

import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.rank.RoomRankInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.im.entity.IMReportResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.util.HashMap

interface RoomService {
    /**
     * FormUrlEncoded is what permits FieldMap here; Retrofit rejects FieldMap on a method without
     * it.
     */
    @FormUrlEncoded
    @POST("/imroom/v1/markChatRoomManager")
    suspend fun addChatRoomManager(@FieldMap params: Map<String, String>): IMReportResult<Any>

    @FormUrlEncoded
    @POST("/room/fetchRoomAllManagers")
    suspend fun getRoomManagers(@FieldMap params: Map<String, String>): ServiceResult<List<IMChatRoomMember>>

    /**
     * Map values of type Any reach the request as strings through Retrofit's default conversion,
     * which uses toString.
     */
    @GET("/room/getInfo")
    suspend fun getDialogRoomInfo(@QueryMap params: HashMap<String, Any> = hashMapOf()): ServiceResult<RoomDialogDetailInfo>

    @FormUrlEncoded
    @POST("/room/sign")
    suspend fun roomSign(@FieldMap params: HashMap<String, Any> = hashMapOf()): ServiceResult<Any>

    @GET("/stat/user/voice/roomRank")
    suspend fun getContributionMoonList(@QueryMap params: HashMap<String, Any> = hashMapOf()): ServiceResult<List<RoomRankInfo>>

    @GET("/room/getRoomLevelReward")
    suspend fun getRoomLevelReward(@QueryMap params: HashMap<String, Any> = hashMapOf()): ServiceResult<RoomLevelRewardData>

    @FormUrlEncoded
    @POST("/room/clickWear")
    suspend fun click2Clothing(@FieldMap params: HashMap<String, Any> = hashMapOf()): ServiceResult<Any>

    @GET("/room/getSign")
    suspend fun getRoomSignList(@QueryMap params: HashMap<String, Any> = hashMapOf()): ServiceResult<List<RoomSignUserInfo>>
}
