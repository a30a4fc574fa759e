package api

import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SearchAttentionApi {

    /** Rooms of the users the current user follows, `size` at a time. */
    @GET("/room/attention/getAttentionMore")
    suspend fun findAttentionList(@QueryMap params: HashMap<String, Any?>): ServiceResult<List<HomeRoom>>
}
