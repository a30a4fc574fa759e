/*
 * Fetches version info, banners and a level-up tag from MessageApi in coroutines started by
 * launch, and posts each successful result into a LiveData field for observers. Every request
 * starts from the shared map built by buildParams, which adds ticket and uid to the default
 * parameters. Both banner loads write to fullServiceBanner, so the most recent response to finish
 * wins. The single-banner load is incremental: lastTime carries the newest banner's time into the
 * next call.
 */
package com.mivafen.mobile.model.message

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.home.api.PushInfo
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import com.pelridor.xchat_framework.util.util.NetworkUtils

class HomeInfoViewModel : BaseViewModel() {

    // Time of the newest banner received, sent with the next request
    private var lastTime = 0L

    val service: MessageApi = createService(MessageApi::class.java)

    val fullServiceBanner = MutableLiveData<List<PushInfo>?>()

    val versionInfo = MutableLiveData<VersionInfo?>()

    val levelUpTag = MutableLiveData<LevelUpTag?>()

    fun loadVersionInfo() = launch {
        val map = buildParams()
        val result = request {
            service.getVersionInfo(map)
        }
        if (result.isSuccess()) {
            versionInfo.value = result.data
        }
    }

    fun buildParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map.putAll(CommonParamUtil.getDefaultParam())
        // A missing ticket becomes an empty string because the map holds only non-null values.
        map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket ?: ""
        map["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        return map
    }

    // A non-forced update dialog is shown at most once a day
    fun shouldShowUpdateDialog(info: VersionInfo): Boolean {
        if (info.noUpdate()) {
            return false
        }
        if (info.isForce()) {
            return true
        }
        val lastOpenTime = SharedPrefsHelper.getPreference(
            "update_dialog_display_time",
            0L
        )
        val now = System.currentTimeMillis()
        // If the stored value is not a Long, this returns false. The default 0L makes the gap
        // exceed 86,400,000 ms, so the dialog shows. This method only reads the stored time.
        return lastOpenTime is Long && now - lastOpenTime > (24 * 60 * 60 * 1000)
    }

    fun loadFullServiceBanner() {
        // When offline, no coroutine starts and the LiveData keeps its value.
        if (!NetworkUtils.isNetworkStrictlyAvailable(null)) return
        launch {
            val map = buildParams()
            map["size"] = 1
            // The first call sends no time. Later calls send the time of the first item from the
            // previous result.
            if (lastTime > 0) map["time"] = lastTime
            val result = request {
                service.getLatestPush(map)
            }
            if (result.isSuccess()) {
                fullServiceBanner.value = result.data
                // An empty result is still posted but leaves lastTime unchanged.
                if (!result.data.isNullOrEmpty()) {
                    lastTime = result.data?.get(0)?.time ?: 0L
                }
            }
        }
    }

    /**
     * 获取banner列表
     */
    fun loadFullServiceAllBanner() = launch {
        val map = buildParams()
        map["size"] = 10
        val result = request {
            service.getPushList(map)
        }
        if (result.isSuccess()) {
            // Replaces any single banner already posted and does not touch lastTime.
            fullServiceBanner.value = result.data
        }
    }

    fun loadLevelUpTag() = launch {
        val map = buildParams()
        val result = service.getLevelUpTag(map)
        if (result.isSuccess()) {
            levelUpTag.value = result.data
        }
    }

    fun <T> createService(service: Class<T>): T {
        return RxNet.create(service)
    }
}
