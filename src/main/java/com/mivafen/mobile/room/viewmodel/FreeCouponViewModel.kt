/*
 * Asks the service whether calling the given user is free and emits the answer on freeCallFlow,
 * asynchronously from a launched coroutine.
 */
package com.mivafen.mobile.room.viewmodel

import com.mivafen.mobile.room.RoomViewModel
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow

class FreeCouponViewModel : RoomViewModel() {
    val freeCallFlow: MutableSharedFlow<FreeCallInfo> = MutableSharedFlow()

    fun checkIsFreeCall(callUid: String) {
        launch {
            val params = buildCommonParams()
            params["callUid"] = callUid
            val freeCallInfo = requestWithData {
                service.getFreeCouponCall(params)
            }
            freeCallFlow.emit(freeCallInfo)
        }
    }


    /**
     * freeCall defaults to false, so an instance built without arguments means not free.
     */
    data class FreeCallInfo(
        val freeCall: Boolean = false
    ) : Serializable
}
