package viewmodel

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

/**
 * Base of the room view models that call the backend through Retrofit APIs: the API of an
 * interface, and the common request parameters with the current user's ticket and uid.
 */
open class BaseViewModel : com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel() {

    fun <T> createApi(service: Class<T>): T = RxNet.create(service)

    /** The common parameters plus ticket and uid; callers add their own. */
    fun createParams(): HashMap<String, Any> = HashMap<String, Any>().apply {
        CommonParamUtil.getDefaultParam()?.forEach { (key, value) -> if (key != null && value != null) put(key, value) }
        val auth = CoreManager.getCore(IAuthCore::class.java)
        put("ticket", auth.ticket.orEmpty())
        put("uid", auth.currentUid.toString())
    }

    fun getRequestParams(): HashMap<String, Any> = createParams()

    fun launchRequest(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = launch(block)
}
