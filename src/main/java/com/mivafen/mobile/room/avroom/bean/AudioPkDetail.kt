/*
 * Carries an audio PK's timing, score, quiz window and running record id; only remainingTime can
 * change after construction.
 */
package com.mivafen.mobile.room.avroom.bean

import io.realm.internal.Keep

@Keep
data class AudioPkDetail(
    val inPk: Boolean,
    val pkEndTime: Long,
    val pkStartTime: Long,
    var remainingTime: Int,
    val roomPkScoreVO: RoomPkScoreVO,
    val quizStartTime: Long,
    val quizEndTime: Long,
    val quizRemainingTime: Int,
    val runningRecordId: Long
)
