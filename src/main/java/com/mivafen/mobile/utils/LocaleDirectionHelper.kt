/*
 * Tells layouts whether the app's current language reads right to left, and whether it is Turkish.
 */
package com.mivafen.mobile.utils

import app.language.LanguageCode
import language.AppLanguage

object LocaleDirectionHelper {

    /**
     * Arabic, "fa" and "ur" all count as right-to-left.
     */
    fun usesRtlLayout(): Boolean {
        return AppLanguage.currentCode() == LanguageCode.Arabic.code ||
                AppLanguage.currentCode() == "fa" ||
                AppLanguage.currentCode() == "ur"
    }

    /** Same as usesRtlLayout. */
    @JvmStatic
    fun isRtl(): Boolean = usesRtlLayout()

    /**
     * True only for the Turkish code; every other locale, RTL ones included, gives false.
     */
    fun isSpecialLocale(): Boolean {
        return AppLanguage.currentCode() == LanguageCode.Turkish.code
    }
}
