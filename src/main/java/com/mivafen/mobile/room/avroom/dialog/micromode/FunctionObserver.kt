/*
 * Adapts a one-argument function into a lifecycle Observer that calls it with each new value and
 * takes its identity from that function.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

//将函数包装为Observer
class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, consistent with
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if(!(other is Observer<*> && other is FunctionAdapter)){
            return false
        }
        return this.functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = this.functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}
