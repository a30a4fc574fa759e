package com.pelridor.erban.libcommon.permission

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity base of the permission flow; holds the callbacks run once a permission request is
 * granted.
 */
open class PermissionActivity : AppCompatActivity() {

    /** Runs when every requested permission is granted. */
    fun interface PermissionCallback {
        fun onGranted()
    }

    /** Runs when the permission needed for one action is granted. */
    fun interface PermissionGrantedListener {
        fun onGranted()
    }
}
