/*
 * Retrofit service for the gift purse feature, with calls for draw records, ranking, the list of
 * drawable gifts and the draw itself. Every call is a suspend function that takes its parameters
 * as a map and returns a ServiceResult.
 */
package com.mivafen.mobile.room.mining

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import com.mivafen.mobile.room.mining.fragment.MiningRank
import com.pelridor.xchat_core.gift.EggGiftInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import java.util.HashMap

interface MiningApi {

    /**
     * GET calls send each map entry as a URL query parameter.
     */
    @GET("/user/giftPurse/record")
    suspend fun getGiftRecords(@QueryMap params: HashMap<String, Any?>): ServiceResult<List<EggGiftInfo>>

    @GET("/user/giftPurse/getRank")
    suspend fun getRank(@QueryMap params: HashMap<String, Any?>): ServiceResult<List<MiningRank>>

    @GET("/user/giftPurse/drawGiftList")
    suspend fun getDrawGiftList(@QueryMap params: HashMap<String, Any?>): ServiceResult<MiningRewardBean>

    /**
     * Sent as a form-encoded POST, so map entries become form fields instead of query parameters.
     */
    @POST("/user/giftPurse/v2/draw")
    @FormUrlEncoded
    suspend fun drawGift(@FieldMap params: HashMap<String, Any?>): ServiceResult<List<EggGiftInfo>>
}
