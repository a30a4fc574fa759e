/*
 * Drives a password reset, or a first password setup, for the logged-in user's phone number. Codes
 * are sent and checked through one of two routes, picked by SmsHelper.checkSmsLimit(). When it
 * returns false, a Firebase verifier wrapper is used. When it returns true, SmsCodeViewModel is
 * used instead. Both routes end in MinePresenter.submitAuthInfo: the Firebase route through
 * PhoneVerifyCallback calling resetPassword, and the server route through the confirm flow
 * collected in observeResult. The presenter then calls onResetFinished, which closes the screen
 * with result 1.
 */
package com.mivafen.mobile.ui.me.setting.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.binding.ResetPwdBinding
import app.image.loadUrlByType
import app.invitation.MineView
import mvp.BindPresenter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.login.SmsCodeViewModel
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import app.login.sms.PhoneVerifyCodeWrapper
import com.mivafen.mobile.ui.wrapper.FirebaseAuthVerifyCodeWrapper
import com.mivafen.mobile.utils.SmsHelper
import com.google.firebase.auth.PhoneAuthCredential
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.FirebaseAuthManager
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.provides.ProvideObject
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch

@BindPresenter(MinePresenter::class)
class ResetPwdActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {

    /**
     * The country code here is passed with the phone number on every send and verify call.
     */
    private var countryInfo: CountryInfo = ProvideObject.providersCountryInfo()
    private lateinit var binding: ResetPwdBinding

