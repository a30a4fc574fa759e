/*
 * Sends an SMS code through FirebaseAuthManager and checks the code the user enters, after the
 * server first approves the phone number. requestSmsCode posts the device and phone data to a
 * limit check, and only when that check succeeds does SmsLimitCheckCallback ask Firebase to send
 * the code. The send result then dismisses the dialog, shows a toast, starts or resets the
 * countdown on phoneView, tells the listener and posts a state to the server. verifySmsCode hands
 * the entered code to Firebase and passes a success to the subclass's onPhoneLoginSuccess. The
 * observer added in init runs release when the Lifecycle is destroyed.
 */
package app.login.sms

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.login.SmsCountDownTimer
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.FirebaseAuthManager
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.SingleToastUtil

/**
 * Subclasses must implement onPhoneLoginSuccess and may override shouldShowVerifyError; each
 * instance is tied to the Lifecycle passed in.
 */
abstract class PhoneVerifyCodeWrapper(
    lifecycle: Lifecycle,
    phoneView: AppCompatTextView?,
    loadingDialog: DialogManager?
) {

    /**
     * This view works as the send button: the countdown writes the remaining seconds into it, a
     * timeout restores the send text, and release sets it to null.
     */
    var phoneView: AppCompatTextView? = phoneView
        private set

    /**
     * Safe calls let callbacks that arrive after release skip the dialog once this is null.
     */
    var loadingDialog: DialogManager? = loadingDialog
        private set

    private var countDownTimer: SmsCountDownTimer? = null// 用于验证码的倒计时

    // 手机验证回调
    private var verifyPhoneListener: FirebaseAuthManager.OnVerifyPhoneResultListener? = null
    // 短信验证码发送状态回调
    private var codeStateCallback: FirebaseAuthManager.OnGetVerificationCodeStateCallBack? = null
    // 验证码发送状态监听
    var listener: CodeStateListener? = null
        /**
         * The JVM setter is renamed so it does not clash with the explicit setListener below,
         * which has the same signature.
         */
        @JvmName("assignListener") set

    fun setListener(listener: CodeStateListener?) {
        this.listener = listener
    }


    /**
     * Starts empty, and requestSmsCode replaces it. uploadSmsState writes smsState into this same
     * map, so each upload carries the phone and device of the latest request.
     */
    private var smsParams: MutableMap<String, String> = mutableMapOf()
    /**
     * Resolved once when the wrapper is built, then reused to restore the button after a timeout
     * or when the countdown ends.
     */
    private val sendCodeText: String = BasicConfig.INSTANCE.getStringFromId(R.string.get_sms)

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onDestroy(owner: LifecycleOwner) {
                release()
            }
        })
    }

    /**
     * Created on first use and cached; release clears it, so a call after release builds a new
     * listener.
     */
    private fun getVerifyPhoneListener(): FirebaseAuthManager.OnVerifyPhoneResultListener {
        if (verifyPhoneListener == null) {
            verifyPhoneListener = object : FirebaseAuthManager.OnVerifyPhoneResultListener {

                override fun doVerifyPhoneValidFail(errorMsg: String?, errorCode: Int) {
                    loadingDialog?.dismissDialog()
                    // The dialog is dismissed and the failure logged either way; only the toast
                    // depends on the subclass.
                    if (shouldShowVerifyError(errorMsg, errorCode)) {
                        SingleToastUtil.showToast(getString(R.string.http_sms_verify_code_error))
                    }
                    LogUtil.i("FirebaseAuthVerifyCodeWrapper", "doLoginError -- errorMsg : $errorMsg ; errorCode : $errorCode")
                }

                override fun doVerifyPhoneValidSuccess(
                    credential: PhoneAuthCredential,
                    firebaseUser: FirebaseUser,
                    token: String
                ) {
                    LogUtil.d("FirebaseAuthVerifyCodeWrapper",
                        "onPhoneLoginResultListener -- doLoginSuccess ; firebaseUser : " + firebaseUser.uid
                    )
                    // Only the uid is taken from the FirebaseUser.
                    onPhoneLoginSuccess(credential, firebaseUser.uid, token)

                }
            }
        }
        return verifyPhoneListener!!
    }

    /**
     * Cached like the verify listener; every SmsLimitCheckCallback of this wrapper reaches the
     * same instance.
     */
    private fun getCodeStateCallback(): FirebaseAuthManager.OnGetVerificationCodeStateCallBack {
        if (codeStateCallback == null) {
            codeStateCallback = object : FirebaseAuthManager.OnGetVerificationCodeStateCallBack {

                override fun onVerificationFailed(e: FirebaseException) {
                    // Too many requests reports onTooManyRequests instead of onVerifyFailed.
                    // Both branches upload the failed state.
                    if (e is FirebaseTooManyRequestsException) {
                        // A fixed string resource is shown here instead of the exception message.
                        SingleToastUtil.showToast(R.string.sms_req_too_many_fast_time)
                        listener?.onTooManyRequests()

                        loadingDialog?.dismissDialog()
                    } else {
                        // The message is toasted only when it is non-null.
                        e.message?.let {
                            SingleToastUtil.showToast(it)
                        }

                        LogUtil.i("FirebaseAuthVerifyCodeWrapper", " " + e.message)
                        e.printStackTrace()
                        loadingDialog?.dismissDialog()

                        listener?.onVerifyFailed()
                    }

                    // 验证失败
                    uploadSmsState("1")
                }

                override fun onCodeSent(verificationId: String, forceResendingToken: PhoneAuthProvider.ForceResendingToken) {
                    LogUtil.d("FirebaseAuthVerifyCodeWrapper", " onCodeSent")
                    loadingDialog?.dismissDialog()
                    SingleToastUtil.showToast(R.string.send_success_msg)
                    // Each sent code creates a new timer of 180000 with 1000 steps, and
                    // CountDownTextUpdater draws it on phoneView.
                    countDownTimer =
                        SmsCountDownTimer(
                            phoneView,
                            180000, 1000,
                            CountDownTextUpdater(this@PhoneVerifyCodeWrapper)
                        )
                    countDownTimer?.start()

                    listener?.onCodeSent()
                    // 验证码发送成功, 等待验证
                    uploadSmsState("2")
                }

                override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                    loadingDialog?.dismissDialog()
                    // The button becomes clickable again so the user can ask for another code.
                    phoneView?.isClickable = true
                    phoneView?.text = sendCodeText
                    listener?.onCodeTimedOut()

                    // 收验证码超时
                    uploadSmsState("3")
                }
            }
        }
        return codeStateCallback!!
    }

    /**
     * The dialog is dismissed before it is released, and all references are dropped, so later
     * callbacks find nulls. FirebaseAuthManager.doClear clears its shared state as well.
     */
    private fun release() {
        LogUtil.d("FirebaseAuthVerifyCodeWrapper", "release")
        loadingDialog?.dismissDialog()
        loadingDialog?.release()
        loadingDialog = null
        phoneView = null
        verifyPhoneListener = null
        codeStateCallback = null
        // 取消倒计时
        countDownTimer?.cancel()
        FirebaseAuthManager.doClear()
        countDownTimer = null
    }

    /**
     * The upload reuses smsParams, and SmsStateUploadCallback ignores both success and failure.
     */
    private fun uploadSmsState(smsState: String) {
        smsParams["smsState"] = smsState
        OkHttpManager.getInstance()
            .doPostRequest(UriProvider.smsStateUpload(), smsParams, SmsStateUploadCallback())
    }

    /*
     * 取消倒计时
     */
    fun cancelTimer() {
        // 取消倒计时
        countDownTimer?.cancel()
        // onFinish is called right after cancel so the timer's finishing step still runs. The
        // reference is then dropped, so a second call does nothing.
        countDownTimer?.onFinish()
        countDownTimer = null
    }

    /*
     * 开始请求短信验证码
     */
    fun requestSmsCode(activity: AppCompatActivity, areaCode: String, phoneNumber: String) {
        LogUtil.d("FirebaseAuthVerifyCodeWrapper", "doRequestSmsCode -- phoneNumber is $phoneNumber")
        LogUtil.d("FirebaseAuthVerifyCodeWrapper", "doRequestSmsCode -- areaCode is $areaCode")
        // A leading plus is removed only for the server data, for example "+44" and "7700" become
        // phone "44-7700".
        val realAreaCode = if (areaCode.startsWith("+")) areaCode.substring(1) else areaCode
        // A new map replaces the old one, so a smsState left from an earlier request is dropped.
        smsParams = mutableMapOf(
            "deviceId" to DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.appContext),
            "phone" to "$realAreaCode-$phoneNumber",
            "smsChannel" to "google_play"
        )
        // 验证码发送前，给服务器验证一下，可以用调用短信接口
        OkHttpManager.getInstance().doPostRequest(
            UriProvider.checkLSmsLimit(),
            smsParams,
            SmsLimitCheckCallback(areaCode, phoneNumber, activity, this)
        )
    }

    /*
     * 开始校验短信验证码
     */
    fun verifySmsCode(verifyCode: String?) {
        // A null or empty code shows a toast and skips both the dialog and the Firebase call.
        if (!verifyCode.isNullOrEmpty()) {
            loadingDialog?.showProgressDialog()
            FirebaseAuthManager.doVerifyPhoneCodeValid(verifyCode, getVerifyPhoneListener())
        } else SingleToastUtil.showToast(R.string.register_code_empty)
    }

    /*
     * 验证码验证失败回调, 返回false 时不显示错误提示
     */
    open fun shouldShowVerifyError(errorMsg: String?, errorCode: Int) = true

    /*
     * 验证码验证成功回调
     */
    abstract fun onPhoneLoginSuccess(credential: PhoneAuthCredential, uid: String, token: String)

    /**
     * Uploads are fire-and-forget, so neither result changes any state.
     */
    class SmsStateUploadCallback : RequestCallback<Any> {

        override fun onSuccess(msg: String?, response: Any?) {
        }

        override fun onFailure(code: Int, msg: String?) {
        }
    }

    /**
     * Nested rather than inner, so it holds the wrapper explicitly to read its private send text.
     */
    class CountDownTextUpdater(
        private val wrapper: PhoneVerifyCodeWrapper
    ) : SmsCountDownTimer.CountDownCallback {

        override fun onCountDownFinished(view: TextView?) {
            view?.isClickable = true
            view?.text = sendCodeText
        }

        override fun onCountDownTick(view: TextView?, millisUntilFinished: Long) {
            view?.isClickable = false
            // Integer division drops the fraction, so 179500 ms left shows "179s".
            view?.text = (millisUntilFinished / 1000).toString() + "s"
        }

        /**
         * Read lazily from the wrapper on first use.
         */
        private val sendCodeText by lazy { wrapper.sendCodeText }
    }

    class SmsLimitCheckCallback(
        private val areaCode: String,
        private val phoneNumber: String,
        private val activity: AppCompatActivity,
        private val wrapper: PhoneVerifyCodeWrapper
    ) : RequestCallback<Any> {
        /**
         * The areaCode passed on to Firebase still has its plus sign; only smsParams uses the
         * stripped form.
         */
        override fun onSuccess(msg: String?, response: Any?) {
            LogUtil.d("FirebaseAuthVerifyCodeWrapper", " $areaCode $phoneNumber")
            FirebaseStatisticManager.logEvent("click_sms")
            FirebaseAuthManager.doRequestSmsCode(activity, areaCode, phoneNumber, getCodeStateCallback())
        }

        /**
         * A null server message falls back to a fixed text.
         */
        override fun onFailure(code: Int, msg: String?) {
            wrapper.loadingDialog?.dismissDialog()
            (msg ?: "send code error").toast()
        }

        private fun getCodeStateCallback() = wrapper.getCodeStateCallback()
    }

    /**
     * Each send outcome calls exactly one of these methods. A failure to verify an entered code is
     * not reported here, only through the toast and the subclass hook.
     */
    interface CodeStateListener {
        fun onVerifyFailed()
        fun onCodeSent()
        fun onCodeTimedOut()
        fun onTooManyRequests()
    }
}
