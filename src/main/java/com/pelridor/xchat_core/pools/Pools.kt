package com.pelridor.xchat_core.pools

/**
 * The private constructor means this type is only a holder for the nested Pool interface.
 */
class Pools private constructor() {

    /**
     * Interface for managing a pool of objects.
     *
     * @param T The pooled type.
     */
    interface Pool<T> {
        fun acquire(): T?
        fun release(instance: T): Boolean
        fun clear()
    }
}
