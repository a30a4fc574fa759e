/*
 * Draws each lazy-list row as the audio top item followed by an 8 dp spacer. invoke folds whether
 * the scope and index changed into a flag word. It skips the row when the composer allows, and
 * otherwise runs the fixed content inside a replaceable group wrapped in optional trace events.
 */
package com.mivafen.mobile.ui.home.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PkItemListItemLambda(private val items: List<Any?>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    private val content: @Composable () -> Unit = {
        PkAudioTopItem()
        Spacer(Modifier.size(8.dp))
    }

    override fun invoke(owner: LazyItemScope, itemIndex: Int, composer: Composer, extra: Int) {
        var index: Int = extra
        // Low three bits empty means the caller gave no flag for the scope, so 4 is set if it
        // changed and 2 if not.
        if ((extra and 14) == 0) {
            index = index or (if (composer.changed(owner)) 4 else 2)
        }

        // The same for the index in the next bit field, 32 for changed and 16 for unchanged.
        if ((extra and 112) == 0) {
            index = index or (if (composer.changed(itemIndex)) 32 else 16)
        }

        // Example: extra 0 with both unchanged gives 18, and 18 and 731 is 18; xor 146 leaves 128,
        // so the row is drawn rather than skipped.
        if (((index and 731).xor(146)) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, index, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }

            (items[itemIndex] as Number).toInt()
            // Each item must be a Number or the cast above throws, but its value does not change
            // what is drawn.
            composer.startReplaceableGroup(621496304)
            // the composable content is called with this composer and no changed flags
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
