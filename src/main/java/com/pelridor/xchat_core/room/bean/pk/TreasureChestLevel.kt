/*
 * Pairs a level label with the score tied to that level.
 */
package com.pelridor.xchat_core.room.bean.pk

import io.realm.internal.Keep

@Keep
data class TreasureChestLevel(
        val level: String,
        val score: Int
)
