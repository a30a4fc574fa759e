/*
 * Declares the Retrofit endpoints for room follows, fans, likes, user profiles and share lists.
 * Every method takes its parameters as a string map: POST methods send it as form fields and GET
 * methods as query parameters. Some methods return an RxJava Single, while the suspend methods
 * return the ServiceResult directly.
 */
package com.pelridor.xchat_core.mvi.api

import android.util.ArrayMap
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.user.bean.FansListInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import io.reactivex.Single

interface ServerApi {

    @FormUrlEncoded
    @POST("/room/attention/attentions")
    fun doAttentionRoom(
        @FieldMap params: ArrayMap<String, String>
    ): Single<ServiceResult<Any>>

    @FormUrlEncoded
    @POST("/room/attention/checkAttentions")
    fun checkAttentions(
        @FieldMap params: ArrayMap<String, String>
    ): Single<ServiceResult<Boolean>>

    @GET("/fans/fanslist")
    suspend fun getFansList(
        @QueryMap params: ArrayMap<String, String>
    ): ServiceResult<FansListInfo?>

    @GET("/user/v3/get")
    suspend fun requestUserInfo(
        @QueryMap params: ArrayMap<String, String>
    ): ServiceResult<UserInfo?>

    /**
     * Posts to the same path as praised, but returns an untyped Single instead of a ServiceResult.
     */
    @FormUrlEncoded
    @POST("/fans/like")
    fun topraised(
        @FieldMap params: ArrayMap<String, String>
    ): Single<Any>

    @FormUrlEncoded
    @POST("/fans/like")
    suspend fun praised(
        @FieldMap params: ArrayMap<String, String>
    ): ServiceResult<Any>

    @GET("/fans/attention/followers")
    suspend fun getShareFansList(
        @QueryMap params: ArrayMap<String, String>
    ): ServiceResult<List<ShareMemberInfo>?>

    @GET("/fans/attention/friends")
    suspend fun getShareFriendsList(
        @QueryMap params: ArrayMap<String, String>
    ): ServiceResult<List<ShareMemberInfo>?>

}
