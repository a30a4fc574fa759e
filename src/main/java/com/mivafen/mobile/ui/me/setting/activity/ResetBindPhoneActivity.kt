/*
 * Lets the user pick a country and verify a phone number by SMS, then hands the verified
 * credential to the presenter. A picked country comes back through onActivityResult, is kept in
 * country and saved to DemoCache, and showCountry displays it. Tapping hintText requests a code
 * through a lazily created FirebaseAuthVerifyCodeWrapper using country.countryCode, and
 * confirmButton asks that wrapper to verify. On success VerifyCallback forwards the credential to
 * bindPhoneWithCredential, which calls MinePresenter.resetPassword, and navigateToResetPwd moves
 * on to ResetPwdActivity.
 */
package com.mivafen.mobile.ui.me.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import app.binding.ActivityBinderPhoneNumberBinding
import app.image.loadUrlByType
import app.invitation.MineView
import com.mivafen.mobile.ui.wrapper.FirebaseAuthVerifyCodeWrapper
import mvp.BindPresenter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.login.activity.SelectCountryActivity
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.google.firebase.auth.PhoneAuthCredential
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.FirebaseAuthManager
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.provides.ProvideObject

/**
 * Description:修改绑定手机号界面
 */
@BindPresenter(value = MinePresenter::class)
class ResetBindPhoneActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {
    /**
     * The delegate keeps only a weak reference, so the wrapper may be collected;
     * getOrCreateWrapper rebuilds it when that happens.
     */
    private val verifierDelegate = WeakReferenceDelegate<FirebaseAuthVerifyCodeWrapper>()
    private var _wrapper by verifierDelegate
    lateinit var _binding: ActivityBinderPhoneNumberBinding
    /**
     * Starts from ProvideObject's country and is replaced whenever a country is picked on the
     * selection screen.
     */
    private var country: CountryInfo = ProvideObject.providersCountryInfo()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10001 && resultCode == RESULT_OK && data != null) {
            val countryInfo = data.getParcelableExtra<CountryInfo>("selectedCountry")
            if (countryInfo != null) {
                // showCountry here still reads the previous country; the new one reaches the
                // screen through the showCountry call in onResume, which Android runs after
                // onActivityResult returns.
                showCountry()
                country = countryInfo
                DemoCache.saveSelectCountryInfo(countryInfo)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityBinderPhoneNumberBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        back(_binding.toolbar)
        // One watcher is shared by both fields, so the button state is recomputed after any edit
        // to either of them.
        val confirmWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                updateConfirmEnabled()
            }
        }
        _binding.codeEdt.addTextChangedListener(confirmWatcher)
        _binding.codeEditText.addTextChangedListener(confirmWatcher)
        _binding.clearPhoneIcon.setOnClickListener {
            //选择地区
            SelectCountryActivity.launch(this)
        }
        // Unlike clearPhoneIcon, tvNotice is throttled and stays disabled for 500 ms after each
        // tap.
        _binding.tvNotice.setOnClickListener(ThrottledClickListener(_binding.tvNotice, 500, this))
        _binding.confirmButton.setOnClickListener {
            submitCode()
        }
        _binding.hintText.setOnClickListener {
            sendVerifyCode()
        }
    }

    /**
     * Disables the view, opens country selection, then re-enables the view after delay
     * milliseconds via postDelayed, so taps inside that window are ignored.
     */
    private class ThrottledClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: ResetBindPhoneActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // 暂时禁用，防止重复点击
            view.disabled()
            //选择地区
            SelectCountryActivity.launch(activity)

            view.postDelayed({
                // 恢复可点击
                view.enabled()
            }, delay)
        }

    }

    /**
     * Enabled only while both fields hold at least one character; clearing either field disables
     * the button again.
     */
    private fun updateConfirmEnabled() {
        _binding.confirmButton.isEnabled =
            !_binding.codeEditText.text.isNullOrEmpty() && !_binding.codeEdt.text.isNullOrEmpty()
    }

    /**
     * Built with the activity lifecycle, hintText and dialogManager; the return type is nullable
     * because the value is weakly held, so callers use ?.
     */
    private fun getOrCreateWrapper(): FirebaseAuthVerifyCodeWrapper? {
        if (_wrapper == null) {
            _wrapper = VerifyCallback(
                lifecycle,
                _binding.hintText,
                dialogManager
            )
        }
        return _wrapper
    }

    /**
     * Requires both fields to be non-empty, then passes the codeEdt text to verifySmsCode;
     * otherwise only a toast is shown and nothing is verified.
     */
    private fun submitCode() {
        val codes = _binding.codeEditText.text
        val phoneNum = _binding.codeEdt.text
        if (!codes.isNullOrEmpty() && !phoneNum.isNullOrEmpty()) {
            getOrCreateWrapper()?.verifySmsCode(phoneNum.toString())
        } else {
            toast(getString(R.string.message_not_empty))
        }
    }

    /**
     * Reads the number from codeEditText and sends it with the selected country's code; an empty
     * field only shows a toast.
     */
    private fun sendVerifyCode() {
        val phoneNum = _binding.codeEditText.text
        if (!phoneNum.isNullOrEmpty()) {
            getOrCreateWrapper()?.requestSmsCode(this, country.countryCode, phoneNum.toString())
        } else {
            toast(R.string.phone_is_not_empty)
        }
    }

    /**
     * 使用凭证绑定手机号
     */
    private fun bindPhoneWithCredential(credential: PhoneAuthCredential, authUid: String, token: String) {
        // Phone number and area code come from FirebaseAuthManager rather than from the input
        // fields, while the SMS code comes from the credential.
        mvpPresenter.resetPassword(
            FirebaseAuthManager.getPhoneNumber(),
            credential.smsCode,
            FirebaseAuthManager.getAreaCode(),
            authUid,
            token
        )
    }

    /**
     * Renders, for example, countryCode 86 as "+86" in tvNotice and loads the country icon into
     * clearPhoneIcon.
     */
    private fun showCountry() {
        // 展示
        _binding.tvNotice.text = "+${country.countryCode}"
        _binding.clearPhoneIcon.loadUrlByType(country.countryIcon, ImageSizeType.COUNTRY)
    }

    override fun onResume() {
        super.onResume()
        showCountry()
    }

    /**
     * Finishing removes this screen, so going back from ResetPwdActivity does not return here.
     */
    override fun navigateToResetPwd() {
        ResetPwdActivity.start(this)
        finish()
    }

    /**
     * Declared inner so the callback can reach the activity's bindPhoneWithCredential.
     */
    private inner class VerifyCallback(
        lifecycle: Lifecycle,
        hintText: AppCompatTextView,
        dialogManager: DialogManager?
    ) : FirebaseAuthVerifyCodeWrapper(lifecycle, hintText, dialogManager) {

        override fun onPhoneLoginSuccess(
            credential: PhoneAuthCredential,
            authUid: String,
            token: String
        ) {
            bindPhoneWithCredential(credential, authUid, token)
        }
    }

    companion object {
        /**
         * Takes no extras; the starting country comes from ProvideObject when the activity is
         * constructed.
         */
        fun start(context: Context) {
            val intent = Intent(context, ResetBindPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }
}
