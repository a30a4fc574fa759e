/*
 * Lets a tester choose debug or release mode and, in release mode, one of two API hosts and one of
 * two IM hosts, then saves the choice to shared preferences and restarts the app. onCreate
 * inflates the layout and wires the radio-group listeners. It then runs init, which reads the
 * saved values and checks the matching buttons. Checking them fires those listeners, so the button
 * styling and host visibility match what is stored. Confirm writes the mode and both URLs,
 * re-initialises Env, starts SplashActivity and ends the process.
 */
package com.mivafen.mobile.ui.launch.activity

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.coroutineScope
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.visible
import app.binding.ActivityDebugBinding
import hostconfig.HostSwitcher as ApiDomainManager
import domain.ImDomainManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class DebugActivity : BaseClientActivity() {
    /**
     * Inflated on first access. setContentView in onCreate is that first access, before any
     * listener or init reads it.
     */
    private val binding by lazy { ActivityDebugBinding.inflate(layoutInflater) }

    private fun bindListeners() {
        // Only the styling and host-group visibility change here. Nothing is saved until confirm
        // is pressed.
        binding.rgDebugMode.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_debug -> updateModeButtons(true)
                R.id.rb_release -> updateModeButtons(false)
            }
        }

        // The label only previews the URL. The confirm handler maps the checked id to a URL again
        // rather than reading this text.
        binding.rgApiHost.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_api_host1 -> binding.tvApiHost.text = "https://www.api-one.example"
                R.id.rb_api_host2 -> binding.tvApiHost.text = "https://www.api-two.example"
            }
        }

        binding.rgImHost.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_im_host1 -> binding.tvImHost.text = "wss://im.api-one.example/"
                R.id.rb_im_host2 -> binding.tvImHost.text = "wss://im.api-two.example/"
            }
        }

        // Reads the radio state at click time, so the selection that init checked counts even if
        // the user changes nothing.
        binding.tvConfirm.clickSkip {
            val isRelease = binding.rgDebugMode.checkedRadioButtonId == R.id.rb_release
            // Falls back to the test host when no API button is checked. init always checks one of
            // the two, so normally a named host is picked.
            val hostUrl = when (binding.rgApiHost.checkedRadioButtonId) {
                R.id.rb_api_host1 -> "https://www.api-one.example"
                R.id.rb_api_host2 -> "https://www.api-two.example"
                else -> "http://beta.api-test.example" // 默认值
            }
            val imUrl = when (binding.rgImHost.checkedRadioButtonId) {
                R.id.rb_im_host1 -> "wss://im.api-one.example/"
                R.id.rb_im_host2 -> "wss://im.api-two.example/"
                else -> "ws://im.api-test.example"
            }
            lifecycle.coroutineScope.launch {
                // In release mode the chosen hosts are stored. In debug mode the test hosts are
                // stored whatever the hidden host groups show.
                if (isRelease){
                    // Passing true stores Env.Mode.RELEASE.type and switches both domain managers
                    // to release mode.
                    saveDebugMode(true)
                    saveHostUrl(hostUrl)
                    saveImUrl(imUrl)
                }else{
                    saveDebugMode(false)
                    saveHostUrl("http://beta.api-test.example")
                    saveImUrl("ws://im.api-test.example")
                }
                delay(200)
                // Runs only after all three writes and the 200 ms pause.
                Env.instance().init()
                SplashActivity.start(this@DebugActivity)
                // Ending the process drops any in-memory state built under the old hosts, so the
                // restarted app starts from the stored values.
                exitProcess(0)
            }
        }
    }

    /**
     * Selecting debug highlights the debug button and hides both host groups. Selecting release
     * does the reverse and shows them, because hosts are only chosen in release mode.
     */
    private fun updateModeButtons(debugSelected: Boolean) {
        if (debugSelected) {
            binding.rbDebug.setBackgroundResource(R.drawable.ic_base_button_selector)
            binding.rbDebug.setTextColor(Color.WHITE)
            binding.rbRelease.setBackgroundResource(R.drawable.ic_base_cancel_button_selector)
            binding.rbRelease.setTextColor(resources.getColor(R.color.default_font_color))
            binding.groupApiHost.gone()
            binding.groupImHost.gone()

        } else {
            binding.rbRelease.setBackgroundResource(R.drawable.ic_base_button_selector)
            binding.rbRelease.setTextColor(Color.WHITE)
            binding.rbDebug.setBackgroundResource(R.drawable.ic_base_cancel_button_selector)
            binding.rbDebug.setTextColor(resources.getColor(R.color.default_font_color))
            binding.groupApiHost.visible()
            binding.groupImHost.visible()

        }
    }


    private fun init() {
        // Holds an Env.Mode type value, or -1 when unset. Any value other than the RELEASE type
        // falls to the debug branch.
        val debugMode = SharedPrefsHelper.getPreference("debug_mode", -1)
        if (debugMode == Env.Mode.RELEASE.type) {
            // check() fires the listener set in bindListeners, so updateModeButtons runs here too.
            // This needs bindListeners to run first in onCreate.
            binding.rgDebugMode.check(R.id.rb_release)
        } else {
            binding.rgDebugMode.check(R.id.rb_debug)
        }
        // Pushes the stored mode into both domain managers every time the screen opens, without
        // waiting for confirm.
        updateDomainMode(debugMode == Env.Mode.RELEASE.type)

        // Missing or unknown values check host 1. For example, a stored test URL still checks
        // rb_api_host1.
        val host = SharedPrefsHelper.getPreference("HOST_URL", "https://www.api-one.example")
        if (host == "https://www.api-one.example") {
            binding.rgApiHost.check(R.id.rb_api_host1)
        } else if (host == "https://www.api-two.example") {
            binding.rgApiHost.check(R.id.rb_api_host2)
        }else{
            binding.rgApiHost.check(R.id.rb_api_host1)
        }

        // Same fallback as the API host: anything other than host 2 checks rb_im_host1.
        val imUrl = SharedPrefsHelper.getPreference("IM_URL", "wss://im.api-one.example/")
        if (imUrl=="wss://im.api-one.example/" || imUrl=="wss://im.api-one.example/"){
            binding.rgImHost.check(R.id.rb_im_host1)
        }else if (imUrl=="wss://im.api-two.example/"){
            binding.rgImHost.check(R.id.rb_im_host2)
        }else{
            binding.rgImHost.check(R.id.rb_im_host1)
        }

        // While a backup domain is active, the manager's current domain is shown instead of the
        // stored preference.
        if (ApiDomainManager.isBackupEnabled()){
            binding.tvCurrentHost.text = "备用域名启用中..\n当前API域名:${ApiDomainManager.currentDomain()}"
        }else{
            // Here a missing HOST_URL is shown as the test host, whereas the radio selection falls
            // back to host 1.
            binding.tvCurrentHost.text = "当前API域名:${SharedPrefsHelper.getPreference("HOST_URL", "http://beta.api-test.example")}"
        }
        if (ImDomainManager.isBackupEnabled()){
            binding.tvCurrentImHost.text = "备用域名启用中..\n当前IM域名:${ImDomainManager.currentDomain()}"
        }else{
            binding.tvCurrentImHost.text = "当前IM域名:${SharedPrefsHelper.getPreference("IM_URL", "ws://im.api-test.example")}"
        }
    }

    private fun updateDomainMode(isRelease: Boolean) {
        ApiDomainManager.setReleaseMode(isRelease)
        ImDomainManager.setReleaseMode(isRelease)
    }

    private fun saveHostUrl(hostUrl: String) {
        SharedPrefsHelper.putPreference("HOST_URL", hostUrl)
    }

    private fun saveImUrl(imUrl: String) {
        SharedPrefsHelper.putPreference("IM_URL", imUrl)
    }

    /**
     * The flag means release. True stores Env.Mode.RELEASE.type and puts both managers in release
     * mode; false stores Env.Mode.DEBUG.type.
     */
    private fun saveDebugMode(isDebugMode: Boolean) {
        SharedPrefsHelper.putPreference(
            "debug_mode",
            if (isDebugMode) Env.Mode.RELEASE.type else Env.Mode.DEBUG.type
        )
        updateDomainMode(isDebugMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindListeners()
        init()
    }
}
