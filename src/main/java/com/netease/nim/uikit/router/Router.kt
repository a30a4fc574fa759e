/*
 * Keeps a registry from string keys to Activity classes, filled through register, and opens those
 * classes with explicit Intents. Each start method checks its argument, looks up its key, and logs
 * and returns without starting anything if the input is null or empty or the key has no class. So
 * register must run for CommonWebViewClass or UserInfoClass before the matching start method can
 * open a page. The web page receives its url as a String extra, and the profile page receives the
 * account as a Long extra.
 */
package com.netease.nim.uikit.router

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.robot.model.RobotChecker

object Router {
    private const val TAG = "Router"

    const val CommonWebViewClass = "CommonWebViewClass"

    const val UserInfoClass = "UserInfoClass"


    /**
     * 已注册的路由目标类
     */
    private val routerBox: ArrayMap<String, Class<*>> by lazy { ArrayMap() }

    /**
     * 注册目标类
     */
    @JvmStatic
    fun register(routerKey: String, clazz: Class<*>) {
        LogUtil.d(TAG, "register clazz params is ${clazz.name}.")
        // Registering a key again replaces the class stored earlier, so the last registration
        // wins.
        routerBox[routerKey] = clazz
    }

    /**
     * Extra key under which startCommonWebViewActivity puts the url as a String.
     */
    private const val WebUrl = "url"
    /**
     * 跳转通用 WebView 页面
     */
    @JvmStatic
    fun startCommonWebViewActivity(
        context: Context,
        url: String?
    ) {
        if (url.isNullOrEmpty()) {
            LogUtil.d(TAG, "startCommonWebViewActivity url params is null.")
            return
        }
        val targetClass = routerBox[CommonWebViewClass]
        if (targetClass == null) {
            LogUtil.d(TAG, "startCommonWebViewActivity don't hit class, please register first.")
            return
        }
        val mIntent = Intent(context, targetClass)
        mIntent.putExtra(WebUrl,url)
        context.startActivity(mIntent)
    }

    /**
     * Extra key under which startUserActivity puts the account, converted to a Long rather than
     * kept as a String.
     */
    private const val UserId = "USER_ID"

    /**
     * 跳转用户资料页
     */
    @JvmStatic
    fun startUserActivity(
        context: Context,
        account: String?
    ) {
        if (account.isNullOrEmpty()) {
            LogUtil.d(TAG, "startUserInfoActivity account params is null.")
            return
        }
        // The robot account opens no profile page, even when a UserInfoClass target is registered.
        if (RobotChecker.isRobotUid(accid = account)) {
            LogUtil.d(TAG, "startUserInfoActivity account is robot.")
            return
        }
        val targetClass = routerBox[UserInfoClass]
        if (targetClass == null) {
            LogUtil.d(TAG, "startUserInfoActivity don't hit class, please register first.")
            return
        }
        val mIntent = Intent(context, targetClass)
        // The account must be a decimal number, because toLong throws NumberFormatException for
        // any other text.
        mIntent.putExtra(UserId,account.toLong())
        context.startActivity(mIntent)
    }
}
