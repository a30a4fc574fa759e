/*
 * Holds one snapshot of a room-versus-room PK score, pairing each field for this room with an
 * "other"-prefixed counterpart for the opposing room, alongside contributor lists and an optional
 * treasure chest.
 */
package com.mivafen.mobile.room.avroom.bean

import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import com.pelridor.xchat_core.room.bean.pk.TreasureChest
import io.realm.internal.Keep

/**
 * Only the two sender lists and treasureChest may be null, so every other field must be supplied
 * on construction; all fields are var, and the generated equals compares every one of them.
 */
@Keep
data class RoomPkScoreVO(
        var avatar: String,
        var diamondNum: Double,
        var erbanNo: Int,
        var nick: String,
        var otherAvatar: String,
        var otherDiamondNum: Double,
        var otherErbanNo: Int,
        var otherNick: String,
        var otherRoomId: Int,
        var otherRoomSenders: List<ContributeInfo>?,
        var otherScore: Int,
        var otherUid: Long,
        var roomId: Int,
        var roomSenders: List<ContributeInfo>?,
        var score: Int,
        var uid: Long,
        var roomAvatar: String,
        var otherRoomAvatar: String,
        var roomName: String,
        var otherRoomName: String,
        var treasureChest: TreasureChest?)
