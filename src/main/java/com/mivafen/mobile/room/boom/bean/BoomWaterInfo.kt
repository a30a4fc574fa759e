/*
 * Immutable, kept-by-name data holder for a room's boom grades, rocket timing and water values.
 */
package com.mivafen.mobile.room.boom.bean

import androidx.annotation.Keep

@Keep
data class BoomWaterInfo(
    val blastGrade: String,
    val rocketGrade: String,
    val rocketTime: Int,
    val rocketWater: String,
    val roomType: Int,
    val showEgg: Boolean
)
