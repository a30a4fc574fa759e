/*
 * Room-level reward catalog, with type names keyed by Int and two nullable reward lists.
 */
package com.mivafen.mobile.room.roomlevel

import io.realm.internal.Keep

@Keep
data class RoomLevelRewardData(
    val version: Int,
    val typeCatalog: Map<Int, String>,
    val powerList: MutableList<RoomLevelRewardType>?,
    val decorateList: MutableList<RoomLevelRewardType>?,
    var language: String = "",
)
