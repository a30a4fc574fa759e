/*
 * Hosts the account settings screen and routes each row's click to another activity, a presenter
 * call or a core-service call. Password and phone state come back from MinePresenter through the
 * MineView callbacks, and the Google binding state comes from a checkBind request. Bind and unbind
 * results arrive later through CoreEvent handlers. The fields pwdStatus, googleBound and
 * otherBound hold these results between callbacks and clicks, so what a click does depends on
 * which responses have already arrived. Logout clears the session and the socket factory, then
 * closes the screen.
 */
package com.mivafen.mobile.ui.me.setting.activity

import androidx.activity.result.contract.ActivityResultContracts
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.mivafen.mobile.ui.me.user.activity.UserAutoMatchActivity
import com.mivafen.mobile.utils.NavigationHelper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.qualerix.library_utils.log.LogUtil
import app.binding.SettingsActivityBinding as ActivitySettingsBinding
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.setting.BindStatusInfo
import com.pelridor.xchat_core.setting.IBindAccount
import com.pelridor.xchat_core.setting.ILanguageClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.VersionsCore
import com.pelridor.xchat_core.user.VersionsCoreClient
import com.pelridor.xchat_core.user.bean.CheckUpdataBean
import com.pelridor.xchat_core.utils.AppCacheUtils
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.StringUtils
import login.GoogleSignInListener
import login.GoogleSignInManager
import app.invitation.MineView
import mvp.BindPresenter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@BindPresenter(MinePresenter::class)
class SettingActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {
  private val _binding: ActivitySettingsBinding by ActivityDataBinding(this, R.layout.activity_settings)

  /**
   * Last status from callbackCheckPwd; 0 until the first reply, and onPwdActionClick branches on
   * it.
   */
  private var pwdStatus = 0
  /**
   * Decides what onBindPhoneChecked does: true opens ResetBindPhoneActivity, false requests bind
   * info.
   */
  private var bindPhoneFlow = false
  /**
   * Set once logout starts, so onDestroy leaves the Google sign-in listener registered.
   */
  private var loggingOut = false
  /**
   * Whether a Google account is linked; set by loadBindStatus and bindModify, and read by
   * onUnbindClick.
   */
  private var googleBound = false
  /**
   * Whether phone, Apple or Facebook is also linked; loadBindStatus only sets it when Google is
   * bound.
   */
  private var otherBound = false

