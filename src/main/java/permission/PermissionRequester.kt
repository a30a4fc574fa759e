/*
 * A Request collects permission names, and request checks them against the context. Only when some
 * are missing does it add a RequestFragment to the activity found by unwrapping that context. The
 * fragment gets the wanted list and the callback as plain fields. It asks in onCreate, handling
 * the overlay settings page first through onActivityResult and then the ordinary permissions. Its
 * report works out the denied set from the current grant state, then finish clears the callback
 * and removes the fragment.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions: PermissionRequester.with(context).permission(...).request(callback).
 * Permissions already held are reported at once; the others are asked through a screenless
 * fragment of the context's activity. The overlay permission is asked on its settings page.
 */
object PermissionRequester {

    @JvmStatic
    fun with(context: Context?): Request = Request(context)

    class Request internal constructor(private val context: Context?) {

        // A LinkedHashSet drops repeated names and keeps first-given order, so the callback lists
        // each permission once.
        private val permissions = LinkedHashSet<String>()

        fun permission(vararg names: String): Request {
            permissions += names
            return this
        }

        fun permissions(vararg names: String): Request = permission(*names)

        fun request(callback: OnPermissionCallback?) {
            // With a null context nothing is asked and the callback is never called.
            val ctx = context ?: return
            val wanted = permissions.toList()
            val missing = wanted.filterNot { isGranted(ctx, it) }
            if (missing.isEmpty()) {
                callback?.onGranted(wanted, true)
                return
            }
            val activity = findActivity(ctx)
            // With no usable activity, or once its state is saved, no fragment is added, and the
            // missing permissions are reported as denied with never false.
            if (activity == null || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
                callback?.onDenied(missing, false)
                return
            }
            val fragment = RequestFragment()
            fragment.wanted = wanted
            fragment.callback = callback
            // The commit runs later, so the fragment's onCreate runs after request has returned.
            activity.supportFragmentManager.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss()
        }
    }

    internal fun isGranted(context: Context, permission: String): Boolean =
        if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
            Settings.canDrawOverlays(context)
        } else {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

    private fun findActivity(context: Context): FragmentActivity? {
        var ctx: Context? = context
        // Follows baseContext links, for example through a theme wrapper around an activity, until
        // a FragmentActivity turns up. An application context ends with null.
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    /** Asks once, reports to the callback and removes itself. */
    class RequestFragment : Fragment() {

        internal var wanted: List<String> = emptyList()
        internal var callback: OnPermissionCallback? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment rebuilt by the system has none of these fields set, so it removes itself
            // without asking or reporting.
            if (callback == null) {
                finish()
                return
            }
            val ctx = requireContext()
            // The overlay permission cannot be asked through requestPermissions, so its settings
            // page opens first and the others wait for onActivityResult.
            if (wanted.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) && !isGranted(ctx, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ctx.packageName))
                @Suppress("DEPRECATION")
                startActivityForResult(intent, REQUEST_CODE)
            } else {
                @Suppress("DEPRECATION")
                requestPermissions(wanted.filterNot { isGranted(ctx, it) }.toTypedArray(), REQUEST_CODE)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != REQUEST_CODE) return
            val ctx = context
            // rest is null when the fragment is detached. Both null and empty go to report, which
            // then only finishes.
            val rest = ctx?.let { c -> wanted.filter { it != Manifest.permission.SYSTEM_ALERT_WINDOW && !isGranted(c, it) } }
            if (rest.isNullOrEmpty()) {
                report()
            } else {
                @Suppress("DEPRECATION")
                requestPermissions(rest.toTypedArray(), REQUEST_CODE)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // grantResults is not read; report checks every wanted permission again.
            if (requestCode == REQUEST_CODE) report()
        }

        private fun report() {
            val ctx = context
            val cb = callback
            if (ctx != null && cb != null) {
                val denied = wanted.filterNot { isGranted(ctx, it) }
                if (denied.isEmpty()) {
                    cb.onGranted(wanted, true)
                } else {
                    // never is true only if an ordinary permission is denied and no rationale
                    // would be shown. The overlay permission never counts here.
                    val never = activity?.let { a ->
                        denied.any { it != Manifest.permission.SYSTEM_ALERT_WINDOW && !a.shouldShowRequestPermissionRationale(it) }
                    } ?: false
                    cb.onDenied(denied, never)
                }
            }
            finish()
        }

        private fun finish() {
            // The callback is cleared first, so a later result reaching report calls nothing.
            callback = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            const val TAG = "permission.RequestFragment"
            private const val REQUEST_CODE = 0x5045
        }
    }
}
