package com.mivafen.mobile.ui.me.user.viewmodel

import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import service.UserApiService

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

    companion object {
        const val PAGE_SIZE = 8
    }
}
