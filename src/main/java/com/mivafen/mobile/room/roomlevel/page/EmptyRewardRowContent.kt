/*
 * Empty row content for the reward detail page. The row scope is unused and nothing is emitted
 * between the trace events.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Same skip check as OneClickWearingLabel, but it draws nothing between its trace events.
 */
internal object EmptyRewardRowContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // With changed = 0x10 the masked value is 0x10, and the group is skipped if the composer
        // is skipping. With 0x11 or 0x00 the check fails and the trace calls run.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                728_378_017,
                changed,
                -1,
                "com.mivafen.mobile.room.roomlevel.page.ComposableSingletons\$RoomLevelRewardDetailPageKt.lambda-2.<anonymous> (RoomLevelRewardDetailPage.kt:163)",
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
