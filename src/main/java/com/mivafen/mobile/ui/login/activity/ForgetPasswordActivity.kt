/*
 * Lets a user reset their password by phone. The user picks a country, requests a verification
 * code, then submits the code with a new password. The code goes out either through the view
 * model's server SMS or through the Firebase-backed PhoneVerifyCodeWrapper, and sentPhone and
 * isServerSms record which route and number were used. On the server route onSubmit calls the
 * presenter's resetPasswordByCode directly. On the Firebase route the wrapper checks the code
 * first and its success callback reaches the presenter through verifyAndLogin. Each successful
 * send starts a countdown that keeps the send button disabled until it reaches zero.
 */
package com.mivafen.mobile.ui.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.login.model.PhoneSmsLoginViewModel
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.google.firebase.auth.PhoneAuthCredential
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.FirebaseAuthManager
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.provides.ProvideObject
import com.pelridor.xchat_framework.util.util.StringUtils
import app.binding.ActivityForgetPswOrRegisterBinding
import app.image.loadUrlByType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.invitation.MineView
import mvp.BindPresenter
import app.login.sms.PhoneVerifyCodeWrapper

@BindPresenter(MinePresenter::class)
class ForgetPasswordActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {

    private lateinit var binding: ActivityForgetPswOrRegisterBinding
    /**
     * Replaced when a country is picked in onActivityResult; its countryCode has no plus sign, and
     * both sentPhone formats add their own separators.
     */
    private var countryInfo = ProvideObject.providersCountryInfo()
    /**
     * Read through WeakReferenceDelegate; getOrCreateWrapper builds a new wrapper whenever this
     * reads null.
     */
    private var wrapper by WeakReferenceDelegate<PhoneVerifyCodeWrapper>()
    /**
     * Number the last code was sent to, in the route's format: country code 44 and phone 7700 give
     * "44-7700" for the server route and "+447700" for the Firebase route.
     */
    private var sentPhone = ""
    // true when the code was sent by the server, false when sent through Firebase
    private var isServerSms = false
    /**
     * Held so the countdown can cancel itself when it reaches zero.
     */
    private var timerJob: Job? = null

