/*
 * Holds one gift list entry's id, type, seq, url and name.
 */
package com.mivafen.mobile.room.boom.bean

import androidx.annotation.Keep

@Keep
data class BoomGiftListInfo(
    val giftId: Int,
    val type: Int,
    val seq: Int,
    val url: String,
    val name: String,
)
