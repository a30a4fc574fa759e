package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Pager page content. Page 0 shows the current contribution list and page 1 the previous one.
 */
internal object ContributionListLambda3 : (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1_326_101_569,
                changed,
                -1,
                "com.mivafen.mobile.room.roomlevel.page.ComposableSingletons\$RoomLevelContributionListPageKt.lambda-3.<anonymous> (RoomLevelContributionListPage.kt:136)",
            )
        }
        // Each branch uses its own replaceable group key, so switching pages replaces the content
        // instead of reusing the old slots.
        when (page) {
            0 -> {
                composer.startReplaceableGroup(-1_901_279_145)
                CurrentContributionListPageContent(composer, 0)
                composer.endReplaceableGroup()
            }

            1 -> {
                composer.startReplaceableGroup(-1_901_181_898)
                PreviousContributionListPageContent(composer, 0)
                composer.endReplaceableGroup()
            }

            else -> {
                // Any page other than 0 or 1, including a negative one, shows a plain "Empty"
                // label.
                composer.startReplaceableGroup(-1_901_081_241)
                Text(
                    "Empty",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131_070,
                )
                composer.endReplaceableGroup()
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
