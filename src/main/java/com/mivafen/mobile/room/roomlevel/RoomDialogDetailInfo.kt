/*
 * Room detail record in which every field has a default, so an empty instance can be built.
 * roomLevel is the only field that can be reassigned. roomCover and roomBorderUrl default to null,
 * while the other strings default to empty.
 */
package com.mivafen.mobile.room.roomlevel

import io.realm.internal.Keep

@Keep
data class RoomDialogDetailInfo(
    val uid: Long = 0L,
    val erbanNo: Long = 0L,
    val nick: String = "",
    val roomId: Long = 0L,
    val tagId: Long = 0L,
    val tagPict: String = "",
    val roomTag: String = "",
    val title: String = "",
    val type: Int = 0,
    val avatar: String = "",
    val roomDesc: String = "",
    val roomNotice: String = "",
    val roomCover: String? = null,
    var roomLevel: Int = 0,
    val roomLevelPic: String = "",
    val roomLevelPercent: Float = 0f,
    val roomLevelLeftNum: Long = 0L,
    val isSign: Boolean = false,
    val signNum: Int = 0,
    val levelExp: Long = 0,
    val nextLevelExp: Long = 0,
    val roomBorderUrl: String? = null
)
