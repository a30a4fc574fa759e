/*
 * Declares Retrofit GET endpoints for push lists, the latest push, version info and a level-up
 * tag. Each takes arbitrary query parameters and suspends until a ServiceResult arrives.
 */
package com.mivafen.mobile.model.message

import retrofit2.http.GET
import retrofit2.http.QueryMap
import com.mivafen.mobile.ui.home.api.PushInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

interface MessageApi {

    @GET("/discovery/page/push/list")
    suspend fun getPushList(@QueryMap params: HashMap<String, Any>): ServiceResult<List<PushInfo>>

    /**
     * Version
     */
    @GET("/version/getInfo")
    suspend fun getVersionInfo(@QueryMap params: HashMap<String, Any>): ServiceResult<VersionInfo>

    /**
     * Returns the same PushInfo list type as getPushList, but from the latest-push path.
     */
    @GET("/discovery/page/push/latest")
    suspend fun getLatestPush(@QueryMap params: HashMap<String, Any>): ServiceResult<List<PushInfo>>

    @GET("/room/getLevelUpTag")
    suspend fun getLevelUpTag(@QueryMap params: HashMap<String, Any>): ServiceResult<LevelUpTag>
}
