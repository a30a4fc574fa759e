/*
 * Manages the overlay permission. It caches a grant flag in MMKV, asks for confirmation before a
 * system request, and decides on app entry whether to prompt. Only the two callback classes write
 * the flag. requestFloatPermission sends confirm to a request answered through
 * FloatPermissionGrantCallback, and sends cancel straight to callback(false).
 * requestOverlayPermission skips the dialog and reports through FloatPermissionRequestCallback.
 */
package com.mivafen.mobile.global

import android.Manifest
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import activity.ActivityStack
import com.mivafen.mobile.R
import com.mivafen.mobile.utils.ConfirmDialogHelper
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import storage.kv.MmkvStore
import permission.PermissionRequester as PermissionUtils

/**
 * 悬浮窗权限仓库
 * 管理悬浮窗权限的请求与状态缓存
 */
class FloatWindowPermissionHelper {

    companion object FloatWindowPrefs {
        private const val SP_NAME = "WINDOW_FLOAT_PERMISSION"

        /**
         * Both the stored flag and Settings.canDrawOverlays must be true. If the flag was never
         * stored, this returns false even when the system already allows overlays, and it stays
         * false until a request's callback writes the flag.
         */
        fun hasFloatPermission(): Boolean {
            val hasSpPermission = MmkvStore.getBoolWithDefault(SP_NAME, false)
            return Settings.canDrawOverlays(BasicConfig.INSTANCE.appContext) && hasSpPermission
        }

        fun setFloatPermissionGranted(granted: Boolean) {
            MmkvStore.putBool(SP_NAME, granted)
        }
    }

    /**
     * 请求悬浮窗权限
     */
    fun requestFloatPermission(activity: FragmentActivity, callback: ((Boolean) -> Unit)? = null) {
        ConfirmDialogHelper.showConfirmDialog(activity, "",
            getString(R.string.grand_float_permission),
            { onPermissionCancelled(callback) },
            { requestPermissionAction(callback) }
        )
    }

    /**
     * Counts entries until the first one; on later entries a female user without
     * the overlay permission is asked for it.
     */
    fun checkEnterFloatPermission() {
        val topActivity = ActivityStack.getInstance().getTopFragmentActivity()
        val currentUser = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        if (currentUser == null || topActivity !is FragmentActivity) return
        // TAG_ENTER_TIME starts at 0. The first call raises it to 1 and prompts nobody. Later
        // calls for a user with isGril read 1 and may prompt without counting further. Users
        // without isGril keep incrementing it on every call.
        val enterCount = MmkvStore.getInt("TAG_ENTER_TIME", 0)
        if (enterCount >= 1 && currentUser.isGril) {
            if (!hasFloatPermission()) {
                requestFloatPermission(topActivity)
            }
        } else {
            MmkvStore.putInt("TAG_ENTER_TIME", enterCount + 1)
        }
    }

    /**
     * 请求叠加层权限
     */
    fun requestOverlayPermission(callback: ((Boolean) -> Unit)?) {
        PermissionUtils.with(ActivityStack.getInstance().getTopFragmentActivity())
            .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
            .request(FloatPermissionRequestCallback(callback))
    }

    private fun requestPermissionAction(callback: ((Boolean) -> Unit)?) {
        PermissionUtils.with(ActivityStack.getInstance().getTopFragmentActivity())
            .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
            .request(FloatPermissionGrantCallback(callback))
    }

    private fun onPermissionCancelled(callback: ((Boolean) -> Unit)?) {
        callback?.invoke(false)
    }
}
