/*
 * Runs Firebase phone-number sign-in as one process-wide object. doRequestSmsCode stores the area
 * code and number, adds a "+" prefix when needed, signs out and starts verification. The Firebase
 * callbacks save the verification id, the resend token and any auto-retrieved credential in shared
 * fields. doVerifyPhoneCodeValid then reuses that credential or builds one from the typed code,
 * signs in, and reports to the listener either the user and ID token or a negative error code.
 * doClear resets all of this state and signs out.
 */
package com.pelridor.xchat_core.auth

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.qualerix.library_utils.log.LogUtil
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

object FirebaseAuthManager {

    private const val TAG = "FirebaseAuthManager"

    /**
     * These codes are passed to doVerifyPhoneValidFail. -1 is also used for an empty SMS code and
     * a missing verification id, not only for a null user.
     */
    const val FIREBASE_USER_IS_NULL_ERROR_CODE = -1
    const val FIREBASE_SIGN_IN_WITH_CREDENTIAL_EXCEPTION_ERROR_CODE = -2
    const val FIREBASE_SIGN_IN_WITH_CREDENTIAL_OTHER_ERROR_CODE = -3


    /**
     * Created on first use, without locking.
     */
    private val firebaseAuth: FirebaseAuth by lazy(LazyThreadSafetyMode.NONE) { Firebase.auth }

    // 用户提交的手机号
    @get:JvmName("phoneNumberValue")
    var phoneNumber = ""
        private set

    /**
     * Set by onCodeSent or onCodeAutoRetrievalTimeOut. While it is empty, doVerifyPhoneCodeValid
     * fails with "please acquire verification code.".
     */
    private var mVerificationId = ""

    @get:JvmName("areaCodeValue")
    var areaCode = ""
        private set

    /** The phone number the code was asked for. */
    fun getPhoneNumber(): String = phoneNumber

    /** The area code the code was asked for. */
    fun getAreaCode(): String = areaCode

    /**
     * Set when Firebase verifies the number without manual input. When set, it is used in place of
     * the typed SMS code.
     */
    private var credential: PhoneAuthCredential? = null

    /**
     * Built once and reused across requests; doClear sets it back to null.
     */
    private var onVerificationStateChangedCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? =
        null
    private var stateCallBack: OnGetVerificationCodeStateCallBack? = null
    private var forceResendingToken: PhoneAuthProvider.ForceResendingToken? = null

    @JvmStatic
    fun doClear() {
        onVerificationStateChangedCallbacks = null
        stateCallBack = null
        forceResendingToken = null
        // This signs out the Firebase user as well as resetting the fields here.
        firebaseAuth.signOut()
        phoneNumber = ""
        mVerificationId = ""
        areaCode = ""
        credential = null
    }

    @JvmStatic
    fun doRequestSmsCode(
            activity: AppCompatActivity,
            areaCode: String,
            phoneNumber: String,
            back: OnGetVerificationCodeStateCallBack? = null
    ) {
        this.areaCode = areaCode
        this.phoneNumber = phoneNumber
        // Cleared so that an id or credential from an earlier request cannot be used for this
        // number.
        mVerificationId = ""
        credential = null
        // The two parts are joined with no separator. For example, "1" and "5550100" give
        // "15550100", which the private overload turns into "+15550100".
        doRequestSmsCode(activity, "$areaCode$phoneNumber", back)
    }

    /**
     * Returns the sign-in task, Unit when a failure was reported to the listener, or null.
     */
    @JvmStatic
    fun doVerifyPhoneCodeValid(sms: String?, listener: OnVerifyPhoneResultListener?): Any? {
        // The early returns pass back whatever the listener returns, or null when there is no
        // listener. The sign-in Task is returned only after both checks pass.
        if (sms.isNullOrEmpty()) {
            return listener?.doVerifyPhoneValidFail("smsCode is null or empty.", FIREBASE_USER_IS_NULL_ERROR_CODE)
        }

        val verificationId: String? = if (mVerificationId.isNotEmpty()) mVerificationId else null
        if (verificationId.isNullOrEmpty()) {
            return listener?.doVerifyPhoneValidFail("please acquire verification code.", FIREBASE_USER_IS_NULL_ERROR_CODE)
        }

        // An auto-retrieved credential takes priority, so in that case sms is only checked for
        // being non-empty.
        val credential = credential ?: PhoneAuthProvider.getCredential(verificationId, sms)
        return signInWithPhoneAuthCredential(credential, listener)
    }

