/*
 * Debug login screen. The text of etCode is sent as the phone number and the text of codeEdt is
 * the verification code. Tapping tvCountdown fills codeEdt with a code made on the device, and
 * submit sends phone, code and country code to IAuthCore.phoneLoginByFirebaseDebugAuth. Watchers
 * on both fields enable submit only while both hold non-blank text. The country shown comes from
 * selectedCountry, which is redrawn on resume and replaced by a country picked in another screen.
 * A forbid-login event shows a dialog only while the screen is resumed.
 */
package com.mivafen.mobile.ui.example

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import app.binding.VerifyLoginBinding
import app.image.loadUrlByType
import com.mivafen.mobile.presenter.login.ILoginMvpView
import com.mivafen.mobile.presenter.login.LoginPresenter
import com.mivafen.mobile.ui.home.dialog.ForbidUserLoginDialog
import com.mivafen.mobile.ui.login.activity.BaseCertMvpActivity
import com.mivafen.mobile.ui.login.activity.PhoneLoginActivity
import com.mivafen.mobile.ui.login.activity.SelectCountryActivity
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.provides.ProvideObject
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import mvp.BindPresenter

@BindPresenter(LoginPresenter::class)
class VerificationLoginAuthDebugActivity: BaseCertMvpActivity<ILoginMvpView, LoginPresenter>(), ILoginMvpView {

    private lateinit var binding: VerifyLoginBinding

    /**
     * Set only by onGenerateCodeClick. Until that runs it stays "", and "" is what loginWithPhone
     * sends.
     */
    private var verificationCode: String = ""

    /**
     * Starts from the provider's default country and is replaced only by a non-null result in
     * onActivityResult.
     */
    private var selectedCountry: CountryInfo = ProvideObject.providersCountryInfo()

    private val spaceFilter: InputFilter = NoSpaceInputFilter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VerifyLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.etCode.apply {
            // This assignment replaces any filters already set on etCode, so only the no-space
            // filter applies.
            filters = arrayOf(spaceFilter)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs after every change, including setText calls, so the button state always
                    // follows the current text.
                    updateSubmitButton()
                }
            })
        }
        binding.codeEdt.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateSubmitButton()
                }
            })
        }
        // Sets up the toolbar's back behaviour.
        binding.toolbar.back()

        // Each listener goes through a static companion function that receives the activity
        // explicitly.
        binding.btnSubmit.setOnClickListener { onLoginClick(this, it) }
        binding.tvCountdown.setOnClickListener { onGenerateCodeClick(this, it) }
        binding.tvCodeHint.setOnClickListener { onSelectCountryClick(this, it) }
        binding.tvError.setOnClickListener { onPhoneLoginClick(this, it) }

        // Registered once per onCreate, so a recreated activity registers again.
        observeForbidLogin()
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, so the view again matches selectedCountry after returning from
        // another screen.
        showCountry(
            selectedCountry.getCountryNameStr(this),
            selectedCountry.getCountryIcon(),
            selectedCountry.getCountryCode()
        )
        showKeyboard(false)
    }

    private fun updateSubmitButton() {
        // Trimming means text made only of whitespace counts as empty. For example, "  " in etCode
        // keeps submit disabled.
        val isCodeNotEmpty = StringUtils.isNotEmpty(binding.etCode.text.toString().trim())
        val isPhoneNotEmpty = StringUtils.isNotEmpty(binding.codeEdt.text.toString().trim())
        binding.btnSubmit.isEnabled = isCodeNotEmpty && isPhoneNotEmpty
    }

    private fun loginWithPhone() {
        // The trimmed etCode text is what is sent as the phone number.
        val phone = binding.etCode.text.toString().trim()
        CoreManager.getCore(IAuthCore::class.java)
            .phoneLoginByFirebaseDebugAuth(phone, verificationCode, selectedCountry.getCountryCode())
    }

    private fun observeForbidLogin() {
        // Listens for events under this string key and hands each message to onForbidLogin.
        observe<String>("KEY_LOGIN_FAIL_FORBID") { onForbidLogin(this, it) }
    }

    private fun showCountry(countryName: String, iconUrl: String, countryCode: String) {
        binding.apply {
            tvTip.text = countryName
            // Prefixes the dial code with "+", e.g. "86" is shown as "+86".
            tvFooter.text = "+$countryCode"
            loadUrlByType(ivClear, iconUrl, ImageSizeType.COUNTRY)
        }
    }

    override fun getLoginPageType(): Int {
        // Fixed page type value this screen reports through the base class.
        return 4
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only on request code 10001 with RESULT_OK and non-null data. Any other result just
        // reaches the super call.
        if (requestCode == 10001 && resultCode == RESULT_OK && data != null) {
            val selectedCountry = data.getParcelableExtra<CountryInfo?>("selectedCountry")

            if (selectedCountry != null) {
                this.selectedCountry = selectedCountry
                // Also saves the choice to DemoCache so other parts reading that cache get the
                // same country.
                DemoCache.saveSelectCountryInfo(selectedCountry)
                showCountry(
                    selectedCountry.getCountryNameStr(this),
                    selectedCountry.getCountryIcon(),
                    selectedCountry.getCountryCode(),
                )
            }
        }
        // Called on every path, so the base class still sees each result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        @JvmStatic
        private fun onLoginClick(activity: VerificationLoginAuthDebugActivity, v: View) {
            activity.loginWithPhone()
        }

        /**
         * Math.random() is in [0, 1), so *9+1 gives [1, 10) and *100000 gives [100000, 1000000).
         * After toInt the code has six digits, e.g. 0.5 → 5.5 → 550000.
         */
        @JvmStatic
        private fun onGenerateCodeClick(activity: VerificationLoginAuthDebugActivity, v: View) {
            // Random six-digit code
            activity.verificationCode = ((Math.random() * 9 + 1) * 100000).toInt().toString()
            // setText fires codeEdt's watcher, so submit can become enabled right away if etCode
            // already has text.
            activity.binding.codeEdt.setText(activity.verificationCode)
        }

        @JvmStatic
        private fun onSelectCountryClick(activity: VerificationLoginAuthDebugActivity, v: View) {
            SelectCountryActivity.launch(activity)
        }

        @JvmStatic
        private fun onPhoneLoginClick(activity: VerificationLoginAuthDebugActivity, v: View) {
            PhoneLoginActivity.start(activity)
        }

        @JvmStatic
        private fun onForbidLogin(activity: VerificationLoginAuthDebugActivity, msg: String) {
            // Dismisses any shown dialog even when the forbid dialog itself is then skipped.
            activity.dismissDialog()
            // 判断当前 Activity 是否处于显示状态，然后执行操作
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                ForbidUserLoginDialog.show(activity, msg)
            }
        }
    }
}
