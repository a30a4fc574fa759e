/*
 * Holds one rank row: uid, erbanNo, avatar, nick, grade, value and isBlow flag.
 */
package com.mivafen.mobile.room.boom.bean

import androidx.annotation.Keep

@Keep
data class BoomRankInfo(
    val uid: Int,
    val erbanNo: Long,
    val avatar: String,
    val isBlow: Boolean,
    val value: Int,
    val grade: String,
    val nick: String
)
