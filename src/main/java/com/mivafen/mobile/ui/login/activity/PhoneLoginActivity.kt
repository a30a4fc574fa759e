/*
 * Runs the phone-number and SMS-code login screen, with Facebook and Google sign-in and a country
 * picker on the side. A code request passes a rolling 24-hour cap kept in MMKV, then goes either
 * to the view model or to a PhoneVerifyCodeWrapper, depending on whether the view model supports
 * the selected country code. Either path ends in onSmsSent, which records the send time and runs a
 * 60-second countdown on the request button. The request also stores useNimAuth and
 * sentPhoneNumber, and verifySmsCode later reads both to pick the login route and to reject a
 * number edited after the code was sent. The wrapper route finishes through PhoneAuthCallback,
 * which calls loginWithFirebaseCredential.
 */
package com.mivafen.mobile.ui.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import app.image.loadUrlByType
import app.login.sms.PhoneVerifyCodeWrapper
import app.binding.ActivityPwdLoginBinding
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.login.ILoginMvpView
import com.mivafen.mobile.presenter.login.LoginPresenter
import com.mivafen.mobile.ui.home.dialog.ForbidUserLoginDialog
import com.mivafen.mobile.ui.login.dialog.LoginCustomerServiceDialog
import com.mivafen.mobile.ui.login.model.PhoneSmsLoginViewModel
import com.mivafen.mobile.ui.widget.SimpleTextWatcher
import com.mivafen.mobile.utils.NavigationHelper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.PhoneAuthCredential
import com.qualerix.androidx.widget.AppToolBar
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.provides.ProvideObject
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import login.FacebookLoginCallback
import login.FacebookLoginManager
import login.GoogleSignInListener
import login.GoogleSignInManager
import storage.kv.MmkvStore
import mvp.BindPresenter

/**
 * 短信验证码 - 手机号输入
 */
@BindPresenter(LoginPresenter::class)
class PhoneLoginActivity : BaseCertMvpActivity<ILoginMvpView, LoginPresenter>(), ILoginMvpView {

