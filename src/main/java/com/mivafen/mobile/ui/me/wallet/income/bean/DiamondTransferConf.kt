/*
 * Holds the diamond transfer settings, with a zero default for every field.
 */
package com.mivafen.mobile.ui.me.wallet.income.bean

import io.realm.internal.Keep

@Keep
data class DiamondTransferConf(
    val status: Byte = 0,
    val dayLimit: Int = 0,
    val minDiamond: Int = 0,
    val maxDiamond: Int = 0,
    val feePercent: Float = 0.0f,
)
