/*
 * Turns a one-argument function into a LiveData Observer that accepts null. Its identity for
 * equals and hashCode is the function it holds, so wrappers of one function are interchangeable.
 */
package com.pelridor.xchat_core.ext

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverThird(private val function: Function1<*, Unit>) : Observer<Any?>,
    FunctionAdapter {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (function as ((Any?) -> Unit)).invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Matches across classes: any FunctionAdapter observer whose function is equal counts as
        // the same.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
