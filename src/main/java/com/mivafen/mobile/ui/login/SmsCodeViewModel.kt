/*
 * Sends an SMS code and confirms it for a phone number. Each call launches a coroutine that
 * extends the base parameters, calls LoginService inside request, and emits the result for
 * collectors.
 */
package com.mivafen.mobile.ui.login

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

class SmsCodeViewModel : LoginBaseViewModel() {

    // 发送验证码
    val codeFlow = MutableSharedFlow<ServiceResult<Any>>()

    // 验证验证码
    private val confirmFlow = MutableSharedFlow<ServiceResult<Any>>()

    fun sendCode(
        countryCode: String,
        phone: String,
    ) {
        launch {
            val data = request {
                val params = buildRequestParams().apply {
                    // Country code and number are joined with a dash, e.g. "86" and "5551234" give
                    // "86-5551234".
                    put("phone", "$countryCode-$phone")
                    put("type", 1)
                }
                loginService.sendSms(params)
            }
            // A MutableSharedFlow with no replay or buffer drops this result if nothing is
            // collecting.
            codeFlow.emit(data)
        }
    }


    fun getConfirmFlow(): MutableSharedFlow<ServiceResult<Any>> = confirmFlow

    fun smsCodeConfirm(
        countryCode: String,
        phone: String,
        smsCode: String,
    ) {
        launch {
            val data = request {
                val params = buildRequestParams().apply {
                    put("phone", "$countryCode-$phone")
                    put("smsCode", smsCode)
                }
                loginService.confirmSms(params)
            }
            // Confirm results go only to confirmFlow, kept apart from codeFlow.
            getConfirmFlow().emit(data)
        }
    }

}
