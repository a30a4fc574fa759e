/*
 * Item function that ignores its argument and always returns null.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

class ModePageItemNullKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
