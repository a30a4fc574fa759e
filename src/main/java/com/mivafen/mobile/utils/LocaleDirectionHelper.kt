package com.mivafen.mobile.utils

import app.language.LanguageCode
import locale.AppLanguage

object LocaleDirectionHelper {

    /**
     * The Rtl code, "fa" and "ur" all count as right-to-left.
     */
    fun usesRtlLayout(): Boolean {
        return AppLanguage.currentCode() == LanguageCode.Rtl.code ||
                AppLanguage.currentCode() == "fa" ||
                AppLanguage.currentCode() == "ur"
    }

    fun isSpecialLocale(): Boolean {
        return AppLanguage.currentCode() == LanguageCode.Special.code
    }
}
