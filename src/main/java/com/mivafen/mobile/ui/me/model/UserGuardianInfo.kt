/*
 * Carries one user's guardian level, score and picture data, and every field has a default.
 */
package com.mivafen.mobile.ui.me.model

import io.realm.internal.Keep

@Keep
data class UserGuardianInfo(
    val uid: Long = 0L,
    val guardianBeastsId: Int = 0,
    val score: Long = 0L,
    var level: Int = -1,
    val nextLevelScore: Long = 0L,
    val maxLevel: Int = -1,
    val lastLevel: Int = -1,
    val picType: Int = 0,
    val pic: String = "",
    val notice: Int = 0,
    val cycleCount: Int = 1,
)
