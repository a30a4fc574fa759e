/*
 * Names five room banner settings as plain constants with no values.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

enum class RoomSettingType {
    HIT_BANNER,
    FULL_SERVICE_BANNER,
    TRANSPARENCY_BANNER,
    BANNER_SHOWING,
    BANNER_ACCELERATED_PLAYBACK
}