    /**
     * Read once from the extra that start puts on the intent. When true, the title shows the
     * set-password text instead of the reset text.
     */
    private val isSetPassword by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra("IS_SET_PASSWORD", false)
    }

    /**
     * Cached login user, read once. A null user leaves the phone field empty.
     */
    private val userInfo: UserInfo? by lazy(LazyThreadSafetyMode.NONE) {
        CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
    }

    /**
     * Server-side code route, used whenever SmsHelper.checkSmsLimit() returns true. Its flows are
     * collected in observeResult.
     */
    private val smsCodeViewModel = SmsCodeViewModel()

    /**
     * Submit is enabled only when the code and both passwords are non-empty and each password has
     * at least 6 characters. The !! calls are reached only after the non-empty checks, because &&
     * short-circuits. The 16-character cap and the equality check are left to submitNewPassword.
     */
    private fun updateSubmitButton() {
        binding.submitButton.isEnabled = binding.codeEdt.text.isNullOrEmpty().not() &&
                binding.inputNewPwdEdt.text.isNullOrEmpty().not() &&
                binding.inputPwdEnsureEdt.text.isNullOrEmpty().not() &&
                binding.inputNewPwdEdt.text!!.length >= 6 &&
                binding.inputPwdEnsureEdt.text!!.length >= 6
    }

    /**
     * ensureVerifier builds a new wrapper whenever this property reads null.
     */
    private var verifier by WeakReferenceDelegate<FirebaseAuthVerifyCodeWrapper>()

    /**
     * Creates the Firebase verifier on first need and returns it. It is tied to this activity's
     * lifecycle, the send-code text view and the loading dialog. Callers use ?. because the value
     * is read back through the delegate.
     */
    private fun ensureVerifier(): FirebaseAuthVerifyCodeWrapper? {
        if (verifier == null) {
            val callback = PhoneVerifyCallback(this, lifecycle, binding.titleText, dialogManager)
            callback.setListener(object : PhoneVerifyCodeWrapper.CodeStateListener {
                override fun onVerifyFailed() {}
                override fun onCodeSent() {}
                override fun onCodeTimedOut() {}
                // Here the variable named code holds the phone number from codeInput. Raising the
                // limit flag makes later sends and verifies take the server route, and this same
                // number is resent that way at once.
                override fun onTooManyRequests() {
                    val code = binding.codeInput.text.toString().trim()
                    //这里标记一个次数的限制
                    SmsHelper.setLimitReached(true)
                    smsCodeViewModel.sendCode(countryInfo.countryCode, code)
                }
            })
            verifier = callback
        }
        return verifier
    }

    /**
     * An empty phone field only shows a toast. On the server route, the loading dialog shown here
     * is closed when codeFlow emits.
     */
    private fun sendSmsCode() {
        val code = binding.codeInput.text?.toString()?.trim()
        if (code.isNullOrEmpty()) {
            toast(R.string.phone_is_not_empty)
            return
        }
        dialogManager.showLoading()
        if (SmsHelper.checkSmsLimit()) {
            smsCodeViewModel.sendCode(countryInfo.countryCode, code)
        } else {
            // The send time is saved only on the Firebase route, before the request is made.
            SmsHelper.saveSmsCallTime()
            ensureVerifier()?.requestSmsCode(this, countryInfo.countryCode, code)
        }
    }

    /**
     * Requires a phone number, a code, and two equal passwords of 6 to 16 characters. An empty
     * password also falls into the else branch and shows the different-passwords toast. Nothing is
     * submitted here; the password goes out only after the code is confirmed, by the same route
     * that sendSmsCode chose.
     */
    private fun submitNewPassword() {
        val phone = binding.codeInput.text?.toString()?.trim()
        if (phone.isNullOrEmpty()) {
            toast(R.string.phone_is_not_empty)
            return
        }
        val verifyCode = binding.codeEdt.text?.toString()?.trim()
        if (verifyCode.isNullOrEmpty()) {
            toast(R.string.input_verify_code)
            return
        }

        val password = binding.inputNewPwdEdt.text?.toString()?.trim()
        val newPassword = binding.inputPwdEnsureEdt.text?.toString()?.trim()
        val inputNotEmpty = password.isNullOrEmpty().not() && newPassword.isNullOrEmpty().not()
        if (inputNotEmpty && password == newPassword) {
            // Both lengths are checked even though the two strings are equal at this point. A
            // 17-character pair gets the length warning, while "abc123" twice passes.
            if (password!!.length !in 6..16 || newPassword!!.length !in 6..16) {
                toast(getString(R.string.password_length_warning))
                return
            }
            //这里直接验证
            if (SmsHelper.checkSmsLimit()) {
                // The result arrives later on getConfirmFlow, not as a return value.
                smsCodeViewModel.smsCodeConfirm(countryInfo.countryCode, phone, verifyCode)
            } else {
                // On the Firebase route, the password is submitted from
                // PhoneVerifyCallback.onPhoneLoginSuccess through resetPassword.
                ensureVerifier()?.verifySmsCode(verifyCode)
            }
        } else {
            toast(R.string.two_passwords_are_different)
            return
        }
    }

    /**
     * Started once from onCreate. Both collectors run in lifecycleScope, so they end with the
     * activity.
     */
    private fun observeResult() {
        lifecycleScope.launch {
            launch {
                // Every emission only calls dismissDialog; the emitted value is ignored.
                smsCodeViewModel.codeFlow.collect {
                    dismissDialog()
                }
            }
            // The server confirmed the code (the route past the SMS limit): the password is set as
            // the verifier's route sets it, with the screen's phone and code and no Firebase proof.
            launch {
                smsCodeViewModel.getConfirmFlow().collect {
                    // A failed confirmation is ignored here.
                    if (it.isSuccess) {
                        mvpPresenter.submitAuthInfo(binding.codeInput.text.toString().trim(), countryInfo.countryCode,
                            binding.inputNewPwdEdt.text.toString().trim(), binding.inputPwdEnsureEdt.text.toString().trim(),
                            binding.codeEdt.text.toString().trim(), "", "")
                    }
                }
            }
        }
    }

    /**
     * Rechecks that the two password fields are equal, because they can be edited while
     * verification is pending. Length is not rechecked. The phone number and area code sent are
     * the ones held by FirebaseAuthManager, not the screen's fields, and the code comes from the
     * credential.
     */
    internal fun resetPassword(
        credential: PhoneAuthCredential,
        authUid: String,
        token: String
    ) {
        val password = binding.inputNewPwdEdt.text?.toString()?.trim()
        val newPassword = binding.inputPwdEnsureEdt.text?.toString()?.trim()
        if (password.isNullOrEmpty().not()
            && newPassword.isNullOrEmpty().not()
            && password == newPassword
        ) {
            val authManager = FirebaseAuthManager
            mvpPresenter.submitAuthInfo(
                authManager.phoneNumber,
                authManager.areaCode,
                password!!,
                newPassword!!,
                credential.smsCode,
                authUid,
                token,
            )
        } else {
            toast(R.string.two_passwords_are_different)
            return
        }
    }


    /**
     * Shows the flag, "+" with the country code (for example, code 62 shows "+62"), and the
     * localized name. A null name falls back to "Indonesia".
     */
    private fun showCountry(countryInfo: CountryInfo) {
        loadUrlByType(binding.clearIcon, countryInfo.countryIcon, ImageSizeType.COUNTRY)
        binding.thirdLabel.text = "+" + countryInfo.countryCode
        var countryNameStr: String? = countryInfo.getCountryNameStr(this)
        if (countryNameStr == null) {
            countryNameStr = "Indonesia"
        }
        binding.firstLabel.text = countryNameStr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResetPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        back(binding.toolbar)
        binding.toolbar.tvTitle.text =
            if (isSetPassword) getString(R.string.new_pwd_tip) else getString(R.string.reset_login_password)

        // Only the part after the first "-" is kept, so "62-81234" becomes "81234". The field is
        // then made read-only.
        var phone = userInfo?.phone ?: ""
        if (phone.contains("-")) {
            phone = phone.split("-")[1]
        }
        binding.codeInput.setText(phone)
        binding.codeInput.isFocusable = false
        binding.codeInput.isFocusableInTouchMode = false
        // titleText works as the send-code button, and it is also the view handed to the verifier.
        binding.titleText.isClickable = true

        // Each of the three watchers re-evaluates the submit button after every edit.
        binding.codeEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })

        binding.inputNewPwdEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })

        binding.inputPwdEnsureEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })

        binding.titleText.setOnClickListener { sendSmsCode() }
        binding.submitButton.setOnClickListener {
            submitNewPassword()
        }

        observeResult()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the countryInfo field is redrawn each time the screen returns.
        showCountry(countryInfo)
        showKeyboard(false)
    }

    /**
     * Presenter callback after a successful submit. It sets result code 1 and closes the screen.
     */
    override fun onResetFinished() {
        setResult(1)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 10001 with RESULT_OK is handled. If the selectedCountry extra is
        // missing, the method returns before super is called.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            val country: CountryInfo = data?.getParcelableExtra("selectedCountry") ?: return
            DemoCache.saveSelectCountryInfo(country)
            showCountry(country)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * The default false opens the screen with the reset title; true opens it with the
         * set-password title.
         */
        fun start(context: Context, isSetPassword: Boolean = false) {
            val starter = Intent(context, ResetPwdActivity::class.java)
            starter.putExtra("IS_SET_PASSWORD", isSetPassword)
            context.startActivity(starter)
        }
    }

}