    private fun signInWithPhoneAuthCredential(
            credential: PhoneAuthCredential,
            listener: OnVerifyPhoneResultListener?
    ): Task<AuthResult> {
        // The result reaches the listener asynchronously. The returned Task lets callers attach
        // further listeners of their own.
        return firebaseAuth.signInWithCredential(credential).addOnCompleteListener { task ->
            try {
                if (task.isSuccessful) {
                    val user = firebaseAuth.currentUser
                    // Success is reported only after the ID token task completes, with
                    // forceRefresh false so a cached token may be used. A failed token task still
                    // reports success, with an empty token.
                    user?.let { currentUser ->
                        Log.d(TAG, "signInWithPhoneAuthCredential -- onComplete uid : ${currentUser.uid}")
                        // Waits for the token task to complete. An empty string is passed
                        // on when no token is present.
                        currentUser.getIdToken(false).addOnCompleteListener { tokenTask ->
                            val token = if (tokenTask.isSuccessful) tokenTask.result?.token ?: "" else ""
                            Log.d(TAG, "signInWithPhoneAuthCredential -- onComplete token : ${if (token.isEmpty()) "empty" else "***"}")

                            listener?.doVerifyPhoneValidSuccess(credential, currentUser,  token)
                        }

                    } ?: let {
                        listener?.doVerifyPhoneValidFail("Phone login error, user info is null.", FIREBASE_USER_IS_NULL_ERROR_CODE)
                        Log.e(TAG, "doPhoneLogin -- signInWithPhoneAuthCredential -- currentUser is null or empty!")
                    }
                } else {
                    // A failed task that has an exception reports -2 with the exception's message.
                    // One without an exception reports -3 with a fixed message.
                    val exception = task.exception
                    exception?.let {
                        it.printStackTrace()
                        listener?.doVerifyPhoneValidFail(it.message, FIREBASE_SIGN_IN_WITH_CREDENTIAL_EXCEPTION_ERROR_CODE)
                    } ?: let {
                        listener?.doVerifyPhoneValidFail("Phone login error, an error occurred!", FIREBASE_SIGN_IN_WITH_CREDENTIAL_OTHER_ERROR_CODE)
                    }
                }
            } catch (e: Exception) {
                // An exception thrown directly in this block, including from a listener call,
                // resets all state and signs out before -2 is reported.
                doClear()
                e.printStackTrace()
                listener?.doVerifyPhoneValidFail(e.message, FIREBASE_SIGN_IN_WITH_CREDENTIAL_EXCEPTION_ERROR_CODE)
            }
        }
    }

    @JvmStatic
    private fun doRequestSmsCode(
            activity: AppCompatActivity,
            phoneNumber: String?,
            stateChangedCallbacks: OnGetVerificationCodeStateCallBack? = null
    ) {
        // Returns without calling any callback, so the caller gets no signal for an empty number.
        if (phoneNumber.isNullOrEmpty()) {
            Log.e(TAG, "doRequestSmsCode -- phoneNumber is null or empty!")
            return
        }

        // A number without a leading "+" gets one. For example, "15550100" becomes "+15550100".
        val fixedPhNumber = if (phoneNumber.startsWith("+", ignoreCase = true)) {
            phoneNumber
        } else {
            "+${phoneNumber}"
        }
        Log.d(TAG, "doRequestSmsCode -- phoneNumber is $fixedPhNumber")

        // 先签出当前用户
        firebaseAuth.signOut()

        // Built only once per session. It forwards events to the stateChangedCallbacks of the
        // latest call.
        stateCallBack = stateChangedCallbacks
        // stateCallBack is replaced on every call, so only the latest caller receives events,
        // including events for a verification started earlier.
        if (onVerificationStateChangedCallbacks == null) {
            onVerificationStateChangedCallbacks =
                object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                        stateCallBack?.onCodeAutoRetrievalTimeOut(verificationId)
                        // The id is still saved on timeout, so the user can type the code by hand
                        // after auto-retrieval stops.
                        mVerificationId = verificationId
                    }

                    override fun onCodeSent(
                            verificationId: String,
                            token: PhoneAuthProvider.ForceResendingToken
                    ) {
                        LogUtil.d(TAG, "onCodeSent -- verificationId : $verificationId ; token : $token")
                        stateCallBack?.onCodeSent(verificationId, token)
                        mVerificationId = verificationId
                        forceResendingToken = token
                    }

                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                        Log.d(TAG, "onVerificationCompleted -- sms code : ${if (credential.smsCode.isNullOrEmpty()) "empty" else "***"}")
                        // Used by doVerifyPhoneCodeValid until the next doRequestSmsCode or
                        // doClear resets it.
                        FirebaseAuthManager.credential = credential
                        stateCallBack?.onVerificationCompleted(credential)
                    }

                    override fun onVerificationFailed(exception: FirebaseException) {
                        // Nothing is stored on failure, so a later doVerifyPhoneCodeValid fails
                        // for a missing verification id unless one arrived earlier.
                        stateCallBack?.onVerificationFailed(exception)
                        exception.printStackTrace()
                    }
                }
        }

        // Auto-retrieval waits up to 120 seconds. The same callbacks object is passed on every
        // request.
        val phoneAuthOptions = PhoneAuthOptions.newBuilder(firebaseAuth)
            .setPhoneNumber(fixedPhNumber)
            .setTimeout(120L, TimeUnit.SECONDS)
            .setActivity(activity)
            .setCallbacks(onVerificationStateChangedCallbacks!!)
            .build()
        PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions)
    }

    /************************** auth callback *****************************/

    interface OnGetVerificationCodeStateCallBack {
        /**
         * All four methods have empty defaults, so implementers override only the events they
         * need.
         */
        fun onCodeAutoRetrievalTimeOut(verificationId: String) {
        }

        fun onCodeSent(
                verificationId: String,
                token: PhoneAuthProvider.ForceResendingToken
        ) {
        }

        fun onVerificationCompleted(credential: PhoneAuthCredential) {
        }

        fun onVerificationFailed(exception: FirebaseException) {
        }
    }

    /**
     * doVerifyPhoneValidFail receives one of the negative codes above. doVerifyPhoneValidSuccess
     * receives the credential, the signed-in user and an ID token that may be empty.
     */
    interface OnVerifyPhoneResultListener {
        fun doVerifyPhoneValidFail(msg: String?, errCode: Int)
        fun doVerifyPhoneValidSuccess(credential: PhoneAuthCredential, user: FirebaseUser, requestToken: String)
    }
}
