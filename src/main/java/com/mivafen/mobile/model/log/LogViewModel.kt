/*
 * Asks the server for a log id and day and, when both are present, starts an upload through
 * LogUploadModel. checkLogQuery runs in a coroutine, posts the parameters from commonParams, and
 * logs a successful result.
 */
package com.mivafen.mobile.model.log

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

class LogViewModel : BaseViewModel() {

    val service = createService(LogService::class.java)
    /**
     * Created on first use without locking, so it should only be reached from one thread.
     */
    private val sender by lazy(LazyThreadSafetyMode.NONE) { LogUploadModel() }

    /**
     * Builds a new map on every read, so the ticket and uid match the signed-in user when the call
     * is made.
     */
    val commonParams: HashMap<String, Any>
        get() {
            val map = HashMap<String, Any>()
            map.putAll(CommonParamUtil.getDefaultParam())
            map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
            map["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
            return map
        }

    fun <T : Any> createService(service: Class<T>): T = RxNet.create(service)

    fun checkLogQuery() {
        launch {
            val result = service.queryLog(commonParams)
            if (result.isSuccess && result.data != null) {
                // The upload starts only when the server returns both the day and the id.
                if (result.data?.logDay != null && result.data?.logId != null) {
                    sender.startUpload(null, result.data?.logDay ?: 0, result.data?.logId?.toInt() ?: 0)
                }
                LogUtil.i("checkLogQuery success", result.data.toString())
            }
        }

    }


}
