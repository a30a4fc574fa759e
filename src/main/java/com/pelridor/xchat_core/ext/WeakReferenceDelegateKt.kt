/*
 * Factories for WeakReferenceDelegate; the receiver is not used.
 */
@file:JvmName("WeakReferenceDelegateKt")

package com.pelridor.xchat_core.ext

fun <T : Any> Any.weak(): WeakReferenceDelegate<T> {
    return WeakReferenceDelegate()
}

fun <T : Any> Any.weak(value: T): WeakReferenceDelegate<T> {
    return WeakReferenceDelegate(value)
}
