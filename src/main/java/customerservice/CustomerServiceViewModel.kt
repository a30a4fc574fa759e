/*
 * Loads the customer service configuration over the network and exposes it as read-only state.
 * requestCustomerServiceInfo launches a coroutine in viewModelScope, calls the lazily built API
 * and publishes the response data, so info stays null until a request succeeds.
 */
package customerservice

import androidx.lifecycle.viewModelScope

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.rxnet.RxNet

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CustomerServiceViewModel : BaseViewModel() {

    private val infoState: MutableStateFlow<List<CustomerServiceInfo>?> = MutableStateFlow(null)

    val info: StateFlow<List<CustomerServiceInfo>?>
        get() = infoState

    /**
     * Built on first request, through createService below.
     */
    private val api: CustomerServiceApi by lazy {
        createService(CustomerServiceApi::class.java)
    }

    fun <T> createService(service: Class<T>): T {
        return RxNet.create(service)
    }

    fun requestCustomerServiceInfo() {
        viewModelScope.launch {
            try {
                val result = api.fetchConfig(HashMap<String, Any>().apply {
                    // Sends the current epoch milliseconds as the date query parameter.
                    put("date", System.currentTimeMillis())
                })
                LogUtil.d("getCustomerServiceInfo: $result")
                // Replaces the previous list with the response data, even when that data is null.
                infoState.value = result.data
            } catch (e: Exception) {
                // Failures are only logged, so the state keeps its previous value.
                LogUtil.e("getCustomerServiceInfo: $e")
            }
        }
    }
}
