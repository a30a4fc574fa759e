/*
 * Immutable record of a registration time, recharge flag, day count and GreetItem list.
 */
package com.mivafen.mobile.ui.match.info

import io.realm.internal.Keep

@Keep
data class GreetInfo(
    val registerTime: Long,
    val list: List<GreetItem>,
    val isRecharge: Boolean,
    val day: Int
)
