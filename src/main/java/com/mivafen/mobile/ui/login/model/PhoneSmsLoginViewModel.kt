/*
 * Fetches the countries that support SMS, sends SMS codes and checks a Google Play SMS limit,
 * posting the results to LiveData. Every request starts from buildCommonParams, which merges the
 * default parameters with the current auth ticket and uid, and then adds its own keys. The country
 * list is kept in the companion object, so all instances share it and it is fetched only while it
 * is still null. isCountrySupported returns false once incrementRequestCount has been called on
 * the same instance.
 */
package com.mivafen.mobile.ui.login.model

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.login.bean.SmsCountryInfo
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory
import com.pelridor.xchat_framework.util.config.BasicConfig

class PhoneSmsLoginViewModel : BaseViewModel() {

    companion object {
        /**
         * Shared by every instance and kept after any one ViewModel goes away. It stays null until
         * a fetch succeeds.
         */
        private var smsCountryInfo: SmsCountryInfo? = null

        fun setSmsCountryInfo(newInfo: SmsCountryInfo?) {
            smsCountryInfo = newInfo
        }
    }

    val smsApi: SmsApi =
        createService(SmsApi::class.java)

    val sendSmsResult = MutableLiveData<ServiceResult<Any>>()

    val checkLimitResult = MutableLiveData<ServiceResult<Any>>()

    private val accountResult = MutableLiveData<ServiceResult<AccountInfo>>()

    private var requestCount = 0

    fun <T : Any> createService(service: Class<T>): T = RxNet.create(service)

    fun getSmsCountryInfo(): SmsCountryInfo? = smsCountryInfo

    fun isCountrySupported(countryNum: String): Boolean {

        // Once any request has been counted, every country reads as unsupported; after one
        // incrementRequestCount call, even a listed code returns false.
        if (requestCount > 0) {
            return false
        }

        // Matches by exact string and returns false while the list is not yet loaded.
        return getSmsCountryInfo()?.smsCountryList?.any { it == countryNum } ?: false
    }

    fun requestSmsCountry() {
        // Skips the call when a list is already held. A failed fetch leaves the list null, so a
        // later call tries again.
        if (smsCountryInfo != null) return
        launch {
            val serviceResult = smsApi.getSmsCountries(buildCommonParams())
            // Only a successful result with data replaces the cache, so an empty or failed
            // response never stores null over it.
            if (serviceResult.isSuccess && serviceResult.data != null) {
                setSmsCountryInfo(serviceResult.data)
            }
        }
    }

    fun sendSms(type: Int, phone: String) {
        launch {
            // Each call builds a fresh map, so type and phone do not carry over into other
            // requests.
            val buildCommonParams = buildCommonParams()
            buildCommonParams["type"] = type
            buildCommonParams["phone"] = phone

            val serviceResult =
                smsApi.sendSms(buildCommonParams)

            // postValue can be called from any thread. If several posts arrive before the main
            // thread handles them, observers see only the last one.
            sendSmsResult.postValue(serviceResult)
        }
    }

    fun checkGoogleSmsLimit(phone: String) {
        launch {
            val buildCommonParams = buildCommonParams()
            buildCommonParams["deviceId"] =
                DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.appContext)
            buildCommonParams["phone"] = phone
            buildCommonParams["smsChannel"] = "google_play"
            val serviceResult =
                smsApi.checkSmsLimit(buildCommonParams)
            checkLimitResult.postValue(serviceResult)
        }
    }

    fun buildCommonParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params.putAll(CommonParamUtil.getDefaultParam())
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        // The uid is sent as a string, while the ticket is passed as the auth core returns it.
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        return params
    }

    /**
     * 递增请求次数
     */
    fun incrementRequestCount() {
        requestCount++
    }
}
