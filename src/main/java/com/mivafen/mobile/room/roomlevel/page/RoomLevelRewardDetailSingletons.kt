/*
 * Keeps two shared row-scoped composables: one for the "One click wearing" label and one that
 * wraps EmptyRewardRowContent. Each is made once with composableLambdaInstance under a fixed key,
 * with tracked set to false.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object RoomLevelRewardDetailSingletons {
    val oneClickWearingLabel: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-1_989_832_845, false, OneClickWearingLabel) as (RowScope, Composer, Int) -> Unit

    val emptyRowContent: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(728_378_017, false, EmptyRewardRowContent) as (RowScope, Composer, Int) -> Unit
}
