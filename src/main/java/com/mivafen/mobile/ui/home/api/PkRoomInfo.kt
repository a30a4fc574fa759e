/*
 * Describes two rooms side by side in a PK pairing: the unprefixed fields cover one room, and the
 * fields prefixed with "other" mirror them for the opposing room. Every field defaults to zero or
 * an empty string rather than null.
 */
package com.mivafen.mobile.ui.home.api

import io.realm.internal.Keep

@Keep
data class PkRoomInfo(
        val roomType: Int = 0,
        val time: Long = 0L,
        val roomId: Long = 0L,
        val uid: Long = 0L,
        val erbanNo: Long = 0L,
        val nick: String = "",
        val avatar: String = "",
        val roomName: String = "",
        val countryIcon: String = "",
        val score: Long = 0L,
        val onlineNum: Int = 0,
        val otherRoomId: Long = 0L,
        val otherUid: Long = 0L,
        val otherErbanNo: Long = 0L,
        val otherNick: String = "",
        val otherAvatar: String = "",
        val otherRoomName: String = "",
        val otherCountryIcon: String = "",
        val otherScore: Long = 0L,
        val otherOnlineNum: Int = 0
)
