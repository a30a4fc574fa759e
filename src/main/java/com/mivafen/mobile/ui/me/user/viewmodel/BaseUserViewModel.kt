package com.mivafen.mobile.ui.me.user.viewmodel

import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import service.UserApiService
import android.widget.Toast
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.CoroutineScope

open class BaseUserViewModel : BaseViewModel() {

    /**
     * This runs during construction, so an override of createService runs before the subclass's
     * own fields are initialised and must not use them.
     */
    val api: UserApiService = createService(UserApiService::class.java)

    open fun <T> createService(service: Class<T>): T {
        return RxNet.create(service)
    }

    /**
     * Each call builds a fresh map. The ticket and uid entries overwrite any default parameters
     * with the same keys.
     */
    fun buildCommonParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map.putAll(CommonParamUtil.getDefaultParam())
        map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        map["uid"] = "${CoreManager.getCore(IAuthCore::class.java).currentUid}"
        return map
    }

    /** The common parameters (default params, ticket, uid) as a fresh map. */
    fun buildParams(): HashMap<String, Any> = buildCommonParams()

    /** Same map as buildCommonParams, for callers that add uid and targetUid themselves. */
    fun prepareBaseParams(): HashMap<String, Any> = buildCommonParams()

    /**
     * Runs a request block in the view model's scope, the same way launch does: errors go to
     * errorFlow with a toast, and statusFlow gets its emit when the block ends.
     */
    fun launchRequest(block: suspend CoroutineScope.() -> Unit) = launch(block)

    fun toast(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(BasicConfig.INSTANCE.appContext, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val PAGE_SIZE = 8
    }
}
