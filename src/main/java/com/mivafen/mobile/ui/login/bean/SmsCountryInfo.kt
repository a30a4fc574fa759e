/*
 * Carries the country number strings that isCountrySupported matches against, empty by default.
 */
package com.mivafen.mobile.ui.login.bean

import io.realm.internal.Keep

@Keep
data class SmsCountryInfo(
    val smsCountryList: List<String> = emptyList()
)
