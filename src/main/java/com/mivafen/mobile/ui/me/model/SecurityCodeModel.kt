/*
 * Fetches a security code for the current user and exposes only its payload as LiveData.
 */
package com.mivafen.mobile.ui.me.model

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.me.user.viewmodel.BaseUserViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.bean.SecurityCodeInfo
import com.pelridor.xchat_framework.coremanager.CoreManager

class SecurityCodeModel : BaseUserViewModel() {
    val securityCodeInfo = MutableLiveData<SecurityCodeInfo>()

    fun requestCode() {
        launch {
            val params = buildParams().apply {
                this["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid
            }
            val result = request { api.getSecurityCode(params) }
            // Only the payload reaches observers, and the rest of the returned result is not kept.
            securityCodeInfo.value = result.data
        }
    }
}
