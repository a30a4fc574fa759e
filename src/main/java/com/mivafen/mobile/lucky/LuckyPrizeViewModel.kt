/*
 * Holds lucky-draw data: two fetch methods run requests in the inherited launch scope and emit the
 * results on shared flows, while drawResult carries the greeting dialog's state.
 */
package com.mivafen.mobile.lucky

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.home.HomeViewModel
import com.mivafen.mobile.ui.match.info.GreetInfo
import com.mivafen.mobile.ui.match.info.PrizeInfo
import kotlinx.coroutines.flow.MutableSharedFlow

class LuckyPrizeViewModel : HomeViewModel() {

    /**
     * With no replay or buffer, an emit reaches only collectors already subscribed; a result
     * emitted with none subscribed is dropped.
     */
    val prizeFlow = MutableSharedFlow<PrizeInfo>()
    val greetFlow = MutableSharedFlow<GreetInfo>()
    val drawResult = MutableLiveData<Int>()

    fun getLoginGetData() {
        launch {
            val map = buildCommonParams()
            greetFlow.emit(requestWithData(showErrorMsg = false) { api.getLoginGetData(map) })
        }
    }

    companion object

    fun getMatchData(draw: Boolean) {
        launch {
            val map = buildCommonParams()
            // Adds the draw flag to the common parameters sent with the request.
            map["draw"] = draw
            prizeFlow.emit(requestWithData(showErrorMsg = false) { api.getMatchData(map) })
        }
    }
}
