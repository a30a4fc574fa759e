/*
 * Four lucky banner levels, declared in order from level 1 to 4.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

enum class LuckyBannerLevel {
    LUCK_LEVEL_1,
    LUCK_LEVEL_2,
    LUCK_LEVEL_3,
    LUCK_LEVEL_4
}
