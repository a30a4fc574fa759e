/*
 * Shows the entry login screen with a background video and an animated scrolling background, and
 * runs Facebook or Google sign-in. onCreate inflates the binding, wires the buttons and agreement
 * links, and registers callbacks on the two singleton sign-in managers. It also requests runtime
 * permissions by API level, loads the country list and starts observing login bans.
 * onActivityResult forwards results to both managers, whose callbacks turn a successful sign-in
 * into performThirdLogin, a progress dialog plus an auth-core thirdLogin request. onDestroy
 * unregisters those callbacks and releases the media views.
 */
package com.mivafen.mobile.ui.login.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import app.binding.ActivityLoginMainBinding
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.login.ILoginMvpView
import com.mivafen.mobile.presenter.login.LoginPresenter
import com.mivafen.mobile.ui.home.TuringProxy
import com.mivafen.mobile.ui.home.dialog.ForbidUserLoginDialog
import com.mivafen.mobile.ui.login.dialog.LoginCustomerServiceDialog
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.permission.PermissionActivity
import com.pelridor.erban.libcommon.utils.StatusBarUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.event.IEventCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_framework.coremanager.CoreManager
import login.FacebookLoginCallback
import login.FacebookLoginManager
import login.GoogleSignInListener
import login.GoogleSignInManager
import mvp.BindPresenter

/**
 * 登录页面
 *
 */
@BindPresenter(LoginPresenter::class)
class LoginActivity : BaseCertMvpActivity<ILoginMvpView, LoginPresenter>(), ILoginMvpView {

    /**
     * Set once in onCreate after setContentView. Every use goes through ?., so a lifecycle
     * callback does nothing to the views while this is null.
     */
    private var binding: ActivityLoginMainBinding? = null

    override fun setStatusBar() {
        StatusBarUtils.setTranslucentStatusBar(this)
    }

