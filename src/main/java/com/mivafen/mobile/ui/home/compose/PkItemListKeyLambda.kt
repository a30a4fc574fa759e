/*
 * Maps a list index to a key by applying the given function to that item.
 */
package com.mivafen.mobile.ui.home.compose

class PkItemListKeyLambda(private val key: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
