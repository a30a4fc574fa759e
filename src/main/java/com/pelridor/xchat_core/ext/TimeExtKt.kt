/*
 * Runs countdowns in a lifecycle coroutine scope and returns the launched Job.
 */
@file:JvmName("TimeExtKt")

package com.pelridor.xchat_core.ext

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.countDown(second: Int, block: (Int) -> Unit) = launch {
    (second downTo 0)
        .asFlow()
        .onEach {
            // The delay comes before each emission. For second = 3, block receives 3 at one second
            // and 0 at four seconds; a negative start produces no calls.
            delay(1000)
        }
        .collect {
            block.invoke(it)
        }
}

fun LifecycleCoroutineScope.timeDown(second: Long, block: (Long) -> Unit) = launch {
    (second downTo 0L)
        .asFlow()
        .onEach {
            delay(1000)
        }
        .collect {
            block.invoke(it)
        }
}
