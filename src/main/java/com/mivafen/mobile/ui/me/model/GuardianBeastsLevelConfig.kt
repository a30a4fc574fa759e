/*
 * Pairs a guardian level with its needMin value; both default to zero.
 */
package com.mivafen.mobile.ui.me.model

import io.realm.internal.Keep

@Keep
data class GuardianBeastsLevelConfig(
    val level: Int = 0,
    val needMin: Long = 0,
)
