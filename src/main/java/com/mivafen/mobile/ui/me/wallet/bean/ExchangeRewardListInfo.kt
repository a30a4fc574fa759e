/*
 * Reward entry for ExchangeRewardAdapter; every field has a default.
 */
package com.mivafen.mobile.ui.me.wallet.bean

import io.realm.internal.Keep

@Keep
data class ExchangeRewardListInfo(
    val name: String = "",
    val num: Int = 0,
    val type: Int = 0,
    val url: String = "",
)
