package com.pelridor.xchat_core.manager.dispatcher

/**
 * Work DelayTaskDispatcher runs when the main thread is idle.
 */
fun interface DelayTask {
    fun run()
}
