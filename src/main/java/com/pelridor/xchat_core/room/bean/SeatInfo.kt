/*
 * Pairs an optional list of SeatRes entries with a version, defaulting to null and zero.
 */
package com.pelridor.xchat_core.room.bean

import io.realm.internal.Keep

@Keep
data class SeatInfo (
    val micTypeInfoList : List<SeatRes>? = null,
    val version: Int = 0
)
