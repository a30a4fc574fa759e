/*
 * Holds the data of one push message: an integer type, two users each with uid, ID number, avatar
 * and nickname, and details of a gift, room and game, plus gold, time and a value that is either a
 * multiple or a level.
 */
package com.mivafen.mobile.ui.home.api

import io.realm.internal.Keep

/**
 * Every field except roomUid has a default, so callers must always pass roomUid, which may be
 * null; roomType defaults to 3.
 */
@Keep
data class PushInfo(
    val type: Int = 0,

    /**
     * 用户1的uid
     */
    val uid1: Long = 0,

    /**
     * 用户1的ID号
     */
    val erbanNo1: Long = 0,

    /**
     * 用户1的头像
     */
    val avatar1: String = "",

    /**
     * 用户1的昵称
     */
    val nick1: String = "",

    /**
     * 用户2的uid
     */
    val uid2: Long = 0,

    /**
     * 用户2的ID号
     */
    val erbanNo2: Long = 0,

    /**
     * 用户2的头像
     */
    val avatar2: String = "",

    /**
     * 用户2的昵称
     */
    val nick2: String = "",

    val icon: String = "",

    val multipleOrLevel: Int = 0,

    val gold: Long = 0,

    /**
     * 礼物ID
     */
    val giftId: Int = 0,

    /**
     * 礼物名称
     */
    val giftName: String = "",

    /**
     * 房间ID
     */
    val roomUid: Long?,

    /**
     * 房间类型
     */
    val roomType: Int? = 3,

    /**
     * 游戏类型
     */
    val gameType: Int = 0,

    /**
     * 游戏名字
     */
    val gameName: String = "game",

    val time: Long = 0,
) {

}
