package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each lambda is wrapped once and held here, so every recomposition reuses the same instance. Each
 * key matches the id in that lambda's trace event.
 */
@Suppress("UNCHECKED_CAST")
object RoomLevelContributionListSingletons {
    val lambda1: (List<TabPosition>, Composer, Int) -> Unit =
        composableLambdaInstance(508_415_130, false, ContributionListLambda1) as (List<TabPosition>, Composer, Int) -> Unit

    val lambda2: (Composer, Int) -> Unit =
        composableLambdaInstance(194_785_817, false, ContributionListLambda2) as (Composer, Int) -> Unit

    val lambda3: (PagerScope, Int, Composer, Int) -> Unit =
        composableLambdaInstance(-1_326_101_569, false, ContributionListLambda3) as (PagerScope, Int, Composer, Int) -> Unit
}
