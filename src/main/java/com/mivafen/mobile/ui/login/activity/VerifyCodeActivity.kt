/*
 * Drives an SMS verification-code screen: it reads the country code and phone number from the
 * intent, masks the number in the subtitle, and at once requests a code through a lazily built
 * Firebase phone-auth wrapper. Text typed into a hidden edit field is mirrored into six digit
 * boxes, and a sixth digit locks the field and submits the code to that same wrapper. On success,
 * the wrapper's callback passes the credential to the auth core to log in. If Firebase reports too
 * many requests, the view model sends the code instead, and its codeFlow emission resumes the flow
 * just as onCodeSent does. A 180-second countdown job re-enables resending when it reaches zero.
 */
package com.mivafen.mobile.ui.login.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.login.ILoginMvpView
import com.mivafen.mobile.presenter.login.LoginPresenter
import com.mivafen.mobile.ui.home.dialog.ForbidUserLoginDialog
import com.mivafen.mobile.ui.login.SmsCodeViewModel
import app.login.sms.PhoneVerifyCodeWrapper
import com.mivafen.mobile.ui.wrapper.FirebaseAuthVerifyCodeWrapper
import com.mivafen.mobile.utils.SmsHelper
import com.google.firebase.auth.PhoneAuthCredential
import com.qualerix.library_utils.log.LogUtil
import app.binding.ActivityVerifyCodeBinding
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.spanStringColor
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mvp.BindPresenter
import config.DebugConfig

/**
 * 输入验证码页面
 */
@BindPresenter(value = LoginPresenter::class)
class VerifyCodeActivity : BaseCertMvpActivity<ILoginMvpView, LoginPresenter>(), ILoginMvpView {

