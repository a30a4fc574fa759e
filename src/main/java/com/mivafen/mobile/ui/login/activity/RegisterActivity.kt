/*
 * Runs a phone-number registration screen where the user enters a phone number, an SMS code and a
 * password, and picks a country that is kept in countryInfo. The code can be requested in two
 * ways. For countries the view model supports, it goes through model.sendSms. For all others, it
 * goes through a RegisterVerifyCodeWrapper. On submit, supported countries register directly
 * through IAuthCore.phoneLoginBySmsRegister; for the others, the wrapper checks the code and then
 * calls back into loginByRegister. The full number from the last code request is saved in
 * lastPhoneNumber and must match the number at submit time, so a code must be requested before
 * registering.
 */
package com.mivafen.mobile.ui.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import app.binding.ActivityRegisterBinding
import app.image.loadUrlByType
import app.login.sms.PhoneVerifyCodeWrapper
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.login.ILoginMvpView
import com.mivafen.mobile.presenter.login.LoginPresenter
import com.mivafen.mobile.ui.login.model.PhoneSmsLoginViewModel
import com.google.firebase.auth.PhoneAuthCredential
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.FirebaseAuthManager
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.provides.ProvideObject
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mvp.BindPresenter

@BindPresenter(LoginPresenter::class)
class RegisterActivity : BaseCertMvpActivity<ILoginMvpView, LoginPresenter>(), ILoginMvpView {

    companion object {
        fun start(context: Context) {
            Intent(context, RegisterActivity::class.java).let {
                context.startActivity(it)
            }
        }
    }

    private lateinit var model: PhoneSmsLoginViewModel
    private lateinit var binding: ActivityRegisterBinding
    private var smsJob: Job? = null

    /**
     * Starts from the provided default and is replaced only when a country comes back from the
     * country picker in onActivityResult.
     */
    private var countryInfo = ProvideObject.providersCountryInfo()

    private val verifyWrapperDelegate = WeakReferenceDelegate<PhoneVerifyCodeWrapper>()
    /**
     * Stored through WeakReferenceDelegate. obtainVerifyWrapper treats null as absent and builds a
     * new wrapper, so callers must not expect the same instance every time.
     */
    private var _wrapper by verifyWrapperDelegate

    /**
     * Holds "+" + country code + phone from the last code request, for example "+1" and "5551234"
     * give "+15551234". It stays empty until the first request, so submitRegister rejects
     * registering before any code has been requested.
     */
    private var lastPhoneNumber: String = ""

    override fun getLoginPageType(): Int {
        return 5
    }