    protected override fun getLoginPageType(): Int = 2

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both managers get every result; their callbacks from setupThirdPartyLogin are how
        // sign-in outcomes reach this activity.
        FacebookLoginManager.getInstance().onActivityResult(requestCode, resultCode, data)
        GoogleSignInManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityLoginMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Stored before the setup helpers below run, because they read binding and would silently
        // do nothing if it were still null.
        binding = viewBinding
        FirebaseStatisticManager.logEvent("access_login_page")
        bindClickListeners()
        setupAgreementText()
        // Callbacks are registered here in onCreate, before any button can start a sign-in.
        setupThirdPartyLogin()
        // Permissions depend on the API level. On API 31–32 it asks for six base permissions plus
        // two storage ones, 8 in total. On API 33 and above it asks for the six plus notifications
        // and media audio, also 8. Below 31 it uses FirstChargeDialog.getPermissions(). Both
        // granted callbacks are empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            var permissions = arrayOf(
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = permissions + Manifest.permission.POST_NOTIFICATIONS
                permissions = permissions + Manifest.permission.READ_MEDIA_AUDIO
            } else {
                permissions = permissions + Manifest.permission.WRITE_EXTERNAL_STORAGE
                permissions = permissions + Manifest.permission.READ_EXTERNAL_STORAGE
            }
            checkPermission(PermissionActivity.PermissionCallback { onPermissionsGranted() }, R.string.ask_again, *permissions)
        } else {
            checkPermission(PermissionActivity.PermissionCallback { onLegacyPermissionsGranted() }, R.string.ask_again, *FirstChargeDialog.getPermissions())
        }
        // Sets the extra on this activity's own launch intent, so later reads of intent see it as
        // true.
        intent.putExtra("branch_force_new_session", true)
        mvpPresenter.getCountryList()
        TuringProxy.instance.init(this)
        observeForbidLogin()
        scheduleLoginPwdCheck()
    }

    private fun scheduleLoginPwdCheck() {
        // post defers the check until the root view's message queue runs, after onCreate returns.
        // The flag is cleared before PwdLoginActivity starts, so each time the flag is set the
        // password screen opens only once.
        binding?.root?.post {
            if (CoreManager.getCore(IEventCore::class.java).needOpenLoginPwd) {
                CoreManager.getCore(IEventCore::class.java).needOpenLoginPwd = false
                PwdLoginActivity.start(this)
            }
        }
    }

    @Override
    override fun onDestroy() {
        // Clears the callbacks held by the singleton managers so they stop calling into this
        // destroyed activity, then releases the video and the scrolling background before super.
        FacebookLoginManager.getInstance().unregisterCallback()
        GoogleSignInManager.getInstance().clearListener()
        binding?.videoView?.release()
        binding?.loginScrollBg?.release()
        super.onDestroy()
    }

    @Override
    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing, so the login
            // screen is still there on return; other keys use the default handling.
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        val videoView = binding?.videoView
        // Starts playback only when it is not already playing; this pairs with the pause in
        // onStop, so playback continues while the activity is only partly covered.
        if (videoView != null && !videoView.isPlaying) {
            videoView.start()
        }
        binding?.loginScrollBg?.resumeAnimations()
    }

    override fun onStop() {
        super.onStop()
        val videoView = binding?.videoView
        if (videoView != null && videoView.isPlaying) {
            videoView.pause()
        }
        binding?.loginScrollBg?.pauseAnimations()
    }

    private fun setupThirdPartyLogin() {
        FacebookLoginManager.getInstance().logInWithCallback(object : FacebookLoginCallback {
            override fun onSuccess(loginResult: LoginResult?) {
                dismissDialog()
                // With no access token it returns after dismissing the dialog, showing no message
                // and making no login call. Otherwise it sends the token and user id with login
                // type "2".
                val userId = loginResult?.accessToken ?: return
                performThirdLogin(userId.token, userId.userId, "2")
            }

            override fun onCancel() {
                dismissDialog()
            }

            override fun onError(error: FacebookException?) {
                // Logs the message, or a placeholder when error is null, then shows a
                // Facebook-prefixed failure toast.
                LogUtil.i("third_login", "facebook login error, error msg : ${if (error == null) " e == null" else error.message}")
                error?.printStackTrace()
                dismissDialog()
                toast("facebook  " + getString(R.string.third_login_fail))
            }
        })
        GoogleSignInManager.getInstance().setListener(object : GoogleSignInListener {
            override fun onSignInSuccess(response: Task<GoogleSignInAccount>?) {
                dismissDialog()
                // A null task returns quietly; otherwise Google's id token and account id go out
                // with login type "1".
                val account = response?.result ?: return
                performThirdLogin(account.idToken, account.id, "1")
            }

            override fun onError(error: Exception?) {
                LogUtil.i("third_login", "google login error, error msg : ${if (error == null) " e == null" else error.message}")
                error?.printStackTrace()
                dismissDialog()
                toast("google  " + getString(R.string.third_login_fail))
            }
        })
    }

    private fun bindClickListeners() {
        binding?.apply {
            // Only btnRegister goes through handleLoginOption; the logo opens phone login, and
            // tvForgot and tvNotice open the agreement and policy pages.
            btnRegister.setOnClickListener { handleLoginOption(it) }
            ivLogo.setOnClickListener { PhoneLoginActivity.start(this@LoginActivity) }
            tvForgot.setOnClickListener { CommonWebViewActivity.start(this@LoginActivity, BaseUrl.USER_AGREEMENT) }
            tvNotice.setOnClickListener { CommonWebViewActivity.start(this@LoginActivity, BaseUrl.USER_POLICY) }
            tvTip.clickSkip { LoginCustomerServiceDialog().show(supportFragmentManager, "LoginCustomerServiceDialog") }
        }
    }

    private fun handleLoginOption(view: View) {
        if (isFinishing) return
        // Google sign-in runs only when the clicked view's id is ll_google; any other view starts
        // Facebook login. The isFinishing check skips both while the activity is closing.
        if (view.id == R.id.ll_google) {
            GoogleSignInManager.getInstance().signIn(this)
        } else {
            FacebookLoginManager.getInstance().logIn(this)
        }
    }

    private fun onPermissionsGranted() {
    }

    private fun onLegacyPermissionsGranted() {
    }

    private fun observeForbidLogin() {
        observe("KEY_LOGIN_FAIL_FORBID") { unForbidTime: String ->
            dismissDialog()
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                ForbidUserLoginDialog.show(this, unForbidTime)
            }
        }
    }

    private fun setupAgreementText() {
        val termsOfService = SpannableString(getString(R.string.teams_of_service)).apply {
            // The underline and the click span both cover the whole string, from 0 to length, so
            // the entire phrase is tappable.
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebViewActivity.start(this@LoginActivity, BaseUrl.USER_AGREEMENT)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = -0x1
                    ds.bgColor = 0x00000000
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val privacyPolicy = SpannableString(getString(R.string.privacy_policy)).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebViewActivity.start(this@LoginActivity, BaseUrl.USER_POLICY)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = -0x1
                    ds.bgColor = 0x00000000
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The text is built as start tips, a space, terms, the " and " tips, then privacy.
        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and highlightColor
        // 0 removes the tap highlight.
        binding?.tvOther?.apply {
            highlightColor = 0x00000000
            text = getString(R.string.agreement_start_tips)
            append(" ")
            append(termsOfService)
            append(" " + getString(R.string.agreement_and_tips) + " ")
            append(privacyPolicy)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun performThirdLogin(token: String?, userId: String?, loginType: String) {
        // The progress dialog is shown before the auth request; the callbacks above have already
        // dismissed their own dialog.
        dialogManager.showProgressDialog(getString(R.string.logging_in))
        CoreManager.getCore(IAuthCore::class.java).thirdLogin(token, userId, loginType, 2)
    }

    companion object {
        fun start(context: Context) {
            // Starts the screen with a plain intent that has no extras or flags.
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
