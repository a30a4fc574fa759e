/*
 * Holds a room's RTC connection data; only privateMapKey can be reassigned after construction.
 */
package com.pelridor.xchat_core.room.bean

import io.realm.internal.Keep

@Keep
data class RoomRtcInfo(
    val appId: String?,
    val channel: Int = 0,
    var privateMapKey: String? = null,
    val rtcChannel: String?,
    val token: String?,
    val uid: String?
)
