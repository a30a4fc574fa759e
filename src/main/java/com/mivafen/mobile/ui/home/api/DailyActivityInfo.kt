/*
 * Holds one daily activity entry with user, gift, country icon, picture and URL fields, each with
 * a default value.
 */
package com.mivafen.mobile.ui.home.api

import io.realm.internal.Keep

@Keep
data class DailyActivityInfo(
    val id: Long = 0,
    val uid: Long = 0,
    val erbanNo: Long = 0,
    val avatar: String = "",
    val nick: String = "",
    val giftUrl: String = "",
    val countryIcon: String = "",
    val type: Int = 0,
    val status: Int = 2,
    val picUrl: String = "",
    val actUrl: String = ""
)
