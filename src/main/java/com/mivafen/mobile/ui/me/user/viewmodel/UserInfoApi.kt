/*
 * Retrofit declarations for two GET endpoints: the honor wall and guild info. Each takes the
 * caller's query map as it is and returns a ServiceResult whose data may be null.
 */
package com.mivafen.mobile.ui.me.user.viewmodel

import retrofit2.http.GET
import retrofit2.http.QueryMap
import com.pelridor.xchat_framework.http_image.result.ServiceResult

interface UserInfoApi {

    @GET("/giftwall/fameWall")
    suspend fun fetchHonorWall(@QueryMap params: HashMap<String, Any>): ServiceResult<List<HonorWallInfo>?>

    @GET("/guildRdm/getGuildInfo/v2")
    suspend fun fetchGuildInfo(@QueryMap params: HashMap<String, Any>): ServiceResult<GuildInfo?>
}
