/*
 * Holds one user from the room sign list that getRoomSignList returns.
 */
package com.mivafen.mobile.room.roomlevel

import io.realm.internal.Keep

@Keep
data class RoomSignUserInfo(
    val uid: Int, val erbanNo: Int,
    val nick: String, val avatar: String)
