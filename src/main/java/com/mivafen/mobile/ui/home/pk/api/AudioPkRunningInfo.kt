/*
 * Flat record of a running PK between two rooms: nine fields describe one side, and each
 * other-prefixed field mirrors one of them for the opposing side. Every field defaults to zero or
 * empty.
 */
package com.mivafen.mobile.ui.home.pk.api

import io.realm.internal.Keep

@Keep
data class AudioPkRunningInfo(
    val roomId: Long = 0,
    val uid: Long = 0,
    val erbanNo: Long = 0,
    val nick: String = "",
    val avatar: String = "",
    val roomName: String = "",
    val countryIcon: String = "",
    val score: Long = 0,
    val onlineNum: Int = 0,
    
    // otherinfo
    val otherRoomId: Long = 0,
    val otherUid: Long = 0,
    val otherErbanNo: Long = 0,
    val otherNick: String = "",
    val otherAvatar: String = "",
    val otherRoomName: String = "",
    val otherCountryIcon: String = "",
    val otherScore: Long = 0,
    val otherOnlineNum: Int = 0
)
