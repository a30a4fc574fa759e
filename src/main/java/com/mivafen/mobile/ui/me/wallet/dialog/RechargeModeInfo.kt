/*
 * One entry of the recharge mode list; uid opens the chat and region drives sorting.
 */
package com.mivafen.mobile.ui.me.wallet.dialog

import io.realm.internal.Keep

@Keep
data class RechargeModeInfo(
    val uid: Int,
    val no: Int,
    val avatar: String,
    val nick: String,
    val region: String,
    val settleAccount: Any?,
    val countryIcon: String,
)
