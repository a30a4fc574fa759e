/*
 * Receives gift lists from the dialog's giftFlow and pushes each list to the dialog's display
 * fragment.
 */
package com.mivafen.mobile.room.mining.dialog

import com.pelridor.xchat_core.gift.EggGiftInfo
import kotlinx.coroutines.flow.FlowCollector

internal class RewardCollector(private val dialog: MiningGiftRewardDialog) : FlowCollector<List<EggGiftInfo>> {

    override suspend fun emit(value: List<EggGiftInfo>) {
        onGiftsEmitted(value)
    }

    private suspend fun onGiftsEmitted(it: List<EggGiftInfo>) {
        dialog.run {
            displayFragment?.setData(it.toMutableList())
            // Reports the dialog's current miningType after each result.
            onTypeSelected?.invoke(miningType)
        }
    }
}
