/*
 * Holds a current score alongside a list of treasure chest levels.
 */
package com.pelridor.xchat_core.room.bean.pk

import io.realm.internal.Keep

@Keep
data class TreasureChest(
        val currentScore: Int,
        val treasureChestList: List<TreasureChestLevel>
)