    private val viewModel: PhoneSmsLoginViewModel by lazy {
        ViewModelProvider(this).get(PhoneSmsLoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPswOrRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stays disabled until updateLoginButton sees code, phone and password all non-empty after
        // trimming.
        binding.loginButton.isEnabled = false
        initListeners()
        viewModel.requestSmsCountry()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the first display and any return to this screen both show the
        // current countryInfo.
        showCountry(countryInfo.countryIcon, countryInfo.countryCode)
        showKeyboard(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result from SelectCountryActivity
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            val selectedCountry = data.getParcelableExtra<CountryInfo>("selectedCountry")
            if (selectedCountry != null) {
                // A new country changes the number onSubmit rebuilds, so a code sent earlier no
                // longer matches sentPhone and the user is told to request a new one.
                countryInfo = selectedCountry
                // 保存到 DemoCache
                DemoCache.saveSelectCountryInfo(selectedCountry)

                // 更新 UI 显示
                showCountry(selectedCountry.countryIcon, selectedCountry.countryCode)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun updateLoginButton() {
        val loginEnable = code().isNotEmpty()
            && phone().isNotEmpty()
            && password().isNotEmpty()
        binding.loginButton.isEnabled = loginEnable
    }

    override fun blackStatusBar(): Boolean = true

    /**
     * Builds the wrapper lazily and attaches its callbacks once per instance. onCodeSent starts
     * the same countdown as the server route, and a successful code check continues in
     * verifyAndLogin.
     */
    private fun getOrCreateWrapper(): PhoneVerifyCodeWrapper? {
        if (wrapper == null) {
            val newWrapper = object : PhoneVerifyCodeWrapper(lifecycle, null, dialogManager) {
                override fun onPhoneLoginSuccess(credential: PhoneAuthCredential, authUid: String, token: String) {
                    verifyAndLogin(credential, authUid, token)
                }
            }
            newWrapper.setListener(object : PhoneVerifyCodeWrapper.CodeStateListener {
                override fun onVerifyFailed() {
                    LogUtil.d("FirebaseAuthVerifyCodeWrapper", "onVerificationFailed")
                }

                override fun onCodeSent() {
                    LogUtil.d("FirebaseAuthVerifyCodeWrapper", "onCodeSent")
                    onSmsSent()
                }

                override fun onCodeTimedOut() {
                    LogUtil.d("FirebaseAuthVerifyCodeWrapper", "onCodeAutoRetrievalTimeOut")
                }

                // Handled the same as onVerifyFailed, which only logs.
                override fun onTooManyRequests() {
                    onVerifyFailed()
                }
            })
            wrapper = newWrapper
        }
        return wrapper
    }

    private fun onSubmit() {
        val phone = phone()
        val pwd = password()
        val code = code()

        // Rebuilds the number in the format of the route used at send time. If the user edited the
        // phone or country since then, the strings differ and submission stops.
        if (sentPhone != if (isServerSms) "${countryInfo.countryCode}-${phone}" else "+${countryInfo.countryCode}$phone") {
            toast(getString(R.string.phone_changed_get_code_again))
            return
        }
        // The server route sends phone, code and password without going through validateForm, so
        // the six-character password check applies only to the Firebase route.
        if (isServerSms) {
            val newPassword = binding.etPassword.text?.trim()
            if (newPassword.isNullOrEmpty()) {
                toast(R.string.register_check_password)
                return
            }
            getMvpPresenter().resetPasswordByCode(phone, code, newPassword.toString(), countryInfo.countryCode, null, null)
        } else {
            if (StringUtils.isEmpty(code)) {
                toast(getString(R.string.register_code_empty))
                return
            }
            val tip = validateForm(phone, pwd)
            if (tip.isNotEmpty()) {
                toast(tip)
                return
            }
            // The result arrives asynchronously through onPhoneLoginSuccess, which calls
            // verifyAndLogin.
            getOrCreateWrapper()?.verifySmsCode(code)
        }
    }

    /**
     * Takes the phone number from FirebaseAuthManager and the code from the credential rather than
     * from the input fields. An empty password closes the progress dialog here, because nothing
     * else will.
     */
    private fun verifyAndLogin(
        credential: PhoneAuthCredential,
        authUid: String?,
        token: String?
    ) {
        val newPassword = binding.etPassword.text?.trim()
        if (newPassword.isNullOrEmpty()) {
            toast(R.string.register_check_password)
            dismissDialog()
            return
        }
        getMvpPresenter().resetPasswordByCode(
            FirebaseAuthManager.phoneNumber,
            credential.smsCode,
            newPassword.toString(),
            countryInfo.countryCode,
            authUid, token)
    }

    /**
     * Returns the first failing message, with the password checked before the phone. An empty
     * string means valid: "abc12" has five characters and yields the password message.
     */
    private fun validateForm(phone:String,pwd: String): String {
        return when {
            StringUtils.isEmpty(pwd) || pwd.length < 6 -> getString(R.string.register_check_password)
            StringUtils.isEmpty(phone) -> getString(R.string.register_fill_phone)
            else -> ""
        }
    }

    private fun showCountry(icon: String, code: String) {
        binding.titleText.text = "+$code"
        loadUrlByType(binding.iconView, icon,ImageSizeType.COUNTRY)
    }

    private fun code(): String {
        return binding.codeEdt.text.toString().trim()
    }

    private fun phone(): String {
        return binding.phoneEdt.text.toString().trim()
    }

    private fun password(): String {
        return binding.etPassword.text.toString().trim()
    }

    private fun initListeners() {
        binding.codeEdt.doAfterTextChanged { updateLoginButton() }
        binding.phoneEdt.doAfterTextChanged { updateLoginButton() }
        binding.etPassword.doAfterTextChanged { updateLoginButton() }
        // Rate limiting is checked before the progress dialog opens, so a refused send leaves no
        // dialog to dismiss.
        binding.submitButton.setOnClickListener {
            val phone = phone()
            if (phone.isEmpty()) {
                toast(getString(R.string.input_correct_phone))
                return@setOnClickListener
            }
            // If PhoneLoginActivity.isSmsSendAllowed() is false (it shows the limit toast), this
            // returns. The times it checks are saved by onSmsSent through recordSmsSent.
            if (!PhoneLoginActivity.isSmsSendAllowed()) {
                return@setOnClickListener
            }
            // 如果当前国家支持短信登录，则使用短信登录方式
            dialogManager.showProgressDialog()
            // Countries the view model supports use the server SMS with a "code-phone" number; all
            // others go through the wrapper with the code and phone passed separately.
            if (viewModel.isCountrySupported(countryInfo.countryCode)) {
                viewModel.sendSms(0, "${countryInfo.countryCode}-${phone}")
                sentPhone ="${countryInfo.countryCode}-${phone}"
                isServerSms = true
            } else {
                val countryCode = "+" + countryInfo.countryCode
                sentPhone = countryCode + phone
                getOrCreateWrapper()?.requestSmsCode(this@ForgetPasswordActivity, countryCode, phone)
                isServerSms = false
            }
        }

        binding.iconView.setOnClickListener {
            //跳转到选择国家活动
            SelectCountryActivity.launch(this@ForgetPasswordActivity)
        }

        // Disabled for 500 ms around the launch so a quick double tap cannot open the country
        // picker twice.
        binding.titleText?.apply {
            setOnClickListener {
                disabled()
                SelectCountryActivity.launch(this@ForgetPasswordActivity)
                postDelayed({ enabled() }, 500L)
            }
        }

        binding.loginButton.setOnClickListener {
            onSubmit()
        }

        binding.toolbar.back()
        // A null or failed result shows its message, or a fallback text. The progress dialog is
        // dismissed in both cases.
        viewModel.sendSmsResult.observe(this) {
            if (it != null && it.isSuccess) {
                onSmsSent()
            } else {
                toast(it?.message ?: "send sms fail")
            }
            dismissDialog()
        }
    }

    /**
     * Records the send time for PhoneLoginActivity's limit check, then counts 60 down to 0. Each
     * value waits one second before it is shown, so "(60)" appears after one second and the button
     * re-enables after about 61 seconds.
     */
    private fun onSmsSent() {
        PhoneLoginActivity.recordSmsSent(System.currentTimeMillis())
        binding.submitButton.isEnabled = false
        timerJob = lifecycle.coroutineScope.launch {
            (60 downTo 0).asFlow().onEach { delay(1000) }.collect { value ->
                binding.submitButton.text = getString(R.string.get_sms) + "($value)"
                if (value == 0) {
                    binding.submitButton.isEnabled = true
                    timerJob?.cancel()
                    binding.submitButton.text = getString(R.string.get_sms)
                }
            }
        }
    }

    /**
     * Opens this screen from any Context.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ForgetPasswordActivity::class.java))
        }
    }

}
