/*
 * Runs a gift draw. The shared user parameters, plus the type code and room id, go to drawGift; a
 * non-null list is then emitted, its type recorded and the package updated.
 */
package com.mivafen.mobile.room.mining.viewmodel

import com.pelridor.xchat_core.gift.EggGiftInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlinx.coroutines.flow.MutableSharedFlow

class MiningDisplayViewModel : MiningBaseViewModel() {

    val giftFlow = MutableSharedFlow<List<EggGiftInfo>>()

    var miningType: MiningType = MiningType.ONE_TIME


    fun requestGiftPurse(type: MiningType) {
        val params = buildParams().apply {
            put("type", type.type)
            put("roomId", AvRoomDataManager.get()?.roomInfo?.roomId ?: "")
        }
        launch {
            val list = requestWithData {
                miningApi.drawGift(params)
            }
            // On null, only an error is emitted; giftFlow, miningType and the package stay
            // unchanged.
            if (list == null) {
                errorFlow.emit(Throwable("EMPTY DATA"))
            } else {
                giftFlow.emit(list)
                miningType = type
                updatePackage(list)
            }
        }
    }
}
