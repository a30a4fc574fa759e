/*
 * A tab-row indicator slot that draws nothing. It receives the tab positions and the composer, but
 * it only opens and closes a trace section while tracing is active.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Receives tab positions but only emits trace events, so it draws nothing for them.
 */
internal object EmptyContributionTabIndicator : (List<TabPosition>, Composer, Int) -> Unit {
    /**
     * There is no skip check here, so every call runs both trace checks and ignores items.
     */
    override fun invoke(items: List<TabPosition>, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                508_415_130,
                changed,
                -1,
                "com.mivafen.mobile.room.roomlevel.page.ComposableSingletons\$RoomLevelContributionListPageKt.lambda-1.<anonymous> (RoomLevelContributionListPage.kt:104)",
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
