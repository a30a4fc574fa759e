/*
 * Six level constants, with ZERO declared last so its ordinal is 5.
 */
package com.mivafen.mobile.room.avroom.widget.pk

enum class LEVEL {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    ZERO
}
