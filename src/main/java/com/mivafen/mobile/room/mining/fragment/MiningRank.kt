/*
 * One leaderboard row; tol is printed as the row's score.
 */
package com.mivafen.mobile.room.mining.fragment

import io.realm.internal.Keep

@Keep
data class MiningRank(
    val avatar: String,
    val nick: String,
    val tol: Int
)
