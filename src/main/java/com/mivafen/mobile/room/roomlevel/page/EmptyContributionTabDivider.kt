/*
 * Supplies a tab divider that draws nothing; it can skip its group or emit a paired trace start
 * and end, and RoomLevelContributionListSingletons wraps it as tabDivider.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object EmptyContributionTabDivider : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 2, 2 and 3 is 2, so a skipping composer jumps to the group end; 0 or 3
        // falls through and still composes nothing.
        if ((changed and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                194_785_817,
                changed,
                -1,
                "com.mivafen.mobile.room.roomlevel.page.ComposableSingletons\$RoomLevelContributionListPageKt.lambda-2.<anonymous> (RoomLevelContributionListPage.kt:105)",
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
