/*
 * Holds one banner entry with its headwear image. Every property has a default, so an instance can
 * be built without arguments.
 */
package com.pelridor.xchat_core.home

import io.realm.internal.Keep

@Keep
data class BannerHeadwearInfo(
    var avatar: String = "",
    val bannerId: Long = 0,
    val erbanNo: Long = 0,
    val content: String? = null,
    var headwearVggUrl: String = "",
    val height: Int = 0,
    val horizontal: Int = 0,
    val id: Int = 0,
    val index: Int = 0,
    val nick: String = "",
    val uid: Int = 0,
    val vertical: Int = 0,
    val width: Int = 0,
    var ratio: Int = 32,
    val type: Int = 0,
    val headwearId: Int = 0,
    val bannerType: Int = 0,
    val production: Int = 0,
    val uperAppid: Int = 0) {

}
