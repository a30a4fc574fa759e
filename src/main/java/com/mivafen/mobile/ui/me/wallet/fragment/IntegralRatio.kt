/*
 * Response holding the points total and the three gift ratio percentages that
 * IntegralDetailFragment displays.
 */
package com.mivafen.mobile.ui.me.wallet.fragment

import io.realm.internal.Keep

@Keep
data class IntegralRatio(
    val integral: Int,
    val normalGiftRatio: Float,
    val luckyGiftRatio: Float,
    val boxGiftRatio: Float,
)
