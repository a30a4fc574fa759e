/*
 * Maps a list index to the content type that the wrapped function gives for that item.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

class ModePageItemContentTypeFunction(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?>{

    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
