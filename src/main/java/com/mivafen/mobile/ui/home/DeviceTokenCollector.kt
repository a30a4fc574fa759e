/*
 * Adapts an optional callback into a FlowCollector that hands each emitted service result to it;
 * with a null callback, emissions are ignored.
 */
package com.mivafen.mobile.ui.home

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceTokenCollector(private val block: ((ServiceResult<Any>) -> Unit)?) :
    FlowCollector<ServiceResult<Any>> {
    override suspend fun emit(value: ServiceResult<Any>) {
        block?.invoke(value)

    }

}
