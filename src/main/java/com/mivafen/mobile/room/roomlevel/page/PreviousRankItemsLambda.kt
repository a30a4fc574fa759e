/*
 * Builds the row content for a lazy list over the list from getPreviousContributionList. Each call
 * reads that list from the state, pads only the final row, and renders ItemContributionList when
 * an entry exists.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelridor.xchat_core.rank.RoomRankInfo

internal fun previousRankItems(
    state: State<List<RoomRankInfo>?>
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    // The last row gets extra space at the bottom.
    val modifier = if (index == (getPreviousContributionList(state)?.size ?: 0) - 1)
        Modifier.padding(bottom = 20.dp)
    else Modifier

    val currentContributionItem = getPreviousContributionList(state)?.get(index)
    if (currentContributionItem != null) {
        ItemContributionList(
            index = index,
            info = currentContributionItem,
            modifier = modifier
        )
    }
}
