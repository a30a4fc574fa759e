/*
 * Shortcuts for lazy: safeLazy locks so the initializer runs once across threads, while unSafeLazy
 * skips locking and suits single-thread use.
 */
package com.pelridor.xchat_core.ext

fun <T> safeLazy(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer = initializer)
}

fun <T> unSafeLazy(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer = initializer)
}
