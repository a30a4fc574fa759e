/*
 * Holds one room member's profile: identity, gender and time zone, levels paired with their badge
 * image URLs, cosmetic items such as headwear and car, and nested Cp and Vip objects. The pre and
 * wear lists are typed as Any, so their elements have no declared shape.
 */
package com.pelridor.xchat_core.room.bean

import androidx.annotation.Keep

/**
 * 房间对应的人员信息
 */
@Keep
data class RoomUserInfo(
    val account: Int,
    val avatar: String,
    val bannerBgUrl: String,
    val bannerBgVggUrl: String,
    val carUser :List<CarUser>,
    val car_name: String,
    val car_url: String,
    val charm_level: Int,
    val charm_level_pic: String,
    val chat_bg_url: String,
    val cp: Cp,
    val def_user: Int,
    val erbanNo: Int,
    val exper_level: Int,
    val exper_level_pic: String,
    val gender: Int,
    val giftCarType: Int,
    val glory_level: Int,
    val glory_level_pic: String,
    val headwearType: Int,
    val headwear_name: String,
    val headwear_url: String,
    val headwear_vgg_url: String,
    val is_new_user: Boolean,
    val is_new_user_pic: String,
    val nick: String,
    val pre: List<Any>,
    val time_zone: Int,
    val uid: Int,
    val video_room_exper_level: Int,
    val video_room_exper_level_pic: String,
    val vip: Vip,
    val wear: List<Any>
) {
    /**
     * Replaces the generated data-class toString and prints only account and avatar, so log output
     * leaves out every other field.
     */
    override fun toString(): String {
        return "RoomUserInfo{" +
                "account=" + account +
                ", avatar=" + avatar +
                '}'
    }
}
