/*
 * Routes deep links with the gimme scheme to in-app pages: an agency web page, the invite page,
 * the security code page, or a CDBS web page built from an encrypted query. handleIntent parses
 * the launching activity's data into the singleton's scheme and host fields. openAgencyIfNeeded
 * reads those fields and then clears them, so a caller that is already logged in can make the
 * agency jump later with a separate call. handleBrowserCall stores every VIEW URI in IAppInfoCore
 * before it checks login. handleInviteLink falls back to that stored URI when its own intent has
 * no data, and clears it only after opening the invite page.
 */
package app.jump

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.mivafen.mobile.ui.me.setting.activity.SecurityCodeActivity
import com.mivafen.mobile.ui.me.user.activity.UserInvitePageActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.AesUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.coremanager.IAppInfoCore

class AppJumpHandler private constructor() {
    /**
     * These three fields carry the last parsed link from handleIntent to openAgencyIfNeeded, and
     * resetState empties all of them.
     */
    private var dataString = ""
    private var scheme = ""
    private var host = ""

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls to getInstance
         * still share one instance.
         */
        private val lazyInstance = lazy {
            AppJumpHandler()
        }

        fun getInstance() = lazyInstance.value
    }

    fun handleIntent(activity: FragmentActivity, hasLogined: Boolean) {
        dataString = activity.intent.dataString ?: ""

        val uri = Uri.parse(dataString)
        scheme = uri.scheme ?: ""
        host = uri.host ?: ""

        LogUtil.d("AppJump->param->", "scheme=$scheme host=$host")

        // isAgencyUser implies isGimmeScheme, so this branch runs for any gimme link whatever its
        // host; when already logged in nothing happens here and the parsed fields stay set for a
        // later openAgencyIfNeeded call.
        if (isAgencyUser() || isGimmeScheme()) {
            if (!hasLogined) {
                // Opens a page only when the host is agency, yet the activity is finished for
                // every gimme link.
                openAgencyIfNeeded(activity)
                activity.finish()
            }
        }
    }

    fun openAgencyIfNeeded(activity: FragmentActivity) {
        val isSucceed = isAgencyUser()
        if (isSucceed) {
            openAgencyPage(activity)
        }
        // Clearing runs whether or not a page opened, so a second call without a new handleIntent
        // opens nothing.
        resetState()
    }

    private fun isAgencyUser() = "gimme".equals(scheme, true) && host.equals("agency", true)

    private fun isGimmeScheme() = "gimme".equals(scheme, true)

    private fun openAgencyPage(activity: FragmentActivity) {
        // With no current user info no page opens; anchor is tested before guild manager, so a
        // user flagged as both gets the anchor page.
        val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            ?: return

        when {
            userInfo.isAnchor -> CommonWebViewActivity.start(activity, BaseUrl.AGENCY_ANCHOR)
            userInfo.isGuildManager -> CommonWebViewActivity.start(activity, BaseUrl.AGENCY_CENTER)
            else -> CommonWebViewActivity.start(activity, BaseUrl.AGENCY_LIST)
        }
    }

    private fun resetState() {
        dataString = ""
        scheme = ""
        host = ""
    }

    fun handleInviteLink(fragmentActivity: FragmentActivity, intent: Intent) {
        // When the intent carries no data, the URI saved earlier by handleBrowserCall is used
        // instead.
        var uri = intent.data
        if (uri == null) {
            uri = CoreManager.getCore<IAppInfoCore>(IAppInfoCore::class.java).browserParameters
        }
        if (uri == null) {
            return
        }
        // Invite links are not handled on the launch and login screens
        val pathName = fragmentActivity.javaClass.name
        if (pathName.startsWith("com.mivafen.mobile.ui.launch.activity")
            || pathName.startsWith("com.mivafen.mobile.ui.login.activity")
        ) {
            LogUtil.w(
                "AppJump",
                "checkBackgroundCallInvite -->  pathName is : $pathName"
            )
            return
        }

        val host = uri.host
        val scheme = uri.scheme

        if ("gimme" == scheme && "invitepage" == host) {
            val isLogin = CoreManager.getCore<IAuthCore>(IAuthCore::class.java).isLogin
            if (isLogin) {
                // getQueryParameter gives null when the parameter is absent, and that null is
                // passed on unchanged.
                val invitationCode = uri.getQueryParameter("invitationCode")
                UserInvitePageActivity.launch(fragmentActivity, invitationCode)
                // The stored URI is cleared only on this path, so while the user is logged out it
                // stays available for a later call.
                CoreManager.getCore<IAppInfoCore>(IAppInfoCore::class.java).clearBrowserParameters()
            } else {
                LogUtil.e(
                    "AppJump",
                    "checkBackgroundCallInvite  --> user is should to login!"
                )
            }
        } else {
            LogUtil.i(
                "checkBackgroundCallInvite --> scheme or host is not match, scheme is $scheme ; host is $host"
            )
        }
    }

    fun handleBrowserCall(
        fragmentActivity: FragmentActivity,
        intent: Intent,
    ) {
        val uri = intent.data

        // Only ACTION_VIEW intents that carry data go further.
        if (Intent.ACTION_VIEW != intent.action || uri == null) {
            return
        }

        val path = intent.data ?: return
        LogUtil.d("AppJump", "checkBrowserCall --> path is : $path")

        // save uri
        CoreManager.getCore(IAppInfoCore::class.java).setBrowserParameters(path)
        val isLogin = CoreManager.getCore(IAuthCore::class.java).isLogin
        if (isLogin) {
            val host = path.host
            if ("gimme" == path.scheme) {
                // Host matching is case-sensitive; any other host, or a CDBS link without a query,
                // does nothing beyond storing the URI.
                if ("securecode" == host) {
                    // open securityCode page
                    SecurityCodeActivity.start(fragmentActivity)
                } else if ("CDBS" == host) {
                    val query = path.query
                    if (query != null) {
                        // 去除query中的？再进行加密
                        val newQuery = query.replace("?", "")
                        val encrypt = AesUtil.encrypt(newQuery, "YOUR_AES_KEY_16B")
                        // 拼接地址进行跳转
                        val url =
                            BaseUrl.CDBS_URL + "?data=" + encrypt + "#/CDBS"
                        LogUtil.i("jump CDBS by web view", url)
                        CommonWebViewActivity.start(fragmentActivity, url)
                    }
                }
            }
        } else {
            LogUtil.e(
                "AppJump",
                "user is need to login."
            )
        }
    }
}
