/*
 * Holds shared composable lambdas. The pager lambda shows the audio page for index 0 and the video
 * page for index 1.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val lambda1: @Composable (List<TabPosition>) -> Unit = { }

    val lambda2: @Composable () -> Unit = { }

    /**
     * Any index other than 0 or 1 renders nothing.
     */
    val lambda3: @Composable PagerScope.(Int) -> Unit = { index ->
        if (index != 0) {
            if (index == 1) {
                VideoModePage()
            }
        } else {
            AudioModePage()
        }
    }
}
