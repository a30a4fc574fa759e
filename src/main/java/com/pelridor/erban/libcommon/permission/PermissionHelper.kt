package com.pelridor.erban.libcommon.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions: checks, requests (with the rationale first where Android asks for one),
 * sorting of the results, and the dialog that leads to the app's settings after a denial.
 */
object PermissionHelper {

    interface PermissionCallback {
        fun onPermissionsGranted(requestCode: Int, perms: List<String>?)

        fun onPermissionsDenied(requestCode: Int, perms: List<String>?)

        fun onPermissionsAllGranted()
    }

    @JvmStatic
    fun hasPermissions(context: Context, vararg perms: String): Boolean {
        return perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Asks for the permissions; when Android wants the reason explained first, the rationale is
     * shown and the request is made on confirm.
     */
    @JvmStatic
    fun requestPermissions(activity: Activity, rationale: String, requestCode: Int, vararg perms: String) {
        val needsRationale = perms.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        if (!needsRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode)
            return
        }
        MessageDialog(activity, rationale).apply {
            setOnConfirmListener(object : MessageDialog.OnConfirmListener {
                override fun onConfirm() {
                    ActivityCompat.requestPermissions(activity, perms, requestCode)
                }

                override fun cancel() {
                }
            })
        }.show()
    }

    /**
     * Hands the result of a request to the callback: the granted and the denied permissions, and
     * onPermissionsAllGranted when none was denied.
     */
    @JvmStatic
    fun handleRequestResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, callback: PermissionCallback) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        permissions.forEachIndexed { index, permission ->
            if (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission)
            } else {
                denied.add(permission)
            }
        }
        if (granted.isNotEmpty()) {
            callback.onPermissionsGranted(requestCode, granted)
        }
        if (denied.isNotEmpty()) {
            callback.onPermissionsDenied(requestCode, denied)
        }
        if (permissions.isNotEmpty() && denied.isEmpty()) {
            callback.onPermissionsAllGranted()
        }
    }

    /**
     * Tells that permissions were denied; the positive button opens the app's settings page.
     */
    @JvmStatic
    fun showDeniedDialog(
        activity: Activity,
        message: String,
        @StringRes positiveRes: Int,
        @StringRes negativeRes: Int,
        negativeListener: DialogInterface.OnClickListener?,
        perms: List<String>?
    ) {
        if (activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveRes) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null))
                activity.startActivity(intent)
            }
            .setNegativeButton(negativeRes, negativeListener)
            .show()
    }
}
