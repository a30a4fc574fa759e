/*
 * Maps a list index to the key that the wrapped function gives for that item.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

class ModePageItemKeyFunction(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
): Function1<Int, Any?> {


    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
