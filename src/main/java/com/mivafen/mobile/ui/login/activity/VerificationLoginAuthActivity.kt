/*
 * Runs a phone-number login screen that uses an SMS code. The user picks a country through a
 * selection result, types a phone number, and taps the countdown view to request a code through a
 * PhoneVerifyCodeWrapper. They then enter the code and submit it to the same wrapper. When the
 * wrapper reports success in onPhoneLoginSuccess, the credential is passed to IAuthCore together
 * with the phone number and area code read from FirebaseAuthManager. The mutable country field and
 * the weakly held authHelper are the shared state that the request, verify and display paths all
 * read.
 */
package com.mivafen.mobile.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import app.binding.VerifyLoginBinding
import app.image.loadUrlByType
import app.login.sms.PhoneVerifyCodeWrapper
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.login.ILoginMvpView
import com.mivafen.mobile.presenter.login.LoginPresenter
import com.google.firebase.auth.PhoneAuthCredential
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.FirebaseAuthManager
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.provides.ProvideObject
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import mvp.BindPresenter

/**
 * 电话号码登录
 */
@BindPresenter(LoginPresenter::class)
class VerificationLoginAuthActivity : BaseCertMvpActivity<ILoginMvpView, LoginPresenter>(), ILoginMvpView {

    override fun getLoginPageType(): Int = 4
    override fun blackStatusBar(): Boolean = true
    /**
     * Starting country comes from ProvideObject; it is replaced only by a successful selection
     * result in onActivityResult.
     */
    private var country = ProvideObject.providersCountryInfo()
    private val spaceFilter = SpaceInputFilter()


    private lateinit var binding: VerifyLoginBinding

    /**
     * A single watcher is shared by both edit fields, so a change in either one re-evaluates the
     * submit button.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateSubmitEnabled()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled selection or a missing intent leaves the current country untouched; only
        // RESULT_OK with data is applied.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            data.getParcelableExtra<CountryInfo>("selectedCountry")?.let {
                country = it
                // The chosen country is saved through DemoCache as well as kept in the field, then
                // shown at once.
                DemoCache.saveSelectCountryInfo(it)
                showCountry(it.getCountryNameStr(this), it.countryIcon, it.countryCode)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object

    // The wrapper is only held weakly and recreated on demand
    private var authHelper: PhoneVerifyCodeWrapper? by WeakReferenceDelegate()

    private inner class AuthCallback(
        lifecycle: Lifecycle,
        countdownView: AppCompatTextView,
        waitDialog: DialogManager
    ) : PhoneVerifyCodeWrapper(lifecycle, countdownView, waitDialog) {

        override fun onPhoneLoginSuccess(
            credential: PhoneAuthCredential,
            authUid: String,
            token: String
        ) {
            // Runs inside the activity because this is an inner class, so the login call can use
            // the activity's core lookup.
            loginByPhoneCredential(credential, authUid, token)
        }
    }

    private fun updateSubmitEnabled() {
        val phone = binding.phoneEdt.text.toString().trim()
        val code = binding.codeEdt.text.toString().trim()
        // Trimming means whitespace-only input counts as empty, so a phone of "  " keeps the
        // button disabled.
        binding.btnSubmit.isEnabled = StringUtils.isNotEmpty(phone) && StringUtils.isNotEmpty(code)
    }

    /**
     * Builds a new AuthCallback whenever the weak reference yields null, binding it to this
     * activity's lifecycle, countdown view and dialog manager.
     */
    private fun ensureAuthHelper(): PhoneVerifyCodeWrapper? {
        if (authHelper == null) {
            authHelper = AuthCallback(
                lifecycle,
                binding.tvCountdown,
                dialogManager
            )
        }
        return authHelper
    }

    private fun submitCode() {
        ensureAuthHelper()?.verifySmsCode(binding.codeEdt.text.toString().trim())
    }

    private fun loginByPhoneCredential(
        credential: PhoneAuthCredential,
        authUid: String,
        token: String
    ) {
        val authCore = CoreManager.getCore(IAuthCore::class.java)
        // The phone number and area code come from FirebaseAuthManager, not from the edit field or
        // the country field; only the SMS code comes from the credential.
        authCore.phoneLoginByFirebaseAuth(
            FirebaseAuthManager.getPhoneNumber(),
            credential.smsCode,FirebaseAuthManager.getAreaCode(),authUid,
            token
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerifyLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigning the array replaces any filters the layout set, leaving the space filter as the
        // only one.
        binding.phoneEdt.filters = arrayOf(spaceFilter)
        binding.phoneEdt.addTextChangedListener(textWatcher)
        binding.codeEdt.addTextChangedListener(textWatcher)
        back(binding.toolbar)
        binding.btnSubmit.setOnClickListener { submitCode() }
        binding.tvCountdown.setOnClickListener {
            val phone = binding.phoneEdt.text?.toString()
            if (!phone.isNullOrEmpty()) {
                // Typed spaces are dropped by the filter, but pasted text containing spaces can
                // still get through, so the number is checked again here before any request.
                if (phone.contains(" ")) {
                    toast(getString(R.string.input_correct_phone))
                    return@setOnClickListener
                }

                dialogManager.showProgressDialog()
                // Sends the untrimmed phone text with the code of the currently selected country.
                ensureAuthHelper()?.requestSmsCode(this, country.countryCode, phone)
            } else {
                toast(getString(R.string.input_correct_phone))
            }
        }

        binding.tvCodeHint.setOnClickListener {
            SelectCountryActivity.launch(this)
        }

        binding.tvError.setOnClickListener {
            PhoneLoginActivity.start(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the country display on every resume, so the field's current value is always
        // what the screen shows.
        showCountry(country.getCountryNameStr(this), country.countryIcon, country.countryCode)
        showKeyboard(false)
    }

    private fun showCountry(countryName: String, countryIcon: String, countryCode: String) {
        binding.tvTip.text = countryName
        // The code is shown with a plus prefix, so a countryCode of "86" is displayed as "+86".
        binding.tvFooter.text = "+$countryCode"
        loadUrlByType(binding.ivClear, countryIcon, ImageSizeType.COUNTRY)
    }

    private class SpaceInputFilter : InputFilter {

        override fun filter(
            source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int,
            dend: Int
        ): CharSequence? {

            source?.let {
                // Drops an insertion only when it equals a single space; returning null accepts
                // every other source unchanged.
                return if (it == " ") {
                    ""
                } else {
                    null
                }
            }
            return null
        }
    }

}
