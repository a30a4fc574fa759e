package com.mivafen.mobile.ui.login.activity

import android.Manifest

/** The runtime permissions the login screen asks for before Android 12. */
object FirstChargeDialog {
    @JvmStatic
    fun getPermissions(): Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
}
