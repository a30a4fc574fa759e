/*
 * Retrofit suspend endpoint fetching the glory top list, sending every map entry as a query.
 */
package com.mivafen.mobile.ui.home.fragment

import retrofit2.http.GET
import retrofit2.http.QueryMap
import com.pelridor.xchat_framework.http_image.result.ServiceResult

interface GloryTopApi {
    @GET("/allrank/gloryTop")
    suspend fun getGloryTop(@QueryMap params: HashMap<String, Any>): ServiceResult<List<GloryTopInfo>>
}
