/*
 * Holds medal screen state for observers. Each public call copies a shared parameter map, adds its
 * own keys, and launches a coroutine that calls MedalApi through requestWithData. A non-null
 * result is posted to the matching LiveData, and a null result emits an "EMPTY DATA" Throwable on
 * errorFlow. updateList also serializes the chosen medals to JSON and signals progress through
 * loadingState.
 */
package com.mivafen.mobile.ui.me.medal.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import kotlinx.coroutines.delay

class MedalModel : BaseViewModel() {

    /**
     * Built once when the model is constructed, so ticket and uid reflect the auth state at that
     * moment, not at request time.
     */
    private val commonParams = HashMap<String, Any>().also {
        it.putAll(CommonParamUtil.getDefaultParam())
        it["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        it["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
    }

    val medalApi: MedalApi = createService(MedalApi::class.java)

    /**
     * Returns a fresh map so per-call keys such as operationUid or medalListJson never end up in
     * commonParams or in later requests.
     */
    private fun copyParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params.putAll(commonParams)
        return params
    }

    val haveMedalList: MutableLiveData<List<MedalBean>> = MutableLiveData()

    val medalList: MutableLiveData<List<MedalBean>> = MutableLiveData()

    val updatedMedalList: MutableLiveData<List<MedalBean>> = MutableLiveData()

    val loadingState: MutableLiveData<Int> = MutableLiveData()

    fun updateList(list: List<MedalBean>, isUpdate: Boolean) {
        val params = copyParams()
        params["medalListJson"] = toJson(list)
        launch {
            val result = requestWithData { medalApi.wearMedal(params) }
            if (result != null) {
                updatedMedalList.postValue(result)
                // On success 2 is posted, and with isUpdate a 1 follows 50 ms later; the delay
                // keeps the two postValue calls from being merged so observers can receive both
                // values.
                loadingState.postValue(2)
                if (isUpdate) {
                    delay(50L)
                    loadingState.postValue(1)
                }
            } else {
                errorFlow.emit(Throwable("EMPTY DATA"))
                // On failure only 1 is posted, and only when isUpdate is true, so observers never
                // see 2 for a failed request.
                if (isUpdate) loadingState.postValue(1)
            }
        }
    }

    fun fetchHaveMedalList(operationUid: Long) {
        val params = copyParams()
        params["operationUid"] = operationUid
        launch {
            delay(100L)
            val result = requestWithData { medalApi.haveMedalList(params) }
            if (result != null) {
                haveMedalList.postValue(result)
            } else errorFlow.emit(Throwable("EMPTY DATA"))
        }
    }

    fun fetchMedalList(operationUid: Long) {
        val params = copyParams()
        params["operationUid"] = operationUid
        params["type"] = 0
        launch {
            val result = requestWithData { medalApi.medalList(params) }
            if (result != null) {
                medalList.postValue(result)
            } else errorFlow.emit(Throwable("EMPTY DATA"))
        }
    }

    fun <T : Any> createService(service: Class<T>): T {
        return RxNet.create(service)
    }

    private class MedalListType : TypeToken<List<MedalBean>>()

    /**
     * The explicit List<MedalBean> type token makes Gson serialize each element as a MedalBean.
     */
    fun toJson(list: List<MedalBean>): String {
        return Gson().toJson(list, MedalListType().type)
    }

    companion object
}
