/*
 * Renders one row of a lazy seat-mode list. The item at the index is cast to SeatRes and marked
 * selected when it equals the shared selection state. Clicking the row sets it as the view model's
 * selection.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.pelridor.xchat_core.room.bean.SeatRes

class ModeSeatItemContent(
    private val items: List<Any?>,
    private val viewModel: RoomSeatViewModel,
    private val selectedModeState: State<SeatRes?>      //模式选择
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as SeatRes

        val title: String = item.title ?: ""

        val isSelected = selectedModeState.value == item   // 选中状态

        // Keyed on viewModel and item, so the click action is reused across recompositions.
        val rememberedValue = remember(viewModel, item) {
            SeatSelectAction(viewModel, item)
        }

        MicroSeatLayoutItem(
            text = title,
            selected = isSelected,
            onClick = rememberedValue,
            iconUrl = item.thumbnailUrl ?: ""
        )
    }
}