    companion object {

        /**
         * Counts stored send times from the last 24 hours and refuses when there are five or more.
         * For example, five sends one hour ago give false and a toast, but if one of them is 25
         * hours old only four count and the result is true.
         */
        fun isSmsSendAllowed(): Boolean {
            val timeSet: MutableSet<String> = MmkvStore.getStringSet("smsCountCache") ?: mutableSetOf()
            val now = System.currentTimeMillis()
            // 1000 * 60 * 60 * 24 is 86,400,000 ms, which fits in an Int and is widened for the
            // comparison with the Long difference.
            val effective = timeSet.filter { (now - it.toLong()) < (1000 * 60 * 60 * 24) }
            if (effective.size >= 5){
                toast(getString(R.string.s_10501_sms_too_more_tips))
                return false
            }
            return true
        }

        /**
         * Must run after each successful send so that isSmsSendAllowed sees it; the value is
         * stored as a string in the set, so a repeat of the same millisecond adds nothing.
         */
        fun recordSmsSent(time: Long) {
            val timeSet: MutableSet<String> = MmkvStore.getStringSet("smsCountCache") ?: mutableSetOf()
            timeSet.add(time.toString())

            // Keeps at most 5 times by dropping the oldest. For example, {100, 200, 300, 400, 500}
            // plus 600 drops "100". The set is never empty after the add, so minOrNull never yields
            // null here.
            if (timeSet.size > 5) {
                val timeList = timeSet.map { it.toLong() }
                val minTime = timeList.minOrNull().toString()
                timeSet.remove(minTime)
            }
            MmkvStore.putStringSet("smsCountCache", timeSet)
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneLoginActivity::class.java))
        }
    }

    /**
     * Read by obtainSmsCodeWrapper, which builds a new wrapper whenever this reads back as null.
     */
    private var verifyCodeWrapper by WeakReferenceDelegate<PhoneVerifyCodeWrapper>()
    /**
     * Starting country; the country list match or a picker result replaces it, and its countryCode
     * feeds every phone string built below.
     */
    private var selectedCountry = ProvideObject.providersCountryInfo()
    /**
     * Compared case-insensitively with each country's countryShort in onGetCountryListResult to
     * choose which list entry becomes selectedCountry.
     */
    private var countryShortCode: String = ""
    /**
     * Set by back and onBackPressed; while true, onDestroy leaves the Facebook and Google
     * callbacks registered.
     */
    private var isExiting = false

    private lateinit var model: PhoneSmsLoginViewModel
    private lateinit var binding: ActivityPwdLoginBinding
    /**
     * The running countdown, cancelled by resetSmsButton when the count reaches zero.
     */
    private var smsCountdownJob: Job? = null
    /**
     * Records which route sent the last code, true for the view model and false for the wrapper,
     * so verifySmsCode checks the code through the same route.
     */
    private var useNimAuth = false
    /**
     * Full number at request time, such as "+6281234567" for country code 62 and input 81234567;
     * verifySmsCode compares the current input against it.
     */
    private var sentPhoneNumber = ""


    override fun getLoginPageType(): Int {
        return 4
    }

    override fun blackStatusBar(): Boolean {
        return true
    }

    /**
     * binding must exist before initiate wires listeners to its views, and model must be created
     * before observeSmsSent and initSmsState use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPwdLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        model = ViewModelProvider(this)[PhoneSmsLoginViewModel::class.java]
        initiate()
        loadCountryList()
        observeLoginFail()
        observeSmsSent()
        initSmsState()
    }

    /**
     * 初始化界面
     */
    private fun initiate() {
        // Starts disabled; only refreshLoginButton enables it, once both the phone and code fields
        // hold non-blank text.
        binding.loginButton.isEnabled = false
        val toolBar: AppToolBar = binding.toolBar
        toolBar.tvRightTitle.visible()
        toolBar.setOnRightBtnClickListener {
            PwdLoginActivity.start(this)
        }
        isExiting = false
        // Wires the toolbar back action, whose back override marks the screen as exiting.
        back(toolBar)
        // The result reaches the callback registered further down, by way of the forwarding in
        // onActivityResult.
        binding.closeIcon
            .clickSkip {
                //Facebook 登录
                FacebookLoginManager.getInstance().logIn(this)
            }

        binding.helpIcon
            .clickSkip {
                //谷歌登录
                GoogleSignInManager.getInstance().signIn(this)
            }

        binding.agreementText
            .clickSkip {
                //客服
                LoginCustomerServiceDialog().show(
                    this.supportFragmentManager,
                    "LoginCustomerServiceDialog"
                )
            }

        // Requests a code only for a trimmed phone length of 6 to 12; five digits or thirteen
        // digits give the toast and no request.
        binding.forgotPasswordButton
            .clickSkip {
                //获取验证码
                val phone = binding.passwordEdit.text.toString().trim()
                if (phone.length > 12 || phone.length < 6) {
                    this.toast(getString(R.string.input_correct_phone))
                    return@clickSkip
                }
                requestSmsCode()
            }


        // Each click listener below disables its view for 500 ms so that repeated taps cannot open
        // the same screen twice.
        binding.titleText.setOnClickListener(DebouncedClickListener(binding.titleText, 500, this))

        binding.eyeIcon.setOnClickListener(CountryPickClickListener(binding.eyeIcon, 500, this))

        binding.registerText.setOnClickListener(CountryPickFallbackClickListener(binding.registerText, 500, this))

        // Rejects a trimmed number longer than 12 with a toast and returns silently on an empty
        // field, then passes the code to verifySmsCode.
        binding.loginButton.setOnClickListener {
            val check = binding.passwordEdit.text.toString().trim()
            if (check.length > 12) {
                this.toast(getString(R.string.account_number_must_than_12_byte))
                return@setOnClickListener
            } else if (binding.passwordEdit.text.toString().isEmpty()) {
                return@setOnClickListener
            }
            val code = binding.codeEdt.text?.toString()?.trim() ?: return@setOnClickListener
            verifySmsCode(code)
        }

        binding.clearIcon.setOnClickListener(ClearInputClickListener(binding.clearIcon, 500, this))

        // Any change to the code field re-evaluates whether login is allowed.
        binding.codeEdt.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                refreshLoginButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // A phone change both toggles the clear icon and re-evaluates the login button, so
        // clearing the field also disables login.
        binding.passwordEdit.addTextChangedListener(object :SimpleTextWatcher(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // The clear icon shows whenever the field holds any text.
                if(!s.isNullOrEmpty()) {
                    binding.clearIcon.visibility = View.VISIBLE
                }else{
                    binding.clearIcon.visibility = View.GONE
                }
                refreshLoginButton()
            }
        })

        // Registered once per screen and removed in onDestroy unless the screen is exiting; source
        // "2" marks Facebook here and "1" marks Google below when calling thirdLogin.
        FacebookLoginManager.getInstance().logInWithCallback(object : FacebookLoginCallback {
            override fun onSuccess(loginResult: LoginResult?) {
                dismissDialog()
                // A null result or a null access token only closes the dialog, with no login
                // attempt.
                val facebookInfo = loginResult?.accessToken ?: return
                thirdLogin(facebookInfo.token, facebookInfo.userId, "2")
            }

            override fun onCancel() {
                dismissDialog()
            }

            override fun onError(error: FacebookException?) {
                LogUtil.i("third_login", "facebook login error, error msg : ${if (error == null) " e == null" else error.message}")
                error?.printStackTrace()
                dismissDialog()
                toast("facebook  " + getString(R.string.third_login_fail))
            }
        })

        GoogleSignInManager.getInstance().setListener(object : GoogleSignInListener {
            override fun onSignInSuccess(task: Task<GoogleSignInAccount>?) {
                dismissDialog()
                // With no account result the dialog closes and nothing else happens.
                if (task?.result == null) {
                    return
                }
                val result = task.result
                thirdLogin(result.idToken, result.id, "1")
            }

            override fun onError(error: Exception?) {
                LogUtil.i("third_login", "google login error, error msg : ${if (error == null) " e == null" else error.message}")
                error?.printStackTrace()
                dismissDialog()
                toast("google  " + getString(R.string.third_login_fail))
            }
        })
    }

    /**
     * The loading dialog stays open until some later step calls dismissDialog, for example the
     * forbid observer below.
     */
    private fun thirdLogin(token: String?, userId: String?, source: String?) {
        getDialogManager().showLoadingDialog(getString(R.string.logging_in))
        CoreManager.getCore(IAuthCore::class.java).thirdLogin(token, userId, source, 2)
    }

    /**
     * Both fields are trimmed first, so a field holding only spaces keeps the button disabled.
     */
    private fun refreshLoginButton() {
        binding.loginButton.isEnabled = binding.passwordEdit.text.toString().trim()
            .isNotEmpty() && binding.codeEdt.text.toString().trim()
            .isNotEmpty()
    }

    /**
     * 获取国家数据
     */
    private var countryList: List<CountryInfo>? = null

    /**
     * Looks first at the in-memory list, then at DemoCache, and only when both are empty asks the
     * presenter, returning without choosing a country in that case.
     */
    private fun loadCountryList() {
        if (CollectionUtils.isEmpty(countryList)) {
            countryList = DemoCache.readCountryInfo()
            if (CollectionUtils.isEmpty(countryList)) {
                mvpPresenter.getCountryList()
                return
            }
            onGetCountryListResult(countryList)
            return
        }
        onGetCountryListResult(countryList)
    }

    /**
     * Every entry whose countryShort matches updates the selection and the view, so if several
     * entries match, the last one wins; a null list changes nothing.
     */
    override fun onGetCountryListResult(
        list: List<CountryInfo>?) {
        list?.forEach {
            // 与 countryShortCode 匹配的国家设为当前选择
            if (it.countryShort.equals(countryShortCode, true)) {
                selectedCountry = it
                updateCountryView(
                    it.getCountryNameStr(this),
                    it.countryIcon,
                    selectedCountry.countryCode
                )
            }
        }
    }

    /**
     * A non-zero status sends the user to password login when the stored fault count is 4 or less,
     * or when the stored phone differs from the input. Otherwise, as with status 0, or with 5
     * faults and the same phone, it opens VerifyCodeActivity with the country code and trimmed
     * phone.
     */
    override fun onCheckPwdStatus(status: Int) {
        if (status != 0) {
            if (DemoCache.readPwdFaultTimes() <= 4) {
                PwdLoginActivity.start(this)
                return
            }
            val pwdLoginPhone = DemoCache.readPwdLoginPhone()
            if (!pwdLoginPhone.equals(binding.passwordEdit.text.toString().trim())) {
                PwdLoginActivity.start(this)
                return
            }
        }
        val bundle = Bundle()
        bundle.putString("COUNTRY_CODE", selectedCountry.countryCode)
        bundle.putString("PHONE_NUM", binding.passwordEdit.text.toString().trim())
        val intent = Intent(this, VerifyCodeActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Redraws the country view on every return, so a selection made while the screen was away
     * shows up.
     */
    override fun onResume() {
        super.onResume()
        showKeyboard(false)
        updateCountryView(
            selectedCountry.getCountryNameStr(this),
            selectedCountry.countryIcon,
            selectedCountry.countryCode
        )
    }

    /**
     * Only request code 10001 with RESULT_OK and a "selectedCountry" extra replaces the selection
     * and saves it. Every result, whatever its code, is still passed to super and to both sign-in
     * managers so their flows can finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            val selectedCountry: CountryInfo? = data.getParcelableExtra("selectedCountry")
            if (selectedCountry != null) {
                this.selectedCountry = selectedCountry
                //保存一次所选国家
                DemoCache.saveSelectCountryInfo(selectedCountry)
                updateCountryView(
                    selectedCountry.getCountryNameStr(this),
                    selectedCountry.countryIcon,
                    selectedCountry.countryCode
                )
            }
        }

        super.onActivityResult(requestCode, resultCode, data)

        FacebookLoginManager.getInstance().onActivityResult(requestCode, resultCode, data)
        GoogleSignInManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Unregisters the third-party callbacks only when the screen closes some other way than back,
     * because back sets isExiting first.
     */
    override fun onDestroy() {
        if (!isExiting) {
            //注销回调
            FacebookLoginManager.getInstance().unregisterCallback()
            GoogleSignInManager.getInstance().clearListener()
        }

        super.onDestroy()
    }

    override fun back(v: View) {
        super.back(v)
        isExiting = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        isExiting = true
    }

    /**
     * The dialog is always closed, but the forbid dialog appears only while the screen is resumed,
     * so a failure that arrives in the background shows no dialog.
     */
    private fun observeLoginFail() {
        observe<String>("KEY_LOGIN_FAIL_FORBID") {
            dismissDialog()
            if(lifecycle.currentState == Lifecycle.State.RESUMED){
                ForbidUserLoginDialog.show(this, it)
            }
        }
    }

    /**
     * 请求短信验证码
     */
    private fun requestSmsCode() {
        // The 24-hour cap is checked before anything else, so a refused request leaves the earlier
        // sentPhoneNumber and useNimAuth as they were.
        if (!isSmsSendAllowed()) {
            return
        }
        val inputPhoneNumber = binding.passwordEdit.text.toString().trim()
        val countryPrefix = "+" + selectedCountry.countryCode
        val phoneNumber = countryPrefix + inputPhoneNumber
        sentPhoneNumber = phoneNumber
        val countryCode = selectedCountry.countryCode
        // A supported code sends "62-81234567" through the view model; any other code shows a
        // progress dialog and hands the wrapper "+62" and "81234567" as separate parts.
        if(model.isCountrySupported(countryCode)) {
            val nationCode = selectedCountry.countryCode + "-" + inputPhoneNumber
            model.sendSms(0, nationCode)
            // The route flag is set as soon as the send is issued, before its result is known.
            useNimAuth = true
        }else {
            getDialogManager().showProgressDialog()
            obtainSmsCodeWrapper(lifecycle, dialogManager)?.requestSmsCode(
                this, countryPrefix, inputPhoneNumber
            )
            useNimAuth = false
        }
    }

    /**
     * Success starts the countdown and failure or null raises the view model's request count; in
     * both cases the server message, or "send sms fail" when none, is shown.
     */
    private fun observeSmsSent() {
        model.sendSmsResult.observe(this) { serviceResult ->
            if (serviceResult != null && serviceResult.isSuccess) {
                onSmsSent()
            } else {
                model.incrementRequestCount()
            }

            val tip = serviceResult?.message ?: "send sms fail"
            toast(tip)
        }
    }
    /**
     * Reached from both send routes. The flow waits one second before each value from 60 down to
     * 0, so "(60)" shows after 1 s and the button comes back after about 61 s.
     */
    fun onSmsSent() {
        recordSmsSent(System.currentTimeMillis())
        binding.forgotPasswordButton.isEnabled = false
        smsCountdownJob = lifecycle.coroutineScope.launch {
            (60 downTo 0).asFlow()
                .onEach { delay(1000) }
                .collect { count ->
                    updateSmsCountdown(count)
                    if (count == 0) {
                        resetSmsButton()
                    }
                }
        }
    }

    /**
     * 更新所选国家显示
     */
    private fun updateCountryView(countryName: String, countryIcon: String, countryCode: String) {
        // Only the "+code" text and the flag icon are updated.
        binding.registerText.text = "+" + countryCode
        loadUrlByType(binding.eyeIcon, countryIcon, ImageSizeType.COUNTRY)
    }

    /**
     * 获取验证码包装器，不存在时创建
     */
    fun obtainSmsCodeWrapper(lifecycle: Lifecycle, dialogManager: DialogManager?): PhoneVerifyCodeWrapper? {
        // The listener restarts the countdown on onCodeSent; failures and timeouts are only
        // logged, and onTooManyRequests goes to the same handler as onVerifyFailed.
        if (verifyCodeWrapper == null) {
            verifyCodeWrapper = PhoneAuthCallback(lifecycle, dialogManager, this).apply {
                setListener(object : PhoneVerifyCodeWrapper.CodeStateListener {
                    override fun onCodeSent() {
                        LogUtil.d("FirebaseAuthVerifyCodeWrapper", "onCodeSent")
                        onSmsSent()
                    }

                    override fun onVerifyFailed() {
                        LogUtil.d("FirebaseAuthVerifyCodeWrapper", "onVerificationFailed")
                    }

                    override fun onTooManyRequests() {
                        onVerifyFailed()
                    }

                    override fun onCodeTimedOut() {
                        LogUtil.d("FirebaseAuthVerifyCodeWrapper", "onCodeAutoRetrievalTimeOut")
                    }
                })
            }
        }
        return verifyCodeWrapper
    }

    /**
     * 倒计时
     */
    private fun updateSmsCountdown(count: Int) {
        // Shows the get-code label with the remaining seconds, for example "(42)".
        binding.forgotPasswordButton.text = "${getString(R.string.get_sms)}($count)"
    }

    /**
     * 恢复获取验证码按钮
     */
    private fun resetSmsButton() {
        // Called from inside the countdown when it reaches zero, and it cancels that same job.
        binding.forgotPasswordButton.isEnabled = true
        smsCountdownJob?.cancel()
        binding.forgotPasswordButton.text = getString(R.string.get_sms)
    }

    /**
     * 验证短信验证码
     */
    private fun verifySmsCode(code: String) {
        // Codes shorter than 5 characters are rejected before any network call.
        if(code.length < 5){
            toast(getString(R.string.enter_correct_code_tip))
            return
        }
        val inputPhoneNumber = binding.passwordEdit.text.toString().trim()
        // Builds the same "code-phone" form that requestSmsCode sent to the view model, for the
        // NIM login call.
        val phoneNumber = selectedCountry.countryCode?.let { "$it-$inputPhoneNumber" } ?: ""
        // If the number or the country changed after the request, such as "+6281234567" sent but
        // 81234568 now typed, the user must request a new code.
        if(sentPhoneNumber != "+" + selectedCountry.countryCode + inputPhoneNumber){
            toast(getString(R.string.phone_changed_get_code_again))
            return
        }
        //登录
        if(useNimAuth){
            CoreManager.getCore(IAuthCore::class.java).phoneLoginByNimAuth(phoneNumber, code)
        }else {
            obtainSmsCodeWrapper(lifecycle, dialogManager)?.verifySmsCode(code)
        }
    }

    /**
     * Called by PhoneAuthCallback after the wrapper verifies the code; it sends the trimmed input
     * without its prefix, the credential's SMS code and the bare country code.
     */
    fun loginWithFirebaseCredential(credential: PhoneAuthCredential, authUid: String, token: String) {
        val phoneNum = binding.passwordEdit.text.toString().trim()
        CoreManager.getCore(IAuthCore::class.java).phoneLoginByFirebaseAuth(phoneNum, credential.smsCode, getCountryCodeText(), authUid, token)
    }

    /**
     * 初始化短信验证状态
     */
    private fun initSmsState() {
        // Asks the view model for the country data that isCountrySupported later relies on.
        model.requestSmsCountry()
    }

    private fun getCountryCodeText(): String {
        return selectedCountry.countryCode
    }

    /**
     * Attached to the flag icon; it disables the view, opens the country picker and re-enables the
     * view after debounceInterval.
     */
    class CountryPickClickListener(
        private val view: View,
        private val debounceInterval: Long,
        private val activity: PhoneLoginActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.disabled()
            SelectCountryActivity.launch(activity)
            view.postDelayed(ReenableRunnable(view), debounceInterval)
        }

        private class ReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }
    }

    /**
     * Clearing the text fires the phone watcher, which hides this icon and disables login.
     */
    class ClearInputClickListener(
        private val view: View,
        private val debounceInterval: Long,
        private val activity: PhoneLoginActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.disabled()
            activity.binding.passwordEdit.setText("")
            view.postDelayed(ReenableRunnable(view), debounceInterval)
        }

        private class ReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }
    }

    /**
     * 防抖点击监听器：忘记密码
     */
    class DebouncedClickListener(
        private val view: View,
        private val debounceInterval: Long,
        private val activity: PhoneLoginActivity
    ) : View.OnClickListener {
        /**
         * Attached to the title text; it uses the same disable, act and re-enable pattern as the
         * other listeners.
         */
        override fun onClick(v: View) {
            view.disabled()
            // 同步执行点击逻辑
            NavigationHelper.openForgetPassword(activity)
            // 间隔时间后重新启用按钮
            view.postDelayed(ReenableRunnable(view), debounceInterval)
        }

        private class ReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }
    }

    /**
     * Passes null as the second constructor argument. Verify errors are logged and shown as
     * toasts, and a verified credential goes back to the activity for the server login.
     */
    class PhoneAuthCallback(
        lifecycle: Lifecycle,
        dialogManager: DialogManager?,
        private val activity: PhoneLoginActivity
    ) : PhoneVerifyCodeWrapper(lifecycle, null, dialogManager) {

        /**
         * Returns true after showing any non-null message as a toast.
         */
        override fun shouldShowVerifyError(message: String?, code: Int): Boolean {
            super.shouldShowVerifyError(message, code)
            LogUtil.d("FirebaseAuthVerifyCodeWrapper", "verifyPhoneFailed")
            if (message != null) {
                toast(message)
            }
            return true
        }

        override fun onPhoneLoginSuccess(credential: PhoneAuthCredential, authUid: String, token: String) {
            activity.loginWithFirebaseCredential(credential, authUid, token)
            LogUtil.d("FirebaseAuthVerifyCodeWrapper", "verifyPhoneSuccess")
        }
    }

    /**
     * 防抖点击监听器：国家选择
     */
    class CountryPickFallbackClickListener(
        private val view: View,
        private val debounceInterval: Long,
        private val activity: PhoneLoginActivity
    ) : View.OnClickListener {
        /**
         * Attached to the "+code" text, so tapping either the code or the flag opens the same
         * picker.
         */
        override fun onClick(v: View) {
            view.disabled()
            SelectCountryActivity.launch(activity)
            view.postDelayed(ReenableRunnable(view), debounceInterval)
        }

        private class ReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }
    }

}
