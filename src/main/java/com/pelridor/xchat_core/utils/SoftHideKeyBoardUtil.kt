package com.pelridor.xchat_core.utils

import android.app.Activity
import com.pelridor.xchat_framework.util.keyboard.AndroidBugWorkaround

/**
 * Keeps the input above the soft keyboard in full-screen activities (the framework's
 * AndroidBugWorkaround); no activity, no change.
 */
object SoftHideKeyBoardUtil {

    @JvmStatic
    fun assistActivity(activity: Activity?) {
        activity?.let { AndroidBugWorkaround.assistActivity(it) }
    }
}
