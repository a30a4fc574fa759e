/*
 * Sends user reports to the server and posts each outcome to reportResult as a (success, message)
 * pair. Both methods build on buildCommonParams, add the reporter's phone number and uid, and make
 * the call inside launch.
 */
package com.mivafen.mobile.room.avroom.model

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.me.user.viewmodel.BaseUserViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ReportModel : BaseUserViewModel() {

    /**
     * Shared by both senders, so observers see whichever result arrived last. A null server
     * message becomes "net error".
     */
    val reportResult = MutableLiveData<Pair<Boolean, String>>()

    /**
     * Ban report: type is fixed at 1, uids are sent as strings and timeType as an Int. picUrl is
     * added only when it is non-empty, and phoneNo falls back to "" when no login user is cached.
     */
    fun sendBanReport(targetUid: Long, picUrl: String?, reason: String, timeType: Int) {
        val params = buildCommonParams().apply {
            put("type", 1)
            put("phoneNo", CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.phone ?: "")
            put("reportUid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
            put("targetUid", targetUid.toString())
            put("timeType", timeType)
            if (!picUrl.isNullOrEmpty()) put("picUrl", picUrl)
            put("reason", reason)
        }
        launch {
            val res: ServiceResult<Any> = api.sendBanReport(params)
            reportResult.value = res.isSuccess to (res.message ?: "net error")
        }
    }

    /**
     * Unlike sendBanReport, this sends every numeric field as a string and adds the auth ticket.
     * The target id goes under "uid".
     */
    fun sendReport(uid: Long, reportType: Int, type: Int, picUrl: String, reason: String) {
        val params = buildCommonParams().apply {
            put("reportType", "$reportType")
            put("type", "$type")
            put("phoneNo", CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.phone ?: "")
            put("reportUid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
            put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
            put("uid", "$uid")
            put("reportType", "$reportType")
            if (picUrl.isNotEmpty()) put("picUrl", picUrl)
            put("reason", reason)
        }
        launch {
            val res: ServiceResult<Any> = api.sendReport(params)
            reportResult.value = res.isSuccess to (res.message ?: "net error")
        }
    }
}
