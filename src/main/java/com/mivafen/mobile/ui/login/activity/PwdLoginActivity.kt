/*
 * A password login screen that sends the typed phone number, password and selected country code to
 * IAuthCore and reacts to the outcome. Text watchers on the phone and password fields keep the
 * login button enabled only while both hold non-blank text. A country chosen in
 * SelectCountryActivity returns through onActivityResult, replaces currentCountry and is cached in
 * DemoCache. Login failures arrive through onLoginFail, which keeps a per-phone fault count in
 * DemoCache and closes the screen after five faults. A forbid-login message observed under a
 * string key opens a dialog only while the screen is resumed.
 */
package com.mivafen.mobile.ui.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.login.ILoginMvpView
import com.mivafen.mobile.presenter.login.LoginPresenter
import com.mivafen.mobile.ui.home.dialog.ForbidUserLoginDialog
import com.mivafen.mobile.ui.login.dialog.LoginCustomerServiceDialog
import com.mivafen.mobile.ui.widget.SimpleTextWatcher
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.provides.ProvideObject
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import app.binding.PasswordLogBinding
import app.image.loadUrlByType
import mvp.BindPresenter
import kotlin.math.abs

/**
 * 密码登录
 */
@BindPresenter(LoginPresenter::class)
class PwdLoginActivity : BaseCertMvpActivity<ILoginMvpView?, LoginPresenter?>(),
    ILoginMvpView {
    companion object {
        fun start(context: Context) {
            val starter = Intent(context, PwdLoginActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Returns the literal 6, the same value doLogin passes to IAuthCore.login. Changing one
     * without the other makes the two values differ.
     */
    override fun getLoginPageType(): Int {
        return 6
    }

    private lateinit var _binding: PasswordLogBinding
    /**
     * Starts from ProvideObject's country and is replaced only by a country returned from
     * SelectCountryActivity. Its countryCode is sent with every login and shown in the subtitle.
     */
    private var currentCountry = ProvideObject.providersCountryInfo()

    override fun blackStatusBar(): Boolean {
        return true
    }

    /**
     * Only request 10001 with RESULT_OK and a "selectedCountry" extra changes the country. A
     * cancelled pick or missing data leaves currentCountry as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10001 && resultCode == RESULT_OK && data != null) {
            data.getParcelableExtra<CountryInfo>("selectedCountry")?.let { country ->
                currentCountry = country
                DemoCache.saveSelectCountryInfo(country)
                updateCountry(country.countryIcon, country.countryCode)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * _binding must be set before initiate(), because every listener reads it. The button starts
     * disabled because the watchers only run once the text changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = PasswordLogBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        initiate()
        _binding.loginButton.isEnabled = false
        observeForbidLogin()
    }

    /**
     * Trimming means whitespace-only input counts as empty. For example, phone "  " with password
     * "abc" keeps the button disabled.
     */
    private fun updateLoginButton() {
        _binding.apply {
            loginButton.isEnabled = StringUtils.isNotEmpty(tvPhoneNum.text.toString().trim()) && StringUtils.isNotEmpty(pwdEdt.text.toString().trim())
        }
    }

    private fun initiate() = _binding.run {
        tvPhoneNum.addTextChangedListener(object :
            android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: android.text.Editable?) {
                updateLoginButton()
            }
        })

        pwdEdt.addTextChangedListener(object :
            android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: android.text.Editable?) {
                updateLoginButton()
            }
        })

        labelText1.setOnClickListener { onForgetPasswordClick() }
        labelText2.setOnClickListener { onRegisterClick() }
        imageLeft.setOnClickListener { onSelectCountryClick() }
        // The subtitle opens the country picker through the debounced listener. The flag image
        // next to it (imageLeft) opens the picker directly, with no debounce.
        subtitleText.setOnClickListener(
            ClickDebounceListener(
                subtitleText,
                500L,
                this@PwdLoginActivity
            )
        )
        toolbar.back()
        toolbar.setOnRightBtnClickListener { onPhoneLoginClick() }
        titleText.clickSkip { onCustomerServiceClick() }
        loginButton.setOnClickListener { v -> onLoginClick(v) }
        logoImage.setOnClickListener(
            ClearPwdClickListener(
                logoImage,
                500L,
                this@PwdLoginActivity
            )
        )
        // This is a second watcher on pwdEdt, separate from the one above that updates the login
        // button. This one only shows or hides the clear icon, logoImage.
        pwdEdt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Visibility follows whether the field holds text. Any text shows the clear icon,
                // and an empty field hides it.
                if (!s.isNullOrEmpty()) {
                    _binding.logoImage.visibility = View.VISIBLE
                } else {
                    _binding.logoImage.visibility = View.GONE
                }
            }
        })

        imageRight.clickSkip { onPasswordEyeClick() }
    }

    /**
     * Turns a tap into a single launch. It calls disabled() on the view, opens
     * SelectCountryActivity, then posts enabled() after delay ms. With delay 500, a repeat tap
     * within 500 ms reaches a view that was just disabled. It acts on the constructor's view and
     * ignores the v passed to onClick.
     */
    class ClickDebounceListener(
        private val view: View,
        private val delay: Long,
        private val activity: PwdLoginActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // 禁用按钮
            view.disabled()

            // 处理点击事件
            SelectCountryActivity.launch(activity)

            // 一段时间后启用按钮（防止立即触发多次）
            view.postDelayed(ClickEnableRunnable(view), delay)
        }

        /**
         * Runs on the view's message queue after the delay, so the view stays referenced until
         * then.
         */
        class ClickEnableRunnable(private val view: View) : Runnable {
            override fun run() = view.enabled()
        }
    }

    /**
     * 密码输入框清空按钮的点击监听器
     * 防抖处理，防止重复点击
     */
    class ClearPwdClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: PwdLoginActivity
    ) : View.OnClickListener {

        /**
         * setText("") fires both pwdEdt watchers. updateLoginButton disables login, and the
         * visibility watcher hides logoImage, the very view that was tapped.
         */
        override fun onClick(v: View) {
            // 禁用清空按钮
            view.disabled()

            // 清空密码输入框内容
            activity._binding.pwdEdt.setText("")

            // 延迟时间后启用清空按钮
            view.postDelayed(ClearEnableRunnable(view), delay)
        }

        class ClearEnableRunnable(private val view: View) : Runnable {
            override fun run() = view.enabled()
        }
    }

    private fun PwdLoginActivity.onPasswordEyeClick() = togglePasswordVisibility()

    private fun PwdLoginActivity.onForgetPasswordClick() = ForgetPasswordActivity.start(this)

    private fun PwdLoginActivity.onRegisterClick() = RegisterActivity.start(this)

    /**
     * Unlike the subtitle tap, this launch has no debounce.
     */
    private fun PwdLoginActivity.onSelectCountryClick() = SelectCountryActivity.launch(this)

    private fun PwdLoginActivity.onPhoneLoginClick() = PhoneLoginActivity.start(this)

    private fun PwdLoginActivity.onCustomerServiceClick() =
        LoginCustomerServiceDialog().show(supportFragmentManager, "LoginCustomerServiceDialog")

    /**
     * The length limit checks the trimmed password, so 13 characters shows the toast and stops.
     * The empty check reads the untrimmed text.
     */
    private fun PwdLoginActivity.onLoginClick(v: View) {
        val password = this._binding.pwdEdt.text.toString().trim()
        if (password.length > 12) {
            toast(getString(R.string.account_number_must_than_12_byte))
            return
        }
        if (this._binding.pwdEdt.text.toString().isEmpty()) {
            return
        }
        doLogin(password)
    }

    /**
     * Shows the progress dialog before the call and reads the account at click time. The login
     * result comes back asynchronously through the IAuthClient callbacks.
     */
    private fun doLogin(password: String) {
        dialogManager.showProgressDialog(getString(R.string.logging_in))
        val account = _binding.tvPhoneNum.text.toString().trim()
        CoreManager.getCore(IAuthCore::class.java).login(
            account,
            password,
            currentCountry.countryCode,
            6
        )

    }

    /**
     * Counts faults per phone inside a 10-minute window that starts at the first fault. The start
     * time is saved only on reset, so later faults do not extend the window. Example with the same
     * phone: faults at 0, 4 and 9 minutes give counts 1, 2 and 3. A fault at 11 minutes, or under
     * another phone, resets the count to 1 and starts a new window. abs() keeps a clock moved
     * backwards inside the window.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    override fun onLoginFail(error: String) {
        super.onLoginFail(error)
        val faultTimes = DemoCache.readPwdFaultTimes()
        val lastFaultPhone = DemoCache.readPwdLoginPhone()
        val lastFaultTime = DemoCache.readPwdFaultTime()
        var newFaultTime = faultTimes
        val nowTime = System.currentTimeMillis()
        if (abs(nowTime - lastFaultTime) <= 10 * 60 * 1000 && lastFaultPhone == _binding.tvPhoneNum.text.toString().trim()) {
            newFaultTime += 1
        } else {
            newFaultTime = 1
            DemoCache.savePwdFaultTime(System.currentTimeMillis())
            DemoCache.savePwdLoginPhone(_binding.tvPhoneNum.text.toString().trim())
        }
        DemoCache.savePwdFaultTimes(newFaultTime)

        // Count 3 gives remain 2, which shows a tip with 2. Count 5 or more gives remain 0 or
        // less, which calls finish().
        val remain = 5 - newFaultTime
        // The screen closes once the count reaches 5 or more; lower counts show the tip
        // instead.
        if (remain > 0) {
            val fullTip = java.lang.String.format(
                getString(R.string.pwd_fault_times),
                abs(remain)
            )
            // The HTML is converted inside lifecycleScope. labelText3 is updated when the callback
            // runs, not at this point.
            HtmlUtils.fromHtml(
                fullTip,
                lifecycleScope,
                0,
            ) {
                showFaultTip(it)
            }
        } else {
            finish()
        }

    }

    private fun PwdLoginActivity.showFaultTip(spanned: Spanned) {
        _binding.labelText3.text = spanned
    }

    /**
     * Redraws the country every time the screen resumes, including right after onActivityResult
     * has set a new country.
     */
    override fun onResume() {
        super.onResume()
        updateCountry(currentCountry.countryIcon, currentCountry.countryCode)
        showKeyboard(false)
    }

    /**
     * Registers this activity as the lifecycle owner for messages under "KEY_LOGIN_FAIL_FORBID".
     */
    private fun observeForbidLogin() {
        val lifecycle = this
        lifecycle.observe<String>("KEY_LOGIN_FAIL_FORBID") { msg ->
            onForbidLogin(lifecycle, msg)
        }
    }

    /**
     * The dialog is dismissed in every case. The forbid dialog appears only when the screen is
     * RESUMED, so a message arriving in the background shows nothing.
     */
    private fun PwdLoginActivity.onForbidLogin(lifecycle: PwdLoginActivity, msg: String) {
        dismissDialog()
        if (lifecycle.lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }
        ForbidUserLoginDialog.show(lifecycle, msg)
    }

    /**
     * A countryCode of "44" shows "+44". The icon URL may be null and is passed to loadUrlByType
     * as it is.
     */
    private fun updateCountry(logoImage: String?, countryCode: String) {
        _binding.apply {
            subtitleText.text = "+$countryCode"
            imageLeft.loadUrlByType(logoImage, ImageSizeType.COUNTRY)

        }
    }

    /**
     * Visibility is read from the TYPE_TEXT_VARIATION_VISIBLE_PASSWORD bits of inputType, so each
     * tap flips the field between the two types. The cursor is read before inputType is replaced
     * and put back afterwards. restartInput lets the keyboard pick up the new input type.
     */
    private fun togglePasswordVisibility() {
        // 保存当前光标位置
        val cursorPosition = _binding.pwdEdt.selectionEnd
        // 切换密码可见性
        val isPasswordVisible =
            (_binding.pwdEdt.inputType and InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // 根据当前状态切换为显示或隐藏密码
        if (isPasswordVisible) {
            // 设置为隐藏密码
            this._binding.imageRight.setImageResource(R.mipmap.ic_pwd_eye_off)

            _binding.pwdEdt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            // 设置为显示密码
            this._binding.imageRight.setImageResource(R.mipmap.ic_pwd_eye_on)

            _binding.pwdEdt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }

        // 重置输入法状态
        val imm =
            _binding.pwdEdt.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.restartInput(_binding.pwdEdt)

        // 如果输入框有焦点，显示键盘
        if (_binding.pwdEdt.hasFocus()) {
            imm.showSoftInput(_binding.pwdEdt, InputMethodManager.SHOW_IMPLICIT)
        }

        // 恢复光标位置
        _binding.pwdEdt.setSelection(cursorPosition)
    }

}
