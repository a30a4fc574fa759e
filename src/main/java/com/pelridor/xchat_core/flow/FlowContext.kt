package com.pelridor.xchat_core.flow

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object FlowContext {
    /**
     * Sends [o] to the [FlowBus] event registered under [key] from a new main scope.
     */
    @JvmStatic
    fun <T> send(key: String, o: T) {
        // Returns before delivery; the send runs later on the main dispatcher.
        MainScope().launch {
            FlowBus.with<T?>(key).send(o)
        }
    }
}
