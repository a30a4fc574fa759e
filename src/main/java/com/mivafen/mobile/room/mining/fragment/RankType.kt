/*
 * Ranking periods, each with an integer code: today, yesterday, week.
 */
package com.mivafen.mobile.room.mining.fragment

enum class RankType(val type: Int) {
    TODAY(1),
    YESTERDAY(2),
    WEEK(3);
}
