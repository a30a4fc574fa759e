/*
 * Holds one record of profile and room details. Every property is a var that defaults to null or
 * zero, so an instance can be created empty and filled in later.
 */
package com.pelridor.xchat_core.home

import io.realm.internal.Keep

@Keep
data class OfflineAttention(
    var avatar: String? = null,
    var badgeList: List<String>? = null,
    var city: String? = null,
    var countryIcon: String? = null,
    var createTime: String? = null,
    var likedUid: Int = 0,
    var micList: List<String>? = null,
    var nick: String? = null,
    var onlineNum: Int = 0,
    var roomId: Int = 0,
    var roomTag: String? = null,
    var tagPict: String? = null,
    var title: String? = null,
    var type: Int = 0,
    var uid: Long = 0,
    var userDesc: String? = null,
    var weight: Int = 0
) {

}
