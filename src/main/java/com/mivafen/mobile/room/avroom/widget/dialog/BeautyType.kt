/*
 * Enum of beauty panel categories, each paired with an integer code.
 */
package com.mivafen.mobile.room.avroom.widget.dialog

enum class BeautyType(val value:Int) {
    Sticker(0),Beauty(1),Filter(2)
}
