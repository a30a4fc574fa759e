package unnamed

import com.pelridor.xchat_framework.http_image.result.ServiceResult

import el.f_2
import el.u_2

interface CustomerServiceApi {

    /**
     * params holds the request values; the view model sends only a timestamp.
     */
    @f_2("/client/service/config")
    suspend fun fetchConfig(@u_2 params: HashMap<String, Any>): ServiceResult<List<CustomerServiceInfo>>

}
