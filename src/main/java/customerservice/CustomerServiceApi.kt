/*
 * A Retrofit service that declares one suspending GET, sending caller-built query parameters and
 * returning wrapped customer service entries.
 */
package customerservice

import com.pelridor.xchat_framework.http_image.result.ServiceResult

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CustomerServiceApi {

    @GET("/client/service/config")
    suspend fun fetchConfig(@QueryMap params: HashMap<String, Any>): ServiceResult<List<CustomerServiceInfo>>

}
