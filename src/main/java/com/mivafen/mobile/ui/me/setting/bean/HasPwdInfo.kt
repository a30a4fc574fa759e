/*
 * Carries the isSetPwd integer flag as a single-field data class.
 */
package com.mivafen.mobile.ui.me.setting.bean

import io.realm.internal.Keep

@Keep
data class HasPwdInfo(val isSetPwd : Int)
