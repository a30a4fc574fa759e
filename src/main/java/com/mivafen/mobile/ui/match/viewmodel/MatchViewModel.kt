/*
 * Runs four match calls on api, each inside launch and wrapped by request, and emits each result
 * on its own shared flow, so callers collect those flows to get replies. The matching flag is set
 * only from outside through setMatching and gates only cancelMatch.
 */
package com.mivafen.mobile.ui.match.viewmodel

import com.mivafen.mobile.ui.home.HomeViewModel
import com.mivafen.mobile.ui.match.info.MatchInfo
import com.mivafen.mobile.ui.match.info.MatchTargetInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

class MatchViewModel : HomeViewModel() {

    private var matching = false

    val matchTimeout = 60

    /**
     * Built with no replay, so a result emitted while nothing collects this flow is dropped;
     * collectors must subscribe before calling getMatchData.
     */
    val matchDataFlow = MutableSharedFlow<ServiceResult<MatchInfo>>()

    val matchTargetFlow = MutableSharedFlow<ServiceResult<MatchTargetInfo>>()

    val joinMatchFlow = MutableSharedFlow<ServiceResult<MatchInfo>>()

    val cancelMatchFlow = MutableSharedFlow<ServiceResult<MatchInfo>>()

    fun joinMatch() {
        launch {
            joinMatchFlow.emit(request { api.joinMatch(buildCommonParams()) })
        }
    }

    /**
     * Must be called with true before cancelMatch will send anything, since nothing in this class
     * sets the flag itself.
     */
    fun setMatching(matching: Boolean) {
        this.matching = matching
    }


    // 请求连接
    fun startMatch() {
        launch {
            matchTargetFlow.emit(request { api.matchCall(buildCommonParams()) })
        }
    }

    // Only sends the cancel request while a match is in progress
    fun cancelMatch() {
        if (matching) {
            launch {
                cancelMatchFlow.emit(request { api.cancelMatch(buildCommonParams()) })
            }
        }
    }

    // 匹配数据信息
    fun getMatchData() {
        launch {
            matchDataFlow.emit(request { api.getMatchPoolDetail(buildCommonParams()) })
        }
    }

}
