/*
 * Gives home screens a HomeApi client, created through RxNet when the view model is built, and a
 * fresh map of the default common params plus the login ticket and uid.
 */
package com.mivafen.mobile.ui.home

import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

open class HomeViewModel : BaseViewModel() {
    val api: HomeApi = createService(HomeApi::class.java)

    @Suppress("UNCHECKED_CAST")
    open fun <T> createService(service: Class<T>): T {
        return RxNet.create(service)
    }

    fun buildCommonParams(): HashMap<String, Any> {
        val map = hashMapOf<String, Any>()
        map.putAll(CommonParamUtil.getDefaultParam())
        map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        // Both keys are put after the defaults, so they override any same keys from
        // CommonParamUtil, and uid is sent as text.
        map["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        return map
    }

    companion object
}
