/*
 * Guessing-quiz state for a PK, pairing each room's points and totals. Unlike every other field,
 * quizRemainingTime has no default, so it must always be supplied.
 */
package com.mivafen.mobile.ui.home.pk.api

import io.realm.internal.Keep

@Keep
data class PkGuessingInfo(
    val otherPoints: Long = 0,
    val otherRoomId: Int = 0,
    val otherTotalPoints: Long = 0,
    val points: Long = 0,
    val remainingPoints: Long = 0,
    val roomId: Long = 0,
    val runningRecordId: Int = 0,
    val totalPoints: Long = 0,
    val uid: Long = 0,
    val quizRemainingTime: Long,
)
