/*
 * Registers the device and obtains a device token, then forwards that token to the login service
 * through one shared singleton. getDeviceToken first subscribes a lifecycle-scoped collector to
 * the inner view model's shared flow. It then fetches the token on the IO dispatcher and passes a
 * non-empty token to loadDeviceInfo, whose service result is emitted back through the flow to the
 * caller's callback. init registers the device separately on an IO coroutine.
 */
package com.mivafen.mobile.ui.home

import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.ui.login.LoginBaseViewModel
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import v4.DeviceRepo
import kotlin.LazyThreadSafetyMode

class TuringProxy private constructor() {
    private val viewModel: TuringViewModel = TuringViewModel()
    private val deviceRepo: DeviceRepo by lazy { DeviceRepo() }

    fun getDeviceToken(context: Context, block: ((ServiceResult<Any>) -> Unit)? = null) {
        val collectJob = if (context is LifecycleOwner) {
            // Subscribing before the fetch matters: tokenFlow has no replay, so a result emitted
            // with no collector is dropped. Non-lifecycle contexts never get the callback, and
            // each call's collector takes a single result.
            context.lifecycleScope.launch {
                viewModel.tokenFlow.take(1).collect(
                    DeviceTokenCollector(
                        block
                    )
                )
            }
        } else null

        // A new MainScope is made per call and is not cancelled here, so the fetch keeps running
        // even after the caller's lifecycle ends; only the collector is tied to that lifecycle.
        MainScope().launch {
            val urlGet = withContext(Dispatchers.IO) { deviceRepo.getDeviceToken(context) }
            // The test is true for both a null and an empty string. Either one ends the call
            // without a request and cancels the waiting collector, so it does not stay subscribed
            // until the lifecycle ends.
            if (urlGet?.isEmpty() != false) {
                collectJob?.cancel()
                return@launch
            }
            viewModel.loadDeviceInfo(urlGet)
        }
    }


    fun init(context: Context) {

        MainScope().launch(Dispatchers.IO) {
            // If reading the stored device id throws, a freshly generated UUID is registered
            // instead.
            val deviceId = try {
                DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.appContext)
            } catch (e: Exception) {
                e.printStackTrace()
                DeviceUuidFactory.generatorUuid(BasicConfig.INSTANCE.appContext)
            }
            deviceRepo.register(
                context,
                "",
                "",
                deviceId,
                Build.MODEL
            )
        }
    }

    class TuringViewModel : LoginBaseViewModel() {
        val tokenFlow = MutableSharedFlow<ServiceResult<Any>>()
        fun loadDeviceInfo(token: String) {
            launch {
                val request = request(showErrorMsg = false) {
                    // userId falls back to 0 when there is no current user info, and it is only
                    // logged; the request sends buildRequestParams' fields plus the token.
                    val userId = (CoreManager.getCore<IUserCore>(IUserCore::class.java)
                        .currentUserInfo
                        ?.uid
                        ?: 0L)
                    val params = buildRequestParams()
                    params["token"] = token
                    LogUtil.i("------OkHttpManager------", "-->${userId}")
                    loginService.getTuringShield(params)
                }
                tokenFlow.emit(request)
            }
        }
    }

    companion object {
        val instance: TuringProxy by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TuringProxy()
        }
    }
}
