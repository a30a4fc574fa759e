/*
 * A fixed-size stack of reusable objects: release pushes into the next free slot, acquire pops the
 * most recently released one, and mPoolSize counts the filled slots from index 0 upward.
 */
package com.pelridor.xchat_core.pools

/**
 * pool
 */
open class SimplePool<T>(private val maxPoolSize: Int) : Pools.Pool<T> {

    /**
     * When true, release skips the duplicate scan, so the same instance can be stored twice.
     */
    var isPassCheck = false

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    val mPool: Array<Any?> = arrayOfNulls(maxPoolSize)

    var mPoolSize: Int = 0

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until mPoolSize) {
            if (mPool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun acquire(): T? {
        if (mPoolSize > 0) {
            val lastPooledIndex = mPoolSize - 1
            val instance = mPool[lastPooledIndex]
            mPool[lastPooledIndex] = null
            mPoolSize--
            @Suppress("UNCHECKED_CAST")
            return instance as T?
        }
        return null
    }

    /**
     * Empties every slot of the pool.
     */
    override fun clear() {
        if (mPool.size == 0) return
        for (index in mPool.indices) {
            mPool[index] = null
        }
        mPoolSize = 0
    }

    override fun release(instance: T): Boolean {
        // The identity scan only looks at filled slots, costing up to mPoolSize comparisons per
        // release.
        if (!isPassCheck && isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        // A full pool keeps nothing and returns false; the instance is not stored.
        if (mPoolSize < mPool.size) {
            mPool[mPoolSize] = instance
            mPoolSize++
            return true
        }
        return false
    }

}
