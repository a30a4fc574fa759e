/*
 * Fetches the points balance and gift ratios from IntegralApi in a coroutine and publishes them
 * through ratioLiveData for IntegralDetailFragment to observe.
 */
package com.mivafen.mobile.ui.me.wallet.fragment

import androidx.lifecycle.MutableLiveData
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

class IntegralViewModel: BaseViewModel() {

    val apiService = createService(IntegralApi::class.java)
    val ratioLiveData = MutableLiveData<IntegralRatio>()

    fun loadIntegralRatio(){
        launch {
            val result: ServiceResult<IntegralRatio> = apiService.fetchIntegral(buildRequestParams())
            // A failed result or null data posts nothing, so observers keep showing the last ratio
            // they received.
            if(result.isSuccess){
                result.data?.let {
                    // postValue can be called from any thread and delivers the value to observers
                    // on the main thread.
                    ratioLiveData.postValue(it)
                }
            }
        }
    }

    fun <T> createService(service:Class<T>):T{
        return RxNet.create(service)
    }

    fun buildRequestParams(): HashMap<String,Any>{
        val params = HashMap<String,Any>()
        CommonParamUtil.getDefaultParam().let { params.putAll(it) }
        // Written after the defaults, so ticket and uid override any default entries with the same
        // names.
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        return params
    }
}
