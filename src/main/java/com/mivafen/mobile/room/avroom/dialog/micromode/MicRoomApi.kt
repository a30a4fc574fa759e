/*
 * Retrofit service for the room mic endpoints. Both calls suspend and return a ServiceResult, so
 * they must run inside a coroutine.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import com.pelridor.xchat_core.room.bean.SeatInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

import java.util.HashMap

interface MicRoomApi {
    /**
     * The map goes out as URL query parameters.
     */
    @GET("/room/mic/AudioMIcMenu")
    suspend fun getAudioMicMenu(
        @QueryMap param: HashMap<String, Any>
    ): ServiceResult<SeatInfo>

    /**
     * The map goes out as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("/room/updateMic")
    suspend fun updateMic(
        @FieldMap params: HashMap<String, Any>
    ): ServiceResult<Any>
}
