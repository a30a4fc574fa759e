package com.mivafen.mobile.ui.wrapper

import app.login.sms.PhoneVerifyCodeWrapper

/** The Firebase SMS-code flow of the phone screens. */
typealias FirebaseAuthVerifyCodeWrapper = PhoneVerifyCodeWrapper
