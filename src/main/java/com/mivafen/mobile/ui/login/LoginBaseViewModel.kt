/*
 * Builds the shared base for login view models. It creates a LoginService through RxNet and builds
 * request maps that start from the common default parameters, then add the current auth ticket and
 * uid.
 */
package com.mivafen.mobile.ui.login

import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

open class LoginBaseViewModel : BaseViewModel() {

    /**
     * This runs during construction and calls the open createService, so an override runs before
     * any subclass fields are set.
     */
    val loginService: LoginService = createService(LoginService::class.java)

    open fun <T> createService(service: Class<T>): T = RxNet.create(service)

    fun buildRequestParams(): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        params.putAll(CommonParamUtil.getDefaultParam())
        // The ticket and uid are written after the defaults, so they replace any default entries
        // with the same keys.
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        return params
    }

}
