/*
 * Renders one page of a two-page pager: page 0 composes CurrentContributionListPageContent, page 1
 * composes PreviousContributionListPageContent, and any other index, negatives included, shows a
 * plain "Empty" text. Each branch runs in its own replaceable group on the caller's composer,
 * between trace events.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContributionPagerContent : (PagerScope, Int, Composer, Int) -> Unit {
    // The pages compose into the composer handed in (the plugin lowers these lambdas).
    private val currentPage: @Composable () -> Unit = { CurrentContributionListPageContent() }
    private val previousPage: @Composable () -> Unit = { PreviousContributionListPageContent() }
    private val emptyPage: @Composable () -> Unit = { Text("Empty") }

    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // The trace key equals the key RoomLevelContributionListSingletons gives
        // composableLambdaInstance for this object, and the end event below uses the same check.
        if (isTraceInProgress()) {
            traceEventStart(
                -1_326_101_569,
                changed,
                -1,
                "com.mivafen.mobile.room.roomlevel.page.ComposableSingletons\$RoomLevelContributionListPageKt.lambda-3.<anonymous> (RoomLevelContributionListPage.kt:136)",
            )
        }
        // Each branch uses its own group key, so going from page 0 to page 1 replaces the group's
        // content instead of reusing the other page's slots. Each start is closed by
        // endReplaceableGroup inside the same branch.
        when (page) {
            0 -> {
                composer.startReplaceableGroup(-1_901_279_145)
                @Suppress("UNCHECKED_CAST")
                (currentPage as (Composer, Int) -> Unit)(composer, 0)
                composer.endReplaceableGroup()
            }

            1 -> {
                composer.startReplaceableGroup(-1_901_181_898)
                @Suppress("UNCHECKED_CAST")
                (previousPage as (Composer, Int) -> Unit)(composer, 0)
                composer.endReplaceableGroup()
            }

            else -> {
                composer.startReplaceableGroup(-1_901_081_241)
                @Suppress("UNCHECKED_CAST")
                (emptyPage as (Composer, Int) -> Unit)(composer, 0)
                composer.endReplaceableGroup()
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
