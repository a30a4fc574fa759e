package com.mivafen.mobile.utils

import com.mivafen.mobile.ui.login.dialog.copyToClipboard
import com.pelridor.xchat_framework.util.config.BasicConfig

/** Copies text through the application context, for callers that hold no context. */
object AppClipboardUtil {
    @JvmStatic
    fun copyToClipboard(text: String?) {
        copyToClipboard(BasicConfig.INSTANCE.appContext, text ?: "")
    }
}