    override fun blackStatusBar(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 10001 that carries data is used. The chosen country is
        // saved to DemoCache and shown right away, and super is still called for every result.
        if (requestCode == 10001 && resultCode == RESULT_OK && data != null) {
            val selectedCountry =
                data.getParcelableExtra<CountryInfo>("selectedCountry")
            selectedCountry?.let {
                countryInfo = it
                DemoCache.saveSelectCountryInfo(it)
                updateCountry(it.countryIcon, it.countryCode)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        model = ViewModelProvider(this)[PhoneSmsLoginViewModel::class.java]
        // The submit button starts disabled; updateButtonState enables it only after text is
        // entered in the fields.
        binding.loginButton.isEnabled = false
        initListeners()
        // The supported-country list is requested here, and isCountrySupported later uses it to
        // choose between the two SMS paths.
        model.requestSmsCountry()
        observeSmsResult()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the country prefix and flag on every resume, so the header matches countryInfo
        // even after it was changed elsewhere.
        updateCountry(countryInfo.countryIcon, countryInfo.countryCode)
        showKeyboard(false)
    }

    /**
     * 更新按钮状态
     */
    private fun updateButtonState() {
        val phone: String = binding.phoneEdt.text.toString().trim()
        val smsCode: String = binding.codeEdt.text.toString().trim()
        val password: String = binding.etPassword.text.toString().trim()
        // Checks only that each trimmed field is non-empty; password length is checked later in
        // validateInput.
        val enable: Boolean =
            StringUtils.isNotEmpty(phone) && StringUtils.isNotEmpty(smsCode)
                    && StringUtils.isNotEmpty(password)
        binding.loginButton.isEnabled = enable
    }

    private fun obtainVerifyWrapper(): PhoneVerifyCodeWrapper? {
        // Builds the wrapper lazily on first use, or again if the stored reference has become
        // null, and wires in the listener each time.
        if (_wrapper == null) {
            val verifyWrapper: PhoneVerifyCodeWrapper =
                RegisterVerifyCodeWrapper(this, lifecycle, dialogManager)

            verifyWrapper.listener = object : PhoneVerifyCodeWrapper.CodeStateListener {

                override fun onVerifyFailed() {
                    LogUtil.d("FirebaseAuthVerifyCodeWrapper", "onVerificationFailed")
                }

                override fun onCodeSent() {
                    LogUtil.d("FirebaseAuthVerifyCodeWrapper", "onCodeSent")
                    // A code sent through the wrapper starts the same countdown as a successful
                    // view-model send.
                    startCountdown()
                }

                override fun onCodeTimedOut() {
                    LogUtil.d("FirebaseAuthVerifyCodeWrapper", "onCodeAutoRetrievalTimeOut")
                }

                override fun onTooManyRequests() {
                    // Too many requests is handled the same way as a failed verification, which
                    // only logs.
                    onVerifyFailed()
                }
            }
            _wrapper = verifyWrapper
        }
        return _wrapper
    }

    /**
     * 提交注册
     */
    private fun submitRegister() {
        val phone = binding.phoneEdt.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        val smsCode = binding.codeEdt.text.toString().trim()
        val fullPhone = "+" + countryInfo.countryCode + phone

        // Blocks the submit if the number was edited after the code was requested; the user must
        // request a new code for that number.
        if (fullPhone != lastPhoneNumber) {
            toast(getString(R.string.phone_changed_get_code_again))
            return
        }

        if (StringUtils.isNotEmpty(smsCode)) {
            val checkError: String = validateInput(phone, password)
            if (checkError.isEmpty()) {
                // Supported countries register on the server with the typed code. For the others,
                // the wrapper checks the code, and success comes back through onPhoneLoginSuccess
                // into loginByRegister.
                if (model.isCountrySupported(countryInfo.countryCode)) {
                    CoreManager.getCore(IAuthCore::class.java).phoneLoginBySmsRegister(
                        phone,
                        password,
                        smsCode,
                        countryInfo.countryCode,
                    )
                } else {
                    obtainVerifyWrapper()?.verifySmsCode(smsCode)
                }
            } else {
                toast(checkError)
            }
        } else {
            toast(getString(R.string.register_code_empty))
        }
    }

    private fun validateInput(
        phone: String,
        password: String,
    ): String {
        // The password is checked before the phone. A 4-character password fails and a 5-character
        // one passes. An empty string means all checks passed.
        if (StringUtils.isEmpty(password) || password.length < 5) {
            return getString(R.string.register_check_password)
        } else if (StringUtils.isEmpty(phone)) {
            return getString(R.string.register_fill_phone)
        } else {
            return ""
        }
    }

    /**
     * 观察验证码请求结果
     */
    private fun observeSmsResult() {
        // A failed or null result increases the request count instead of starting the countdown. A
        // toast is always shown, with a fixed fallback text when the result is null.
        model.sendSmsResult.observe(this) { smsResult ->
            if (smsResult != null && smsResult.isSuccess) {
                startCountdown()
            } else {
                model.incrementRequestCount()
            }
            toast(smsResult?.message ?: "send sms fail")
        }
    }

    private fun startCountdown() {
        // This time is shared with PhoneLoginActivity.isSmsSendAllowed, which gates the send button.
        PhoneLoginActivity.recordSmsSent(System.currentTimeMillis())
        binding.button.isEnabled = false
        // Emits 60 down to 0 with a one-second delay before each value, so the first text shows 60
        // after one second and the count lasts about 61 seconds. The job runs in the lifecycle
        // scope, so it stops when that scope is cancelled.
        smsJob = lifecycle.coroutineScope.launch {
            (60 downTo 0).asFlow()
                .onEach { delay(1000) }
                .collect { update ->
                    updateCountdownText(update)
                    if (update == 0) {
                        // When the count reaches 0, the button is re-enabled and the job cancels
                        // itself.
                        resetCountdown()
                    }
                }
        }
    }

    private fun loginByRegister(
        credential: PhoneAuthCredential,
        userId: String,
        token: String,
    ) {
        // The password is read from the screen, but the phone number comes from
        // FirebaseAuthManager.phoneNumber and the code from the credential, not from the input
        // fields.
        val password = binding.etPassword.text?.trim()
        if (!password.isNullOrEmpty()) {
            CoreManager.getCore(IAuthCore::class.java).phoneLoginByRegister(
                FirebaseAuthManager.phoneNumber,
                password.toString(),
                credential.smsCode,
                countryInfo.countryCode,
                userId,
                token,
            )
        } else {
            toast(R.string.register_check_password)
            // With no password, no login call is made, so the dialog is closed here to avoid
            // leaving it open.
            dismissDialog()
        }
    }


    private fun requestSmsCode(phone: String) {
        val countrySupported = model.isCountrySupported(countryInfo.countryCode)
        val countryCodePrefix = "+" + countryInfo.countryCode
        // The number is recorded before sending, so it is set even if the send later fails.
        lastPhoneNumber = countryCodePrefix + phone

        if (countrySupported) {
            // The view model gets the number as "code-phone", for example "1-5551234", while the
            // wrapper gets the "+1" prefix and the phone separately.
            model.sendSms(0, countryInfo.countryCode + "-" + phone)
        } else {
            // The progress dialog is shown only on the wrapper path.
            dialogManager.showProgressDialog()
            obtainVerifyWrapper()?.requestSmsCode(this, countryCodePrefix, phone)
        }
    }

    private fun updateCountry(countryIcon: String, countryCode: String) {
        binding.textView.text = "+" + countryCode
        loadUrlByType(binding.imageView, countryIcon, ImageSizeType.COUNTRY)
    }

    private fun updateCountdownText(second: Int) {
        // Shows the label followed by the remaining seconds in brackets, for example "(42)".
        binding.button.text = "${getString(R.string.get_sms)}($second)"
    }

    private fun initListeners() {
        back(binding.toolbar)
        binding.codeEdt.addTextChangedListener(afterTextChanged = { updateButtonState() })
        binding.phoneEdt.addTextChangedListener(afterTextChanged = { updateButtonState() })
        binding.etPassword.addTextChangedListener(afterTextChanged = { updateButtonState() })
        binding.button.setOnClickListener {
            val phone = binding.phoneEdt.text.toString().trim()
            if (phone.isNotEmpty()) {
                // Returns without a toast when the shared send-time gate does not allow a new
                // request.
                if (!PhoneLoginActivity.isSmsSendAllowed()) {
                    return@setOnClickListener
                }
                requestSmsCode(phone)
            } else {
                toast(getString(R.string.input_correct_phone))
            }
        }
        binding.imageView.setOnClickListener {
            // This is the flag image; unlike the prefix text below, it is not disabled after a
            // tap.
            SelectCountryActivity.launch(this)
        }
        // 点击后短暂禁用，防止重复点击
        binding.textView.let { view ->
            view.setOnClickListener {
                view.disabled()
                SelectCountryActivity.launch(this)
                // Re-enables the prefix 500 ms after opening the picker.
                view.postDelayed({ view.enabled() }, 500L)
            }
        }
        binding.loginButton.setOnClickListener {
            submitRegister()
        }
    }

    /**
     * 重置倒计时状态
     */
    private fun resetCountdown() {
        binding.button.isEnabled = true
        // Cancels the countdown job when reset is called before the count finishes.
        smsJob?.cancel()
        binding.button.text = getString(R.string.get_sms)
    }

    /**
     * 验证码操作封装
     */
    private class RegisterVerifyCodeWrapper(
        private val activity: RegisterActivity,
        lifecycle: Lifecycle,
        dialogManager: DialogManager,
    ) : PhoneVerifyCodeWrapper(lifecycle, null, dialogManager) {

        /**
         * Forwards a successful credential check to the activity, which completes registration
         * with the entered password.
         */
        override fun onPhoneLoginSuccess(credential: PhoneAuthCredential, authUid: String, token: String) {
            activity.loginByRegister(credential, authUid, token)
        }
    }
}
