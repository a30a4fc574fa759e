/*
 * Retrofit service whose calls are suspend functions, so they must be called from a coroutine.
 * Each GET call sends its map entries as query parameters. Each form-encoded POST call sends its
 * map entries as form fields in the request body. Every response is wrapped in ServiceResult,
 * holding a list, a single object or an untyped payload.
 */
package app.home.remote

import com.mivafen.mobile.ui.home.api.DailyActivityInfo
import com.mivafen.mobile.ui.home.api.GameTypeRankVo
import com.mivafen.mobile.ui.home.api.GiftTypeRankVo
import com.mivafen.mobile.ui.home.api.PermanentRankInfo
import com.mivafen.mobile.ui.home.api.PushInfo
import com.mivafen.mobile.ui.home.api.RoomPkHomeNumVo
import com.mivafen.mobile.ui.home.fragment.act.ActInfo
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

import java.util.HashMap

/**首页api
 */
interface HomeApi {

    /**
     * The leading slash makes every path resolve from the host root of the Retrofit base URL,
     * dropping any path segment the base URL carries.
     */
    @GET("/discovery/page/permanent/rank")
    suspend fun getPermanentRank(@QueryMap params: HashMap<String, Any>): ServiceResult<List<PermanentRankInfo>>

    @GET("/discovery/page/gift/type/rank")
    suspend fun getGiftTypeRank(@QueryMap params: HashMap<String, Any>): ServiceResult<List<GiftTypeRankVo>>

    @GET("/activity/room/getBanner")
    suspend fun getBanners(@QueryMap params: HashMap<String, Any>): ServiceResult<List<BannerInfo>>

    @GET("/discovery/page/push/list")
    suspend fun getPushList(@QueryMap params: HashMap<String, Any>): ServiceResult<List<PushInfo>>

    @GET("/discovery/page/game/rank")
    suspend fun getGameTypeRank(@QueryMap params: HashMap<String, Any>): ServiceResult<List<GameTypeRankVo>>

    /**
     * The payload is typed Any, so no model class is mapped for this response body.
     */
    @FormUrlEncoded
    @POST("/activity/room/checkLimit")
    suspend fun checkLimit(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @FormUrlEncoded
    @POST("/activity/room/subscribe")
    suspend fun subscribe(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @GET("/activity/room/myAct")
    suspend fun getMyActs(@QueryMap params: HashMap<String, Any>): ServiceResult<List<ActInfo>>

    @GET("/discovery/page/happyWeek")
    suspend fun getHappyWeekActivities(@QueryMap params: HashMap<String, Any>): ServiceResult<List<DailyActivityInfo>>

    /**
     * Returns a single object rather than a list, unlike every other GET call here.
     */
    @GET("/discovery/page/pkRoomNum")
    suspend fun getPkRoomNum(@QueryMap params: HashMap<String, Any>): ServiceResult<RoomPkHomeNumVo>

    @GET("/activity/room/getList")
    suspend fun getActList(@QueryMap params: HashMap<String, Any>): ServiceResult<List<ActInfo>>
}
