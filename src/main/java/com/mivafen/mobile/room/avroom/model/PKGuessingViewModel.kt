/*
 * Fetches and submits PK quiz (guessing) data for the current voice room and publishes the results
 * through LiveData. Each request starts from buildCommonParams and adds run and room fields read
 * from AvRoomDataManager. The API call runs inside BaseViewModel's launch block, and its response
 * goes to guessingDetail or guessingCount, with a toast on failure.
 */
package com.mivafen.mobile.room.avroom.model

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.home.pk.api.PkGuessingInfo
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import app.pk.PkQuizApi

class PKGuessingViewModel : BaseViewModel() {
    val guessingDetail = MutableLiveData<PkGuessingInfo>()
    val enabled = MutableLiveData<Boolean>()
    val guessingCount = MutableLiveData<PkGuessingInfo>()
    /**
     * Built once, when the view model is constructed, through createService; both request methods
     * share it.
     */
    val api = createService(PkQuizApi::class.java)

    fun getGuessingDetail(runningRecordId: Long) {
        launch {
            val params = buildCommonParams().apply {
                put("runningRecordId", runningRecordId)
                val manager = AvRoomDataManager.get()
                put("roomId", manager.currentRoomInfo?.roomId ?: 0L)
                put("roomType", manager.currentRoomType)
            }
            api.getMyQuiz(params).apply {
                // The detail is published only when the call succeeded and carried data. Otherwise
                // the server message is toasted, or "net error" when that message is null, and the
                // LiveData keeps its old value.
                if (isSuccess && this.data != null) {
                    guessingDetail.value = this.data
                } else {
                    toast(message ?: "net error")
                }
            }
        }
    }

    fun <T> createService(service: Class<T>): T {
        return RxNet.create(service)
    }

    /**
     * Default params go in first, so the ticket and uid written after them replace any defaults
     * with the same name; uid is sent as a String.
     */
    fun buildCommonParams() = HashMap<String, Any>().apply {
        putAll(CommonParamUtil.getDefaultParam())
        put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
        put("uid", "${CoreManager.getCore(IAuthCore::class.java).currentUid}")
    }

    fun sendGuessingCount(points: Int, runningRecordId: Long, roomId: Int?) {
        launch {
            val params = buildCommonParams().apply {
                put("runningRecordId", runningRecordId)
                put("points", points)
                val manager = AvRoomDataManager.get()
                // Without an explicit quiz room the current room is used
                put("quizRoomId", roomId ?: manager.currentRoomInfo?.roomId ?: 0)
                put("roomType", manager.currentRoomType)
                // A quiz room id passed in changes only quizRoomId; roomId is always the current
                // room, or 0L when there is none.
                put("roomId", manager.currentRoomInfo?.roomId ?: 0L)
            }
            api.requestQuiz(params).apply {
                if (isSuccess) {
                    guessingCount.value = this.data
                }
                // Unlike getGuessingDetail, the toast also appears after success, and a successful
                // response with null data still overwrites guessingCount.
                toast(message ?: "net error")
            }
        }
    }
}
