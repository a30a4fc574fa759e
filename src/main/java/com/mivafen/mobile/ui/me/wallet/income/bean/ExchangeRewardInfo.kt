/*
 * Holds a read-only set of gold, diamond and draw values for one user; every field has a default,
 * so any can be left out.
 */
package com.mivafen.mobile.ui.me.wallet.income.bean

import io.realm.internal.Keep

@Keep
data class ExchangeRewardInfo(
    val chargeGoldNum: Int = 0,
    val depositNum: Int = 0,
    val diamondNum: Double = 0.0,
    val drawGold: Long = 0,
    val drawMsg: String = "",
    val drawUrl: String = "",
    val goldNum: Int = 0,
    val nobleGoldNum: Int = 0,
    val isDraw: Boolean = false,
    val uid: Int = 0,
    val totalGoldNum: Long = 0
)
