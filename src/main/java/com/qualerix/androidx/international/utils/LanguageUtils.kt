/*
 * Chooses the Locale for the app from a saved language code or the device's first system locale,
 * then pushes it into a context's resources. A lazily built code-to-locale map backs every lookup,
 * and registerLocale can add or replace entries. The usual path is applySavedLocale:
 * LanguageStorage supplies the code, localeForCode turns it into a Locale, and applyLocale updates
 * the configuration and records a code through AppLanguage.
 */
package com.qualerix.androidx.international.utils

import android.content.Context
import android.os.LocaleList
import app.language.LanguageCode
import app.language.LanguageOption
import language.AppLanguage
import java.util.Locale

object LanguageUtils {

    /**
     * Built on first access. Hong Kong and traditional Chinese share one locale, and several
     * languages are pinned to a country, so the Turkish code gives a locale with country TR.
     */
    private val supportLocaleMap by lazy {

        hashMapOf<String, Locale>().apply {

            put(LanguageCode.English.code, Locale.ENGLISH)

            put(LanguageCode.Chinese.code, Locale.SIMPLIFIED_CHINESE)

            put(LanguageCode.TraditionalChinese.code, Locale.TRADITIONAL_CHINESE)

            put(LanguageCode.HongKongChinese.code, Locale.TRADITIONAL_CHINESE)

            put(LanguageCode.Turkish.code, Locale(LanguageCode.Turkish.code, "TR"))

            put(LanguageCode.Arabic.code, Locale(LanguageCode.Arabic.code, "SA"))

            put(LanguageCode.Vietnamese.code, Locale(LanguageCode.Vietnamese.code, "VN"))

            put(LanguageCode.Indonesian.code, Locale(LanguageCode.Indonesian.code, "IN"))

            put(LanguageCode.Spanish.code, Locale(LanguageCode.Spanish.code, "ES"))

            put(LanguageCode.Portuguese.code, Locale(LanguageCode.Portuguese.code, "PT"))

            put(LanguageCode.Thai.code, Locale(LanguageCode.Thai.code, "TH"))
        }
    }

    @JvmStatic
    fun applySavedLocale(context: Context) {

        val locale = getSavedLocale(context)

        applyLocale(context, locale)
    }

    /**
     * Stores the country and a code taken from the context's current locale. Chinese folds by
     * country: CN gives zh, TW gives tw, and any other country, such as SG, gives hk. Other
     * languages keep their bare language, so fr-CA stores fr.
     */
    @JvmStatic
    fun persistCurrentLocale(context: Context) {

        val locale = context.resources.configuration.locale

        AppLanguage.saveCountry(locale.country)

        val code = if (locale.language == "zh") {

            if (locale.country == "CN") "zh" else if (locale.country == "TW") "tw" else "hk"
        } else {
            locale.language
        }

        AppLanguage.saveLanguageCode(code)
    }

    /**
     * Builds a new list on each call, with no option selected.
     */
    @JvmStatic
    fun getSupportedLanguages(): List<LanguageOption> {

        return arrayListOf<LanguageOption>().apply {

            add(LanguageOption(LanguageCode.English.code, "English", false))
            add(LanguageOption(LanguageCode.Arabic.code, "العربية", false))
            add(LanguageOption(LanguageCode.Vietnamese.code, "Tiếng Việt", false))
            add(LanguageOption(LanguageCode.Indonesian.code, "Indonesia", false))
            add(LanguageOption(LanguageCode.Spanish.code, "Español", false))
            add(LanguageOption(LanguageCode.Portuguese.code, "Português", false))
            add(LanguageOption(LanguageCode.Thai.code, "ภาษาไทย", false))

            add(LanguageOption(LanguageCode.Chinese.code, "简体中文", false))
            add(LanguageOption(LanguageCode.TraditionalChinese.code, "繁體中文", false))
        }
    }

    private fun defaultLocale(): Locale {

        return Locale.ENGLISH
    }

    private fun defaultLanguageCode(): String {

        return LanguageCode.English.code
    }

    @JvmStatic
    fun getSavedLocale(context: Context): Locale {

        val code = LanguageStorage.getSavedLanguage(context)

        return localeForCode(code)
    }

    /**
     * Never returns null: a null, empty or unmapped code falls back to resolveSystemLocale.
     */
    @JvmStatic
    fun localeForCode(code: String?): Locale {

        val locale = code?.takeIf { it.isNotEmpty() }?.let {
            supportLocaleMap[it] ?: resolveSystemLocale()
        }

        return locale ?: resolveSystemLocale()
    }

    /**
     * Uses only the first default locale. Chinese becomes cn, tw or hk by country before the
     * lookup, and an unmapped code gives English, so a German device gets English unless de was
     * registered.
     */
    private fun resolveSystemLocale(): Locale {

        val locale = LocaleList.getDefault().get(0)

        val code = if (locale.language == "zh") {

            if (locale.country == "CN") "cn" else if (locale.country == "TW") "tw" else "hk"
        } else {
            locale.language
        }

        return supportLocaleMap[code] ?: defaultLocale()
    }

    /**
     * Returns the derived system code only when the map holds it, and the English code otherwise.
     */
    @JvmStatic
    fun currentLanguageCode(): String {

        val locale = LocaleList.getDefault().get(0)

        val code = if (locale.language == "zh") {

            if (locale.country == "CN") "cn" else if (locale.country == "TW") "tw" else "hk"
        } else {
            locale.language
        }

        val supported = supportLocaleMap[code]

        return if (supported != null) {

            if (code == "zh") {

                if (supported.country == "CN") "cn" else if (locale.country == "TW") "tw" else "hk"
            } else {
                code
            }

        } else {
            defaultLanguageCode()
        }
    }

    @JvmStatic
    fun registerLocale(code: String?, locale: Locale?) {

        // Null or empty codes and null locales are ignored, and an existing code is overwritten.
        if (code.isNullOrEmpty() || locale == null) return

        supportLocaleMap[code] = locale
    }

    @JvmStatic
    fun applyLocale(context: Context?, locale: Locale?) {

        if (locale == null || context == null) return

        val application = context.applicationContext

        val applicationResources = application.resources

        val resources = context.resources

        val displayMetrics = resources.displayMetrics

        // This configuration is modified in place and then pushed into both the context's and the
        // application's resources, so both follow the new locale.
        val configuration = resources.configuration

        // Gives right-to-left layout for locales such as Arabic, which isRtl later reads.
        configuration.setLayoutDirection(locale)

        Locale.setDefault(Locale.Category.DISPLAY, locale)

        configuration.setLocale(locale)

        configuration.setLocales(LocaleList(locale))

        resources.updateConfiguration(configuration, displayMetrics)
        applicationResources.updateConfiguration(configuration, resources.displayMetrics)
        context.applicationContext.createConfigurationContext(configuration)
        context.createConfigurationContext(configuration)

        // Uses the same folding as persistCurrentLocale, so zh-CN saves zh and zh-HK saves hk.
        val code = if (locale.language == "zh") {

            if (locale.country == "CN") "zh" else if (locale.country == "TW") "tw" else "hk"
        } else {
            locale.language
        }

        AppLanguage.saveLanguageCode(code)
    }
}
