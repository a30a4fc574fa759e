/*
 * Retrofit service for PK room quiz calls. Each suspend function makes one request and returns the
 * parsed ServiceResult body, with the parameters supplied by the caller as a map.
 */
package app.pk

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import com.mivafen.mobile.ui.home.api.PkRoomInfo
import com.mivafen.mobile.ui.home.pk.api.PkGuessingInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * requestQuiz sends its map as form fields, which FieldMap requires the FormUrlEncoded mark for,
 * while the two GET calls send theirs as query strings.
 */
interface PkQuizApi {
    /**
     * 开始竞猜
     */
    @FormUrlEncoded
    @POST("/room/pkQuiz/quiz")
    suspend fun requestQuiz(
        @FieldMap params: HashMap<String, Any>
    ): ServiceResult<PkGuessingInfo>

    /**
     * 我的竞猜
     */
    @GET("/room/pkQuiz/myQuiz")
    suspend fun getMyQuiz(@QueryMap params: HashMap<String, Any>): ServiceResult<PkGuessingInfo>

    /**
     * pk 的房间
     */
    @GET("/discovery/page/pkRoom")
    suspend fun getPkRooms(@QueryMap params: HashMap<String, Any>): ServiceResult<List<PkRoomInfo>>
}
