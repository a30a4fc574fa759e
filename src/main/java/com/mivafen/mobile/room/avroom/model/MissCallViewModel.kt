/*
 * Loads the missed-call list, tracks whether it holds calls newer than the last viewed one, and
 * sends call-back requests. The newest createTime is kept in shared preferences. A non-polling
 * fetch stores it, and a polling fetch compares against it to set hasUnread. Call-back results go
 * to two LiveData fields: one gets every result, the other only successes.
 */
package com.mivafen.mobile.room.avroom.model

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.room.avroom.misscall.MissCallApi
import com.mivafen.mobile.room.avroom.misscall.MissCallInfo
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.delay

class MissCallViewModel : BaseViewModel() {

    private val missCallService = RxNet.create(MissCallApi::class.java)

    val hasUnread = MutableLiveData<Boolean>()

    /**
     * Returns the service result unchanged and treats the first entry's createTime as newest; a
     * failed or empty result changes nothing.
     */
    suspend fun getMissCallList(isPolling: Boolean) = missCallService
        .fetchMissedCalls(MiningBaseViewModel.requestParams.newAppParams())
        .also {
            if (it.isSuccess) {
                val mlList = it.data
                if (!mlList.isNullOrEmpty()) {
                    val latestCallTime = it.data.first().createTime
                    if (isPolling) {
                        // Defaults to 0, so before any non-polling fetch, any non-empty list reads
                        // as unread.
                        val lastShareTime = SharedPrefsHelper.getPreference(KEY_LAST_SHARE_TIME, 0L) as Long
                        hasUnread.postValue(latestCallTime > lastShareTime)
                    } else {
                        SharedPrefsHelper.putPreference(KEY_LAST_SHARE_TIME, latestCallTime)
                    }
                }
            }
        }

    /**
     * Polls once after delayTime milliseconds.
     */
    fun fetchMissCallListAfterDelay(delayTime: Long) {
        launch {
            delay(delayTime)
            getMissCallList(isPolling = true)
        }
    }

    val callBackResult = MutableLiveData<ServiceResult<Any>>()

    val callBackTarget = MutableLiveData<MissCallInfo>()

    /**
     * Posts the result even on failure; callBackTarget gets the entry only on success.
     */
    fun sendCallBack(callUserUIid: MissCallInfo) {
        launch {
            val result = missCallService
                .submitCallbackInfo(MiningBaseViewModel.requestParams
                    .newAppParams()
                    .apply {
                        put("targetUid", callUserUIid.callUid)
                    })
            callBackResult.postValue(result)
            if (result.isSuccess) {
                callBackTarget.postValue(callUserUIid)
            }
        }
    }

    companion object {
        private const val KEY_LAST_SHARE_TIME = "miss_call_create_time"
    }
}
