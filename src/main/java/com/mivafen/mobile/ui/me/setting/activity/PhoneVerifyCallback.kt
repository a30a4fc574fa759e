/*
 * Adapts the verify-code wrapper to the password screen. After a successful phone login, the
 * credential, auth uid and token go straight to the owning ResetPwdActivity, which checks the
 * passwords and submits them.
 */
package com.mivafen.mobile.ui.me.setting.activity

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import com.mivafen.mobile.ui.wrapper.FirebaseAuthVerifyCodeWrapper
import com.google.firebase.auth.PhoneAuthCredential
import com.pelridor.erban.libcommon.widget.dialog.DialogManager

class PhoneVerifyCallback(
    private val activity: ResetPwdActivity,
    lifecycle: Lifecycle,
    view: AppCompatTextView,
    dialogManager: DialogManager,
) : FirebaseAuthVerifyCodeWrapper(lifecycle, view, dialogManager) {

    override fun onPhoneLoginSuccess(
        credential: PhoneAuthCredential,
        authUid: String,
        token: String
    ) {
        activity.resetPassword(credential, authUid, token)
    }

}
