/*
 * Retrofit endpoint that fetches the last PK record as a PkResultInfo, with query parameters
 * passed in as a map.
 */
package com.mivafen.mobile.room.avroom.fragment.pk

import com.pelridor.xchat_core.room.bean.pk.PkResultInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PkLastRecordApi {
    @GET("/room/pk/lastRecord")
    suspend fun lastRecord(@QueryMap params: HashMap<String, Any>): ServiceResult<PkResultInfo>
}