  /**
   * Must be registered during construction, before the activity is started, as the Activity Result
   * API requires.
   */
  private val changePwdLauncher =
          registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onChangePwdResult(it)
          }


  override fun blackStatusBar(): Boolean {
    return true
  }

  /**
   * With no Google link, this starts a fresh sign-in, whose result reaches the listener set in
   * bindGoogleAccount. With a link, the user can only unbind after confirming, and only when
   * another login method is also bound. Otherwise the click does nothing.
   */
  private fun onUnbindClick() {
    if (!googleBound) {
      dialogManager.showProgressDialog()
      GoogleSignInManager.getInstance().revokeAndSignIn(this)
      return
    }
    if (otherBound) {
      val hintText = getString(R.string.unbind_inform)
      dialogManager.showOkCancelDialog(hintText, true) {
        unbindGoogle()
      }
    }
  }

  /**
   * The progress dialog stays up until bindModify or onRequestFailed dismisses it. This call
   * passes "0" where the bind in onSignInSuccess passes "1".
   */
  private fun unbindGoogle() {
    this.dialogManager.showProgressDialog()
    val googleName = ""
    CoreManager.getCore(IAuthCore::class.java).thirdBind("", "", "1", CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid?.toString() ?: "null", "0", googleName)
  }

  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    _binding.apply {
      back(toolbar)
      // The result arrives asynchronously in onVersionUpdateDialog, which overwrites the local
      // version text set just below.
      CoreManager.getCore(VersionsCore::class.java).checkVersion()
      tvItem4.setText("V" + BasicConfig.getLocalVersionName(this@SettingActivity))
      tvItem3.setOnClickListener { openSecurityCode() }
      tvItem1.setOnClickListener { openLanguageSettings() }
      tvLabel2.setOnClickListener { onBindPhoneClick() }
      tvLabel4.setOnClickListener { onClearCacheClick() }
      llFirstSection.setOnClickListener { openAbout() }
      tvToolbarTitle.clickSkip { openChangePwd() }
      tvLabel3.clickSkip {
        openBlackList()
      }
      tvAgreement.setOnClickListener { openAppSettings() }
      tvValue1.setOnClickListener {
        onPwdActionClick()
      }
      llLogout.setOnClickListener {
        onLogoutClick()
      }
      messageMatch.clickSkip {
        openUserAutoMatch()
      }
      bindingNotify.clickSkip {
        openFloatWindowPermission()
      }

      llSecondSection.setOnClickListener {
        onUnbindClick()
      }
    }
    // These three start independent requests. bindGoogleAccount must register its listener before
    // any sign-in result can come back.
    checkPwd()
    loadBindStatus()
    bindGoogleAccount()
    val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
    // The auto-match row is shown only when all three fields hold exactly these values. The notify
    // row below needs only gender 2.
    if (userInfo != null && userInfo.gender == 2 && userInfo.userAvatarState == 1 && userInfo.withdrawStatus == 2) {
      _binding.messageMatch.visible()
    }
    if (userInfo != null && userInfo.gender == 2) {
      _binding.bindingNotify.visible()
    }
  }

  private fun openLanguageSettings() {
    LanguageActivity.start(this)
  }

  private fun onBindPhoneClick() {
    setBindPhoneFlow(true)
  }

  private fun onClearCacheClick() {
    // The cache is cleared on an io thread. The toast right after it does not wait for the clear
    // to finish.
    val single = Single.just(applicationContext)
            .subscribeOn(Schedulers.io())
    addDisposable(
            single.subscribe({ AppCacheUtils.clearAppCache(it) })
    )
    toast(getString(R.string.setting_clears_success))

  }

  private fun openAbout() {
    AboutActivity.start(this)
  }

  private fun openChangePwd() {
    val intent = Intent(this, ChangePwdActivity::class.java)
    changePwdLauncher.launch(intent)
  }

  private fun openBlackList() {
    val intent = Intent(this, BlackListActivity::class.java)
    startActivity(intent)
  }

  private fun openUpdateUrl(bean: CheckUpdataBean, dialog: DialogInterface, which: Int) {
    // An empty download URL falls back to a fixed page, so ACTION_VIEW always gets a URI.
    var url = bean.downloadUrl
    if (TextUtils.isEmpty(url)) {
      url = "https://www.baidu.com/"
    }
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    val data = Uri.parse(url)
    intent.data = data
    startActivity(intent)
  }

  private fun onUpdateCancel(dialog: DialogInterface, which: Int) {

  }

  private fun loadBindStatus() {
    val params = CommonParamUtil.getDefaultParam()
    val uid = CoreManager.getCore(IUserCore::class.java).currentUserInfo
    params["uid"] = uid?.uid?.toString() ?: "null"
    params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
    // If the request fails, googleBound and otherBound keep their previous values, which are false
    // on first load.
    OkHttpManager.getInstance().getRequest(UriProvider.checkBind(), params, object : RequestCallback<BindStatusInfo> {
      override fun onSuccess(message: String?, info: BindStatusInfo?) {
        // The !! throws if a success arrives with no body.
        googleBound = info!!.isBindGoogle
        // A bound account with a name shows the name label, and one without a name shows the arrow
        // instead.
        if (googleBound) {
          if (info.googleName != null) {
            _binding.tvLabel5.text = info.googleName
            _binding.tvLabel5.visibility = View.VISIBLE
          } else {
            _binding.ivArrow.visibility = View.VISIBLE
          }
          otherBound = info.isBindPhone || info.isBindApple || info.isBindFaceBook
        }
      }

      override fun onFailure(code: Int, msg: String?) {
      }

    })
  }

  /**
   * The flag must be stored before checkBindPhone, because onBindPhoneChecked reads it when the
   * presenter answers.
   */
  private fun setBindPhoneFlow(value: Boolean) {
    this.bindPhoneFlow = value
    this.mvpPresenter.checkBindPhone()
  }

  override fun onBindPhoneChecked() {
    if (bindPhoneFlow) {
      ResetBindPhoneActivity.start(this)
    } else {
      this.mvpPresenter.requestBindInfo()
    }
  }

  override fun onRequestFailed(msg: String?) {
    this.dismissDialog()
    this.toast(msg)
  }

  override fun onPhoneNotBound(msg: String?) {
    ResetBindPhoneActivity.start(this)
  }

  override fun onResetPwd(resetPwdRequired: Boolean) {
    ResetPwdActivity.start(this, resetPwdRequired)
  }

  private fun onChangePwdResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      // A changed password ends the session: the extra must be true and the result RESULT_OK.
      if (result.data?.getBooleanExtra("CHANGE_PWD_SUCCESS", false) == true) {
        logout2()

      }
    }
  }

  private fun checkPwd() {
    this.mvpPresenter.checkPwdV2()
  }

  private fun onLogoutClick() {
    logout2()

  }

  /**
   * Reports the outcome of thirdBind. Type "1" marks the account as bound and reveals the name set
   * in onSignInSuccess, which also sets otherBound to true. Any other type clears both flags,
   * hides the label and arrow, and shows the message.
   */
  @CoreEvent(coreClientClass = IBindAccount::class)
  fun bindModify(operateType: String, msg: String) {
    this.dismissDialog()
    if (operateType == "1") {
      googleBound = true
      _binding.tvLabel5.visibility = View.VISIBLE
      _binding.ivArrow.visibility = View.GONE
      otherBound = true
      return
    }
    googleBound = false
    _binding.tvLabel5.visibility = View.INVISIBLE
    _binding.ivArrow.visibility = View.INVISIBLE
    otherBound = false
    toast(msg)
  }

  /**
   * Only status 3 shows "reset". Every other value shows the binding text, while onPwdActionClick
   * still handles 0, 1 and 2 differently.
   */
  override fun callbackCheckPwd(status: Int) {
    pwdStatus = status
    if (status == 3) {
      _binding.tvItem2.text = getString(R.string.reset)
    } else {
      _binding.tvItem2.text = getString(R.string.to_binding)
    }
  }

  private fun onPwdActionClick() {
    // Status 0 means no answer yet, so the check is retried. Status 1 sends the user to bind a
    // phone first. Status 2 opens the set-password screen for a result. Status 3 opens the reset
    // screen. Other values do nothing.
    when (pwdStatus) {
      0 -> {
        this.dialogManager.showProgressDialog()
        this.checkPwd()
      }
      1 -> {
        this.toast(getString(R.string.exchange_gold_bind_phone))
        ResetBindPhoneActivity.start(this)
      }
      2 -> {
        val intent = Intent(this, ResetPwdActivity::class.java).putExtra(
                "IS_SET_PASSWORD",
                true)
        // Request code 1 is matched in onActivityResult below.
        startActivityForResult(intent, 1)
      }
      3 -> {
        ResetPwdActivity.start(this, false)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Request code 1 returns early. A result code of 1 from the set-password screen switches the
    // row to reset (status 3) without asking the server again. All other request codes go to
    // GoogleSignInManager, which completes the sign-in started in onUnbindClick.
    when (requestCode) {
      1 -> {
        if (resultCode == 1) {
          pwdStatus = 3
          _binding.tvItem2.text = getString(R.string.reset)

        }
        return
      }
    }
    GoogleSignInManager.getInstance().onActivityResult(requestCode, resultCode, data)
  }

  private fun openUserAutoMatch() {
    UserAutoMatchActivity.start(this)
  }

  private fun openAppSettings() {
    NavigationHelper.openUserAgreement(this)
  }

  private fun openSecurityCode() {
    startActivity(Intent(this, SecurityCodeActivity::class.java))
  }

  private fun openFloatWindowPermission() {
    startActivity(Intent(this, FloatWindowPermissionActivity::class.java))}

  /**
   * When the account has an access token, accLogout must finish first. finishLogout runs in
   * onFinish whether the call succeeded or failed. With no token, the local logout happens at
   * once.
   */
  private fun logout2() {
    loggingOut = true
    dialogManager.showProgressDialogWithText(getString(R.string.setting_logout))
    val account =
            CoreManager.getCore(IAuthCore::class.java)
                    .currentAccount
    if (StringUtils.isNotEmpty(account.access_token)) {
      CoreManager.getCore(IAuthCore::class.java)
              .accLogout(
                      account.access_token,
                      object : RequestCallback<Any?> {
                        override fun onSuccess(message: String, o: Any?) {}
                        override fun onFailure(i: Int, msg: String) {}
                        override fun onFinish() = finishLogout()
                      })
    } else {
      finishLogout()
    }
  }

  private fun finishLogout() {
    // The core session is cleared before the reused sockets are destroyed and the screen closes.
    CoreManager.getCore(IAuthCore::class.java).logout()
    ReUsedSocketFactory.destroy()
    dismissDialog()
    finish()
  }

  private fun bindGoogleAccount() {
    GoogleSignInManager.getInstance()
            .setListener(
                    object : GoogleSignInListener {
                      override fun onSignInSuccess(task: Task<GoogleSignInAccount>?) {
                        // The label is filled but kept hidden. bindModify makes it visible only
                        // when the server confirms the bind.
                        if (task != null && task.result != null) {
                          val result = task.result
                          _binding.tvLabel5.visibility = View.INVISIBLE
                          _binding.tvLabel5.text = result.displayName
                          CoreManager.getCore(IAuthCore::class.java)
                                  .thirdBind(
                                          result.idToken,
                                          result.id,
                                          "1",
                                          CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid?.toString()
                                                  ?: "null",
                                          "1",
                                          result.displayName)
                        }
                      }

                      // Dismissing the dialog here ends the progress shown by onUnbindClick when
                      // sign-in fails. The bind state stays as it was.
                      override fun onError(e: Exception?) {
                        LogUtil.i("third_bind", "google bind error, error msg : " + (if (e == null) " e == null" else e.message))
                        e?.printStackTrace()
                        dismissDialog()
                      }
                    })
  }

  /**
   * This screen closes on a language change so that it is rebuilt with the new strings when
   * reopened.
   */
  @CoreEvent(coreClientClass = ILanguageClient::class)
  fun languageModify() {
    finish()
  }

  @CoreEvent(coreClientClass = VersionsCoreClient::class)
  fun onVersionUpdateDialog(bean: CheckUpdataBean?) {
    if (bean == null) {
      return
    }
    _binding.tvItem4.text = bean.version
    val status = bean.status
    // Status 1 means no update, and any other status shows the update dialog. The version label is
    // updated in both cases.
    if (status == 1) {
      toast(getString(R.string.setting_is_latest_version))
    } else {
      val mAlertDialog =
              AlertDialog.Builder(this, 5).setTitle(getString(R.string.app_update_remind))
      val msg =
              if (TextUtils.isEmpty(bean.updateVersionDesc)) {
                bean.versionDesc
              } else {
                bean.updateVersionDesc
              }
      val dialog: Dialog =
              mAlertDialog
                      .setMessage(msg)
                      .setPositiveButton(getString(R.string.app_update_btn)) { dialog, which ->
                        openUpdateUrl(bean, dialog, which)
                      }
                      .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                        onUpdateCancel(dialog, which)
                      }
                      .create()
      // Tapping outside cannot close the dialog, but the back key still cancels it.
      dialog.setCanceledOnTouchOutside(false)
      dialog.setCancelable(true)
      dialog.show()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // A logout finishes this activity while sign-in state is being torn down, so the listener is
    // only cleared on an ordinary exit.
    if (!loggingOut) {
      GoogleSignInManager.getInstance().clearListener()
    }
  }

}
