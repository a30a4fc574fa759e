/*
 * Relays the result of an overlay permission request to an optional caller callback, then stores
 * it through FloatWindowPermissionHelper so that hasFloatPermission can read it later.
 */
package com.mivafen.mobile.global

import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import permission.OnPermissionCallback

class FloatPermissionGrantCallback internal constructor(
    private val callback: ((Boolean) -> Unit)?
) : OnPermissionCallback {

    override fun onGranted(granted: List<String>, all: Boolean) {
        callback?.invoke(true)
        FloatWindowPermissionHelper.setFloatPermissionGranted(true)
    }

    override fun onDenied(denied: List<String>, never: Boolean) {
        callback?.invoke(false)
        FloatWindowPermissionHelper.setFloatPermissionGranted(false)
        // Only a denial flagged never shows the grand_float_permission text as a toast. A plain
        // denial reports false and nothing else.
        if (never) {
            toast(getString(R.string.grand_float_permission))
        }
    }
}
