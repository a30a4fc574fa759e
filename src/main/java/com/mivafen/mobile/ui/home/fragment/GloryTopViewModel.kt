/*
 * Loads the glory-top list into LiveData for observers. getGloryTopInfo launches a coroutine that
 * calls GloryTopApi with default params plus ticket and uid. It publishes the data only when the
 * call succeeds.
 */
package com.mivafen.mobile.ui.home.fragment

import androidx.lifecycle.MutableLiveData
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

/**
 * 荣耀王者
 */
class GloryTopViewModel :BaseViewModel(){

    val rankService = createService(GloryTopApi::class.java)

    val gloryTopInfos = MutableLiveData<List<GloryTopInfo>>()

    fun getGloryTopInfo() {
        launch {
            val result = rankService.getGloryTop(getRequestParams())
            // On failure nothing is posted, so observers keep the last list they received.
            if (result.isSuccess) {
                gloryTopInfos.value = result.data
            }
        }
    }

    fun <T> createService(service: Class<T>): T {
        return RxNet.create(service)
    }

    /**
     * Default params go in first, so ticket and uid overwrite any keys with the same name. uid is
     * sent as a string.
     */
    fun getRequestParams(): HashMap<String, Any> {
        val values = HashMap<String, Any>()
        values.putAll(CommonParamUtil.getDefaultParam())
        values["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        values["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        return values
    }
}
