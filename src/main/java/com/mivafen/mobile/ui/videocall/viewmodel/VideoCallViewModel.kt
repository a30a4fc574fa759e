/*
 * Drives the client side of a one-to-one video call: each public method builds a parameter map,
 * runs a backend request inside a launched coroutine, and then either publishes the result on a
 * shared flow or writes figures into the CallStateManager singleton. That singleton carries values
 * between calls. getVideoCallPrice stores startTime and connectTime, and startConfuse stores
 * callDuration. callDetailSubmit later reads state and callDuration back, so what it sends depends
 * on which calls ran before it. The blacklist check uses a callback object instead of a coroutine.
 */
package com.mivafen.mobile.ui.videocall.viewmodel

import call.CallStartInfo
import com.mivafen.mobile.R
import com.mivafen.mobile.model.message.BlacklistModel
import com.mivafen.mobile.ui.home.HomeViewModel
import com.mivafen.mobile.ui.match.info.MatchInfo
import com.mivafen.mobile.ui.videocall.CallStateManager
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.Json
import kotlinx.coroutines.flow.MutableSharedFlow

class VideoCallViewModel : HomeViewModel() {
    /**
     * These flows have no replay, so a result emitted while nothing collects is dropped; a screen
     * must start collecting before calling the matching method.
     */
    val startCallResult = MutableSharedFlow<ServiceResult<CallStartInfo>>()
    val matchInfoFlow = MutableSharedFlow<ServiceResult<MatchInfo>>()
    val agreeCallResult = MutableSharedFlow<ServiceResult<MatchInfo>>()
    val rejectCallResult = MutableSharedFlow<ServiceResult<MatchInfo>>()

    /**
     * Built on first use without synchronization, so that first access is expected on a single
     * thread.
     */
    private val messageModel by lazy(LazyThreadSafetyMode.NONE) { createMessageModel() }

    private fun createMessageModel(): BlacklistModel {
        return BlacklistModel()
    }

    fun getVideoCallPrice(type: Int, targetUid: Long) {
        launch {
            val params = buildCommonParams()
            params["type"] = type
            params["priceUid"] = targetUid
            val priceInfo = request(false) { api.getVideoCallPrice(params) }
            // diamond is converted to a float and then truncated, so 12.9 becomes 12. A missing
            // body or field gives 0, as does a missing price on the next line.
            val startTime = priceInfo.data?.diamond?.toFloat()?.toLong() ?: 0L
            val connectTime = priceInfo.data?.price ?: 0L
            CallStateManager.instance.startTime = startTime
            CallStateManager.instance.connectTime = connectTime
        }
    }

    fun heartBeat() {
        launch {
            val params = HashMap<String, Any>()
            // With no current room, the heartbeat still goes out with roomId 0.
            params["roomId"] = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
            params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid
            request { api.heartBeat(params) }
        }
    }

    fun notifyInCall(otherUid: Long) {
        launch {
            val params = buildCommonParams()
            params["otherUid"] = otherUid
            val callInfo = request(false) { api.notifyInCall(params) }
            val id = callInfo.data
        }
    }

    fun rejectCall(uid: Long, refuseType: Int) {
        launch {
            val params = buildCommonParams()
            params["calledUid"] = uid
            params["refuseType"] = refuseType
            val callInfo = request { api.rejectCall(params) }
            // The result is emitted without being inspected here, so collectors must check the
            // ServiceResult themselves.
            rejectCallResult.emit(callInfo)
        }
    }

    fun startCall(targetUid: Long, callType: Int) {
        launch {
            val params = buildCommonParams()
            // callType is sent under the key match.
            params["match"] = callType
            params["targetUid"] = targetUid
            startCallResult.emit(request(false) { api.startCall(params) })
        }
    }

    fun startConfuse(type: Int) {
        launch {
            val params = buildCommonParams()
            params["type"] = type
            // The call state is sent as detailId, and the callId from the reply is stored as
            // callDuration, defaulting to 0 when absent.
            params["detailId"] = CallStateManager.instance.state
            val confuseTime =
                request { api.notifyInCall(params) }.data?.callId ?: 0L
            CallStateManager.instance.callDuration = confuseTime
        }
    }

    fun agreeCall(targetUid: Long,match: Boolean) {
        launch {
            val params = buildCommonParams()
            params["targetUid"] = targetUid
            // match is only added when true; false leaves the key out rather than sending false.
            if (match){
                params["match"] = match
            }
            val callInfo = request{ api.agreeCall(params) }
            agreeCallResult.emit(callInfo)
        }
    }

    /**
     * Each field is added only when positive, but the request goes out whenever state is non-zero.
     * With state 5, callDuration 0 and type 2, it sends id 5 and type 2 and no callId; with state
     * -3, it sends no id but still submits; with state 0, nothing is sent.
     */
    fun callDetailSubmit(type : Int){
        launch {
            val params = buildCommonParams()
            val state = CallStateManager.instance.state
            val callDuration =  CallStateManager.instance.callDuration
            if (callDuration > 0){
                params["callId"] = callDuration
            }
            if (state > 0){
                params["id"] = state
            }
            if (type > 0){
                params["type"] = type
            }
            if (state != 0){
                request(false){ api.callDetailSubmit(params) }
            }
        }
    }

    fun checkUserBlacklist(uid: String, onNotBlocked: (() -> Unit)?) {
        messageModel.checkUserBlacklist(uid, BlacklistCheckCallback(onNotBlocked))
    }

    /**
     * block runs only when the reply shows neither blacklist flag. Otherwise a toast is shown
     * whose text depends on inTgUserBlacklist alone, so when both flags are set the user sees the
     * blocked-by-other-party message.
     */
    class BlacklistCheckCallback(val block: (() -> Unit)?) : RequestCallback<Json> {
        override fun onSuccess(message: String, response: Json) {
            val inBlacklist = response.boo("inBlacklist")
            val inTgUserBlacklist = response.boo("inTgUserBlacklist")
            var result: Unit? = null
            if (!inBlacklist && !inTgUserBlacklist) {
                if (block != null) {
                    block()
                    result = Unit
                }
            }
            // The block did not run, so tell the user who blocked whom
            if (isNull(result)) {
                toast(
                    if (inTgUserBlacklist) {
                        getString(R.string.you_have_been_blocked_by_the_other_party)
                    } else {
                        getString(R.string.you_have_blocked_the_other_party)
                    }
                )
            }
        }

        /**
         * A failed check does not stop the action: block still runs and no toast is shown.
         */
        override fun onFailure(code: Int, msg: String) {
            if(block != null){
                block()
            }
        }
    }

    /**
     * ticket, uid and roomId are sent as strings; block runs inside the coroutine after the
     * request call returns.
     */
    fun endCall(roomId: Long, block: (() -> Unit)?) {
        launch {
            val params = buildCommonParams()
            params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
            params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
            params["roomId"] = roomId.toString()
            val call = request { api.endCall(params) }
            block?.invoke()
        }
    }

    fun getMatchData(){
        launch {
            val params = buildCommonParams()
            matchInfoFlow.emit(request { api.getMatchPoolDetail(params) })
        }
    }
}
