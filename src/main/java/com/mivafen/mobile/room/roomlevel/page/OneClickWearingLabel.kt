/*
 * Supplies a row-scoped slot that shows a white "One click wearing" label, and
 * RoomLevelRewardDetailSingletons wraps it as oneClickWearingLabel. When the flags and composer
 * allow it, the slot skips; otherwise it composes the label into the caller's composer between
 * paired trace events.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object OneClickWearingLabel : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skipping needs bit 0x10 set and bit 0x01 clear: changed = 0x10 masks to 0x10 and can
        // skip, while changed = 0x11 masks to 0x11 and composes the label.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1_989_832_845,
                changed,
                -1,
                "com.mivafen.mobile.room.roomlevel.page.ComposableSingletons\$RoomLevelRewardDetailPageKt.lambda-1.<anonymous> (RoomLevelRewardDetailPage.kt:106)",
            )
        }
        // Text and size are hard-coded at 8.sp and do not depend on any state.
        // The label composes into the composer handed in (the plugin lowers the lambda).
        val label: @Composable () -> Unit = {
            Text("One click wearing", color = Color.White, fontSize = 8.sp)
        }
        @Suppress("UNCHECKED_CAST")
        (label as (Composer, Int) -> Unit)(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
