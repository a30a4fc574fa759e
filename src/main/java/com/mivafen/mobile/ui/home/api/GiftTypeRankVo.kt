/*
 * Holds a type, user fields, a score and a gift's id, name and picture, all defaulted.
 */
package com.mivafen.mobile.ui.home.api

import io.realm.internal.Keep

@Keep
data class GiftTypeRankVo(
    val type: Int = 0,
    val uid: Long = 0,
    val avatar: String = "",
    val nick: String = "",
    val score: Long = 0,
    val giftId: Int = 0,
    val giftName: String = "",
    val picUrl: String = ""
)
