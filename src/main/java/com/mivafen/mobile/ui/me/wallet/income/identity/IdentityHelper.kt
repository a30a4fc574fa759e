/*
 * Runs the network and SDK steps of face verification for IdentityActivity and works through that
 * activity's loadingPopup. queryFaceSimilarity asks the server whether a check may start, and on
 * success calls startIdentityCheck. Guided by tokenPending, that step either fetches a HuiYan
 * token and starts the overseas HuiYan auth SDK, or opens VideoRecordActivity. In the second case
 * it waits on the "KEY_TAKE_PHONE_FINISHED" bus for a file path, which onPhotoTaken uploads
 * through IFileCore. The uploaded URL comes back to the activity, which passes it to
 * checkFaceSimilarity for the server's verdict.
 */
package com.mivafen.mobile.ui.me.wallet.income.identity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.ui.VideoRecordActivity
import com.qualerix.library_utils.log.LogUtil
import com.tencent.could.component.common.ai.net.TxNetWorkHelper
import com.tencent.could.huiyansdk.entity.HuiYanOsAuthResult
import com.tencent.could.huiyansdk.entity.LanguageStyle
import com.tencent.could.huiyansdk.enums.PageColorStyle
import com.tencent.could.huiyansdk.overseas.HuiYanOsApi
import com.tencent.could.huiyansdk.overseas.HuiYanOsAuthCallBack
import com.tencent.could.huiyansdk.overseas.HuiYanOsConfig
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import kotlinx.coroutines.launch
import java.io.File

object IdentityHelper {

    /**
     * Lives in the object, so all activities share it. startIdentityCheck reads it to choose
     * between the token path and the photo path.
     */
    private var tokenPending = false

    /**
     * Posts pic, uid and ticket. When currentUserInfo is null, uid becomes the string "null".
     */
    fun checkFaceSimilarity(activity: IdentityActivity, photoUrl: String, block: (Boolean) -> Unit) {
        val params = CommonParamUtil.getDefaultParam()
        params["pic"] = photoUrl
        params["uid"] = CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid.toString()
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        OkHttpManager.getInstance().doPostRequest(UriProvider.checkFaceSimilarity(), params, object : ResponseCallback<ServiceResult<String>>() {
            override fun onError(e: Exception) {
                // An error without a message dismisses the popup and reports failure to block
                // without showing a toast.
                if (null == e.message) {
                    activity.loadingPopup?.dismiss()
                    block.invoke(false)
                    return
                }
                // A toast, a log line and the same false result as in the branch without a
                // message.
                e.message?.let { toast(it) }
                activity.loadingPopup?.dismiss()
                block.invoke(false)
                LogUtil.i("IdentityHelper", "->checkFaceSimilarity->onFail ${e.message}")
            }

            override fun onResponse(response: ServiceResult<String>) {
                activity.loadingPopup?.dismiss()
                // The server's isSuccess flag is the verdict itself; the response data is not
                // read.
                block.invoke(response.isSuccess)
            }
        })
    }

    /**
     * A GET request. The user comes from currentUserInfo, or from cacheLoginUserInfo when that is
     * null.
     */
    fun queryFaceSimilarity(activity: IdentityActivity) {
        activity.loadingPopup?.show()
        val params = CommonParamUtil.getDefaultParam()
        val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            ?: CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        params["uid"] = userInfo?.uid.toString()
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        OkHttpManager.getInstance().getRequest(UriProvider.isCheckFaceSimilarity(), params, object : ResponseCallback<ServiceResult<String>>() {
            override fun onError(e: Exception) {
                if (null == e.message) {
                    activity.loadingPopup?.dismiss()
                    return
                }
                e.message?.let { toast(it) }
                activity.loadingPopup?.dismiss()
                LogUtil.i("IdentityHelper", "->isCheckFaceSimilarity->onFail ${e.message}")
            }

            override fun onResponse(response: ServiceResult<String>) {
                activity.loadingPopup?.dismiss()
                // Only a successful answer moves on to the check. A refusal shows the server's
                // message, and errors stop here.
                if (response.isSuccess) {
                    startIdentityCheck(activity)
                } else {
                    toast(response.message)
                }
            }
        })
    }

    /**
     * Called after queryFaceSimilarity succeeds and again from the retry in the result dialog.
     */
    fun startIdentityCheck(activity: IdentityActivity) {
        if (tokenPending) {
            requestHuiYanToken(activity)
        } else {
            takePhoto(activity)
        }
    }

    fun startVerification(activity: IdentityActivity, token: String) {
        //SDK网络日志回调
        TxNetWorkHelper.getInstance().setLoggerCallBack { logType, logContent -> logSdkMessage(logType, logContent) }
        val config = HuiYanOsConfig().apply {
            setAuthLicense("huiyan_sdk.license")
            this.isShowGuidePage = false //是否显示指引页
            this.languageStyle = LanguageStyle.AUTO //SDK语言设置
            this.pageColorStyle = PageColorStyle.Light //SDK颜色风格
        }
        HuiYanOsApi.startHuiYanAuth(token, config, object : HuiYanOsAuthCallBack {
            override fun onFail(errorCode: Int, errorMsg: String, token: String) {
                toast(errorMsg)
                LogUtil.i("IdentityHelper", "->startVerification->onFail $errorCode $errorMsg")
            }

            override fun onSuccess(authResult: HuiYanOsAuthResult) {
                // lifecycleScope runs this on the main thread and drops it once the activity is
                // destroyed.
                activity.lifecycleScope.launch {
                    activity.loadingPopup?.show()
                }
            }
        })
    }

    /**
     * Sends level "4" and the uid from cacheLoginUserInfo. On success, response.data is the token
     * passed to startVerification.
     */
    private fun requestHuiYanToken(activity: IdentityActivity) {
        activity.loadingPopup?.show()
        val params = CommonParamUtil.getDefaultParam()
        params["level"] = 4.toString()
        params["uid"] = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.uid.toString()
        OkHttpManager.getInstance().doPostRequest(UriProvider.getHuiYanToken(), params, object : ResponseCallback<ServiceResult<String>>() {
            override fun onError(e: Exception) {
                // The popup closes before the message check, so it closes for both kinds of error.
                activity.loadingPopup?.dismiss()
                if (null == e.message) {
                    return
                }
                e.message?.let { toast(it) }
                LogUtil.i("IdentityHelper", "->start->onFail ${e.message}")
            }

            override fun onResponse(response: ServiceResult<String>) {
                if (response.isSuccess) {
                    activity.loadingPopup?.dismiss()
                    startVerification(activity, response.data)
                } else {
                    toast(response.message)
                }
            }
        })
    }

    private fun takePhoto(activity: IdentityActivity) {
        activity.loadingPopup?.dismiss()
        // The observer is registered before the recorder opens, so the path it posts is caught.
        // Each call registers one more observer.
        activity.observe<String?>("KEY_TAKE_PHONE_FINISHED") { path ->
            onPhotoTaken(activity, path)
        }
        val intent = Intent(activity, VideoRecordActivity::class.java)
        activity.startActivity(intent)
    }

    private fun logSdkMessage(logType: String, logContent: String?) {
        LogUtil.i("IdentityHelper", "->TxNetWorkHelper->$logType $logContent")
    }

    /**
     * A null path is ignored. Otherwise the popup shows again during the upload.
     */
    private fun onPhotoTaken(activity: IdentityActivity, filePath: String?) {
        filePath?.let { path ->
            activity.lifecycleScope.launch {
                val file = File(path)
                activity.loadingPopup?.show()
                CoreManager.getCore(IFileCore::class.java)?.upload(file)
            }
        }
    }
}
