/*
 * Base view model for room screens. It creates a RoomService through RxNet when constructed, and
 * it builds a fresh parameter map holding the defaults plus the signed-in user's ticket and uid.
 */
package com.mivafen.mobile.room

import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

open class RoomViewModel : BaseViewModel() {

    /**
     * The open createService is called during construction, so a subclass override runs before
     * that subclass's own fields are initialised.
     */
    val service = createService(RoomService::class.java)

    open fun <T> createService(service: Class<T>): T {
        return RxNet.create(service)
    }

    fun buildCommonParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            putAll(CommonParamUtil.getDefaultParam())
            // A null ticket becomes an empty string, so the value stays a non-null Any.
            put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket ?: "")
            put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
        }
    }

    companion object
}
