/*
 * Response body of the draw gift list call, holding its gifts.
 */
package com.mivafen.mobile.room.mining

import com.pelridor.xchat_core.gift.EggGiftInfo
import io.realm.internal.Keep

@Keep
data class MiningRewardBean(
    val giftList: List<EggGiftInfo>
)
