/*
 * Runs the signed-in user's password calls and publishes each ServiceResult through its own
 * LiveData. Both methods build a parameter map, run the api call through request inside launch,
 * then set the matching field.
 */
package com.mivafen.mobile.ui.me.model

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.me.setting.bean.HasPwdInfo
import com.mivafen.mobile.ui.me.user.viewmodel.BaseUserViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ModifyPwdModel : BaseUserViewModel() {
    val modifyPwdResult: MutableLiveData<ServiceResult<Any>> = MutableLiveData()
    val hasPwdResult: MutableLiveData<ServiceResult<HasPwdInfo>> = MutableLiveData()

    fun checkHasPwd() {
        launch {
            val params = buildParams().apply {
                // If no auth core is available, uid falls back to 0L and ticket to an empty
                // string, and the call is still made.
                val uid = CoreManager.getCore(IAuthCore::class.java)?.currentUid ?: 0L
                this["uid"] = uid
                val ticket = CoreManager.getCore(IAuthCore::class.java)?.ticket ?: ""
                this["ticket"] = ticket
            }
            val result = request { api.checkHasPwd(params) }
            hasPwdResult.value = result
        }
    }

    fun modifyPwd(oldPwd: String, password: String, confirmPwd: String) {
        launch {
            val params = buildParams().apply {
                // The passwords are sent as given, and password and confirmPwd are not compared
                // here.
                this["uid"] = CoreManager.getCore(IAuthCore::class.java)?.currentUid ?: 0L
                this["oldPwd"] = oldPwd
                this["password"] = password
                this["confirmPwd"] = confirmPwd
            }
            val result = request { api.modifyPwd(params) }
            // LiveData only allows direct value assignment on the main thread.
            modifyPwdResult.value = result
        }
    }
}
