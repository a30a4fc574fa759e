/*
 * Four box banner levels, declared in order from level 1 to 4.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

enum class BannerLevel {
    BOX_LEVEL_1,
    BOX_LEVEL_2,
    BOX_LEVEL_3,
    BOX_LEVEL_4
}
