/*
 * Key function that returns null for every item, shared through a single INSTANCE.
 */
package com.mivafen.mobile.ui.home.compose

class PkItemListDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = PkItemListDefaultKey()
    }
}
