package com.mivafen.mobile.ui.me.setting.activity

import android.net.Uri

object SecurityCodeEvent {

    fun isSecureCodeUri(uri: Uri): Boolean {
        // A null host or scheme compares unequal, so this returns false.
        return uri.host == "securecode" && uri.scheme == "gimme"
    }

    enum class Type(val value: Int) {
        Normal(0),
        AUTO(1)
    }
}
