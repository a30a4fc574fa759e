/*
 * Nullable recharge url with avatar, nick, erbanNo and country; only erbanNo can be reassigned.
 */
package com.pelridor.xchat_core.pay.bean

data class PlusRechargeInfo(
    val url: String?,
    val avatar: String?,
    val nick: String?,
    var erbanNo: Long?,
    val country: String?
)
