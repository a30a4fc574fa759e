package com.mivafen.mobile.utils

import android.content.Context
import android.os.Build
import com.qualerix.library_utils.log.LogUtil

/** Logs the device the app starts on, once per process. */
object DeviceInfoHelper {
    private var initialized = false

    @JvmStatic
    fun init(context: Context) {
        if (initialized) return
        initialized = true
        LogUtil.i(
            "DeviceInfoHelper",
            "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT}), ${context.packageName}"
        )
    }
}