    companion object {
        private const val TAG = "VerifyCodeActivity"
        private const val COUNTRY_CODE = "COUNTRY_CODE"
        private const val PHONE_NUM = "PHONE_NUM"
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { SmsCodeViewModel() }
    /**
     * The first access inflates the layout and also calls setContentView, so the first use of
     * binding in onCreate is what attaches the layout.
     */
    private val binding by lazy { ActivityVerifyCodeBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    /**
     * Counts the verification errors already tolerated; once it reaches 4, the next error closes
     * the screen instead, so the fifth error ends the attempt.
     */
    private var attemptCount = 0
    /**
     * getVerifyHelper rebuilds the wrapper, with its callbacks and listener, whenever this
     * property reads null.
     */
    private var _wrapper: FirebaseAuthVerifyCodeWrapper? by WeakReferenceDelegate()
    private var countryCode = ""
    private var phoneNumber = ""
    /**
     * Holds the latest countdown so that resetCode can stop it.
     */
    private var countDownJob: Job? = null

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // orEmpty turns a missing extra into an empty string, so the masking and formatting below
        // never see null.
        countryCode = intent.getStringExtra(COUNTRY_CODE).orEmpty()
        phoneNumber = intent.getStringExtra(PHONE_NUM).orEmpty()

        binding.toolbar.ivLeft.click(this::finish)

        binding.llPsw.click {
            binding.etContent.requestFocus()
            showKeyboard()
        }

        binding.tvConfirm.clickSkip(::sendCode)

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit, including deletions and the setText("") used on reset, redraws all six
            // boxes from the full text.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return

                fillCodeDigits(s.toString())
            }
        })

        binding.etContent.requestFocus()

        // Keeps the first two and last two digits, so "13812345678" shows as "13***78"; a number
        // shorter than three characters shows only "***".
        val displayPhone = buildString {
            if (phoneNumber.length >= 3) {
                append(phoneNumber.substring(startIndex = 0, endIndex = 2))
                append("***")
                append(phoneNumber.substring(startIndex = phoneNumber.length - 2, endIndex = phoneNumber.length))
            } else {
                append("***")
            }
        }

        // With country code 86, the subtitle argument becomes "+86-13***78".
        binding.tvSubTitle.text = getString(
            R.string.enter_verification_code,
            "+$countryCode-$displayPhone"
        )

        // Shows the full 180 seconds before any countdown runs, because the first countdown tick
        // arrives one second after it starts.
        showExpiresIn(180)

        sendCode()
        observeForbidLogin()
        observeResults()
    }

    override fun onResume() {
        super.onResume()

        showKeyboard()

        System.nanoTime()
    }

    /**
     * The keyboard is hidden before super.onDestroy while the edit field's window token is still
     * available.
     */
    override fun onDestroy() {
        hideKeyboard()

        super.onDestroy()
    }

    /**
     * codeFlow emits when the view-model fallback from onTooManyRequests has sent a code; it
     * closes the progress dialog opened by sendCode, then repeats the onCodeSent steps.
     */
    private fun observeResults() {
        lifecycleScope.launch {
            viewModel.codeFlow.collect {
                dismissDialog()

                startCountDown()
                binding.etContent.isEnabled = true
                binding.etContent.requestFocus()
                showKeyboard()
            }
        }
    }

    private fun observeForbidLogin() {
        observe("KEY_LOGIN_FAIL_FORBID") { msg: String ->
            dismissDialog()
            // The forbid dialog appears only while the activity is resumed; in any other state the
            // message is dropped after the progress dialog is dismissed.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                ForbidUserLoginDialog.show(this, msg)
            }
        }
    }

    /**
     * All boxes are cleared first so that deleted digits leave nothing stale; "482" then fills
     * boxes one to three. Only a length of exactly six submits.
     */
    private fun fillCodeDigits(code: String) {
        val size = code.length

        binding.tvPsw1.text = ""
        binding.tvPsw2.text = ""
        binding.tvPsw3.text = ""
        binding.tvPsw4.text = ""
        binding.tvPsw5.text = ""
        binding.tvPsw6.text = ""

        if (size > 0) binding.tvPsw1.text = code.substring(0, 1)
        if (size > 1) binding.tvPsw2.text = code.substring(1, 2)
        if (size > 2) binding.tvPsw3.text = code.substring(2, 3)
        if (size > 3) binding.tvPsw4.text = code.substring(3, 4)
        if (size > 4) binding.tvPsw5.text = code.substring(4, 5)
        if (size > 5) binding.tvPsw6.text = code.substring(5, 6)

        if (size == 6) {
            binding.tvConfirm.text = getString(R.string.confirm)
            // Input stays locked until onAuthFailed, clearInputAndShowKeyboard or resetCode
            // re-enables it, which prevents edits while a code is being checked.
            binding.etContent.isEnabled = false
            verifyCodeInput(code)
        }
    }

    /**
     * Restores the button that sendCode dimmed and disabled, and resets the expiry text to 180.
     */
    private fun enableSendButton() {
        showExpiresIn(180)

        binding.tvConfirm.alpha = 1.0f
        binding.tvConfirm.isEnabled = true
        binding.tvConfirm.text = getString(R.string.register_verify_code)
    }

    /**
     * Re-enables the field so the user can correct the code; the six digits already typed remain.
     */
    override fun onAuthFailed() {
        binding.etContent.isEnabled = true
    }

    /**
     * The button stays dimmed and disabled until resetCode enables it again, normally when the
     * countdown reaches zero.
     */
    private fun sendCode() {
        dialogManager.showProgressDialog()

        binding.tvConfirm.alpha = 0.5f
        binding.tvConfirm.isEnabled = false

        SmsHelper.saveSmsCallTime()

        getVerifyHelper()?.apply {
            requestSmsCode(
                this@VerifyCodeActivity,
                "+$countryCode",
                phoneNumber
            )
        }
    }

    private fun getVerifyHelper(): FirebaseAuthVerifyCodeWrapper? {
        if (_wrapper == null) {
            _wrapper = object : FirebaseAuthVerifyCodeWrapper(lifecycle, null, dialogManager) {
                override fun onPhoneLoginSuccess(credential: PhoneAuthCredential, authUid: String, token: String) {
                    LogUtil.d(TAG, "verifyPhoneSuccess")
                    loginWithPhoneCredential(credential, authUid, token)
                }

                // The first four errors each increase the counter and clear the input for another
                // try, returning true; the fifth shows a toast, finishes and returns false.
                override fun shouldShowVerifyError(msg: String?, code: Int): Boolean {
                    super.shouldShowVerifyError(msg, code)
                    LogUtil.d(TAG, msg)

                    if (attemptCount == 4) {
                        toast(getString(R.string.please_check_phone_number))
                        finish()
                        return false
                    }

                    attemptCount++
                    clearInputAndShowKeyboard()
                    return true
                }
            }.apply {
                setListener(object : PhoneVerifyCodeWrapper.CodeStateListener {
                    override fun onCodeSent() {
                        LogUtil.d(TAG, "onCodeSent")
                        startCountDown()
                        binding.etContent.isEnabled = true
                        binding.etContent.requestFocus()
                        showKeyboard()
                    }

                    override fun onCodeTimedOut() {}

                    // Marks the SMS limit in SmsHelper and sends the code through the view model;
                    // the result comes back through observeResults rather than onCodeSent.
                    override fun onTooManyRequests() {
                        LogUtil.d(TAG, "sendCodeByNim")
                        if (DebugConfig.isDebug) toast("sms太频繁，改用云信")
                        SmsHelper.setLimitReached(true)
                        viewModel.sendCode(countryCode, phoneNumber)
                    }

                    // resetCode runs before finish, which stops the countdown and clears the
                    // input.
                    override fun onVerifyFailed() {
                        LogUtil.d(TAG, "onVerificationFailed")
                        resetCode()
                        finish()
                    }
                })
            }
        }

        return _wrapper
    }

    private fun verifyCodeInput(code: String) {
        submitVerifyCode(code)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.etContent.windowToken, 0)
    }

    private fun showKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.etContent, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Clearing the text also blanks the six boxes through the TextWatcher, and enableSendButton
     * makes the resend action available again.
     */
    private fun resetCode() {
        countDownJob?.cancel()
        binding.etContent.isEnabled = true
        binding.etContent.requestFocus()
        binding.etContent.setText("")

        enableSendButton()
        showKeyboard()
    }

    private fun clearInputAndShowKeyboard() {
        binding.etContent.isEnabled = true
        binding.etContent.requestFocus()
        binding.etContent.setText("")
        showKeyboard()
    }

    /**
     * resetCode sets the request-code label first, and this then replaces it with the resend
     * label.
     */
    private fun showResendText() {
        resetCode()
        binding.tvConfirm.text = getString(R.string.resend_code)
    }

    /**
     * Emits 180 down to 0 with a one-second delay before each value, so 180 appears after one
     * second and 0 after 181 seconds, at which point resending is allowed. The job runs in
     * lifecycleScope, so it ends with the activity.
     */
    private fun startCountDown() {
        countDownJob = lifecycleScope.launch {
            (180 downTo 0).asFlow()
                .onEach { delay(1000) }
                .collect { time ->
                    showExpiresIn(time)

                    if (time == 0) {
                        showResendText()
                    }
                }
        }
    }

    private fun showExpiresIn(seconds: Int) {
        val total = getString(R.string.expries_in_seconds, seconds.toString())
        // Only the seconds number inside the formatted sentence is given the highlight color.
        binding.tvExpire.text = total.spanStringColor(seconds.toString(), R.color.color_9a44fd)
    }

    private fun submitVerifyCode(code: String) {
        getVerifyHelper()?.verifySmsCode(code)
    }

    private fun loginWithPhoneCredential(credential: PhoneAuthCredential, authUid: String, token: String) {
        // Logs in with the phone number and country code from the intent together with the SMS
        // code taken from the credential, the auth uid and the token.
        CoreManager.getCore(IAuthCore::class.java).phoneLoginByFirebaseAuth(phoneNumber, credential.smsCode, countryCode, authUid, token)
    }

    override fun getLoginPageType(): Int = 4
}
