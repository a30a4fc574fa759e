/*
 * Base view model that hands out service instances built by RxNet.create; the method is open so
 * subclasses can supply their own instance instead.
 */
package com.mivafen.mobile.ui.me.bills.activity

import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.rxnet.RxNet

open class ServiceViewModel : BaseViewModel() {
    open fun <T> getService(service: Class<T>): T {
        return RxNet.create(service)
    }
}
