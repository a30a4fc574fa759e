/*
 * Wraps a one-argument function as a LiveData Observer whose onChanged takes a non-null value.
 * Equality and hash follow the wrapped function, so separately built wrappers of it are treated as
 * one observer.
 */
package com.pelridor.xchat_core.ext

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverSam(private val function: Function1<*, Unit>) : Observer<Any>,
    FunctionAdapter {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any) {
        (function as ((Any) -> Unit)).invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter holding an equal function, not just
        // this class.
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
