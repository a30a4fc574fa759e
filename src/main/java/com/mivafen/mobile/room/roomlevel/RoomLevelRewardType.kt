/*
 * Holds one room level reward entry: its type code, level and picture.
 */
package com.mivafen.mobile.room.roomlevel

import io.realm.internal.Keep

@Keep
data class RoomLevelRewardType(
    val type: Int,
    val level: Int,
    val picture: String)
