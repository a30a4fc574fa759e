/*
 * Holds one shared composable lambda each for the contribution list's tab indicator, tab divider
 * and pager pages, created once with composableLambdaInstance under a fixed key, with tracked set
 * to false. Each is then cast to the function shape that the tab row or pager takes.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object RoomLevelContributionListSingletons {
    val tabIndicator: (List<TabPosition>, Composer, Int) -> Unit =
        composableLambdaInstance(508_415_130, false, EmptyContributionTabIndicator) as (List<TabPosition>, Composer, Int) -> Unit

    val tabDivider: (Composer, Int) -> Unit =
        composableLambdaInstance(194_785_817, false, EmptyContributionTabDivider) as (Composer, Int) -> Unit

    /**
     * The key -1_326_101_569 matches the trace key used inside ContributionPagerContent, as
     * 194_785_817 does for the divider above.
     */
    val pagerContent: (PagerScope, Int, Composer, Int) -> Unit =
        composableLambdaInstance(-1_326_101_569, false, ContributionPagerContent) as (PagerScope, Int, Composer, Int) -> Unit
}
