/*
 * Shows one switch that mirrors the overlay-permission flag and lets the user toggle it. Turning
 * it on requests overlay permission asynchronously, then stores and displays the granted result.
 * Turning it off stores false at once. The checked field tracks the state the switch should show.
 */
package com.mivafen.mobile.ui.me.setting.activity

import android.os.Bundle
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.global.FloatWindowPermissionHelper
import com.pelridor.xchat_core.ext.click
import app.binding.FloatWindowPermissionBinding as ActivityFloatWindowPermissionBinding

class FloatWindowPermissionActivity : BaseClientActivity() {

    /**
     * Lazy: the first access inflates the layout and calls setContentView, which happens in
     * onCreate's binding.run.
     */
    private val binding: ActivityFloatWindowPermissionBinding by lazy {
        ActivityFloatWindowPermissionBinding
            .inflate(layoutInflater)
            .also { setContentView(it.root) }
    }

    /**
     * Read once when the activity is constructed from the helper's stored flag.
     */
    private var checked = FloatWindowPermissionHelper.hasFloatPermission()

    override fun blackStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            allNoticesSwitch.isChecked = checked

            binding.toolbar.ivLeft.click {
                finish()
            }
            allNoticesSwitch.click {
                // Flipped first, so it holds the intended new state when it is tested below.
                checked = !checked
                if (checked) {
                    // The switch and field take the callback's result, so a refused request resets
                    // both to false.
                    FloatWindowPermissionHelper().requestOverlayPermission {
                        FloatWindowPermissionHelper.setFloatPermissionGranted(it)
                        allNoticesSwitch.isChecked = it
                        checked = it
                    }
                }
                else {
                    // checked is false here, so this stores and shows the off state.
                    FloatWindowPermissionHelper.setFloatPermissionGranted(checked)
                    allNoticesSwitch.isChecked = checked
                }
            }
        }
    }

}
