/*
 * Wraps a function as a nullable-value LiveData Observer. Comparison and hashing use the wrapped
 * function, so a new wrapper around the same function equals the one registered.
 */
package com.pelridor.xchat_core.ext

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverSecond(private val function: Function1<*, Unit>) : Observer<Any?>,
    FunctionAdapter {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (function as ((Any?) -> Unit)).invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Also matches other FunctionAdapter observers, such as FunctionObserver, that hold an
        // equal function.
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
