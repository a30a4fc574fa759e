/*
 * Adapts a one-argument function to a LiveData Observer that accepts null values. Equality and
 * hash come from the wrapped function, so two wrappers of one function count as the same observer
 * when removing.
 */
package com.pelridor.xchat_core.ext

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<*, Unit>) : Observer<Any?>,
    FunctionAdapter {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (function as ((Any?) -> Unit)).invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal function matches, including
        // the other wrapper classes here.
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
