/*
 * Shows a four-character security code fetched through SecurityCodeModel and requests a new one
 * whenever the countdown ends. onCreate reads the "type" extra, starts the first request and
 * observes securityCodeInfo, sending each value through setupSecurityCodeInfo. In AUTO mode the
 * code is added to the stored browser query, encrypted with AesUtils and opened as a URL, after
 * which the activity closes. Otherwise the characters fill four text views and a copy button. Any
 * value on errorFlow shows a toast, clears the browser parameters and finishes.
 */
package com.mivafen.mobile.ui.me.setting.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.SecurityCodeBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.me.model.SecurityCodeModel
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.SecurityCodeInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.coremanager.IAppInfoCore
import com.pelridor.xchat_framework.util.util.AesUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SecurityCodeActivity : BaseClientActivity() {

    companion object {
        /**
         * Always launches in AUTO mode, so callers using this get the redirect path rather than
         * the on-screen code.
         */
        fun start(context: Context) {
            val intent = Intent(context, SecurityCodeActivity::class.java)
            intent.putExtra("type", SecurityCodeEvent.Type.AUTO.value)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: SecurityCodeModel
    private val aesKey: String = "YOUR_AES_KEY_16B"
    private lateinit var binding: SecurityCodeBinding


    private var eventType: Int = SecurityCodeEvent.Type.Normal.value

    override fun blackStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to Normal when the caller set no "type" extra.
        eventType = intent.getIntExtra("type", SecurityCodeEvent.Type.Normal.value)

        binding = SecurityCodeBinding.inflate(layoutInflater)

        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[SecurityCodeModel::class.java]
        back(binding.toolbar)
        viewModel.requestCode()

        // Collection is bound to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.errorFlow.collect {
                toast("request failed, please try again")
                CoreManager.getCore(IAppInfoCore::class.java).clearBrowserParameters()
                finish()
            }
        }

        viewModel.securityCodeInfo.observe(this) { info ->
            setupSecurityCodeInfo(info)
        }
    }

    private fun setupSecurityCodeInfo(info: SecurityCodeInfo?) {
        // When info or its time is null, the countdown is not reset.
        info?.time?.let {
            binding.tvSecurityCodeCountDown.setCountDownTime(it.toInt())
        }

        // Each countdown end schedules a new request. Its result comes back through the observer
        // and, if it carries a time, restarts the countdown.
        binding.tvSecurityCodeCountDown.onCountDownFinishListener = {
            scheduleRefresh()
        }
        val code = info?.code
        // A null code, or one of any other length, is ignored: nothing is shown, opened or
        // finished.
        if (code?.length == 4) {
            if (eventType == SecurityCodeEvent.Type.AUTO.value) {
                CoreManager.getCore(IAppInfoCore::class.java).browserParameters?.let {
                    it.query?.let { query ->
                        // Send the code with the browser's query, encrypted, back to the requesting address
                        val addressInfo = query.split("&").map {
                            // For example, "address=abc&x" gives {address=abc, x=""}. Only the
                            // text between the first and second "=" is kept as the value, and for
                            // a repeated key toMap keeps the last one.
                            val tmp = it.split("=")
                            tmp[0] to tmp.getOrElse(1) { "" }
                        }.toMap()
                        val builder = UriProvider.autoGetSecureCode(addressInfo["address"])
                        val userInfo = CoreManager.getCore(IUserCore::class.java).getCurrentUserInfo()
                        // Builds on the raw query rather than the parsed map, so every original
                        // parameter is passed through unchanged. If there is no current user, the
                        // id becomes the text "null".
                        val param = it.query + "&securecode=$code&id=${userInfo?.erbanNo}"
                        val ciphertext = AesUtils.encrypt(param, aesKey)
                        val uri =
                            "$builder?result=${ciphertext}"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        startActivity(intent)
                    }
                    CoreManager.getCore(IAppInfoCore::class.java).clearBrowserParameters()
                }
                // Runs whether or not browser parameters were present, so AUTO mode always ends
                // the activity after a four-character code.
                CoreManager.getCore(IAppInfoCore::class.java).clearBrowserParameters()
                finish()
            } else {
                val textViewList = listOf(
                    binding.tvSecurityCode1,
                    binding.tvSecurityCode2,
                    binding.tvSecurityCode3,
                    binding.tvSecurityCode4
                )
                // The length check above guarantees indices 0 to 3, matching the four views.
                code.forEachIndexed { index, cha ->
                    textViewList[index].text = cha.toString()
                }
                binding.btnSecurityCodeCopy.setOnClickListener { view ->
                    onCopyClick(code, view)
                }
            }
        }
    }

    private fun scheduleRefresh() {
        lifecycleScope.launch {
            // Waits one second after the countdown ends before asking for a fresh code.
            delay(1000)
            viewModel.requestCode()
        }
    }

    private fun onCopyClick(text: String, view: View) {
        copyToClipboard(this, text)
    }

    private fun copyToClipboard(context: Context, text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The clip gets a null label, and only its text is used.
        val clipData = ClipData.newPlainText(null, text)
        clipboardManager.setPrimaryClip(clipData)

        if (clipboardManager.hasPrimaryClip()) {
            clipboardManager.primaryClip?.getItemAt(0)?.text
        }
        // The success toast is shown after setPrimaryClip regardless of what the clip read
        // returns.
        Toast.makeText(context, getString(R.string.s_1010_copy_success), Toast.LENGTH_SHORT).show()
    }
}
