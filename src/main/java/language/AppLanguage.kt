package language

import android.content.Context
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.Locale

/**
 * The app's language code and country as the user last chose them (LanguageUtils saves them);
 * before any choice, those of the system locale. Chinese is told apart by country as LanguageUtils
 * does: "zh" for CN, "tw" for TW, "hk" for the others.
 */
class AppLanguage private constructor() {

    companion object {
        private const val PREFS = "internal_share_data"
        private const val KEY_CODE = "appLanguageCode"
        private const val KEY_COUNTRY = "appLanguageCountry"

        /** Java callers reach the functions through these. */
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        private fun prefs() = BasicConfig.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        fun saveLanguageCode(code: String?) {
            prefs().edit().putString(KEY_CODE, code).apply()
        }

        fun saveCountry(country: String?) {
            prefs().edit().putString(KEY_COUNTRY, country).apply()
        }

        fun getLanguageCode(): String {
            prefs().getString(KEY_CODE, null)?.takeIf { it.isNotEmpty() }?.let { return it }
            val locale = Locale.getDefault()
            return if (locale.language == "zh") {
                when (locale.country) {
                    "CN" -> "zh"
                    "TW" -> "tw"
                    else -> "hk"
                }
            } else {
                locale.language
            }
        }

        fun getLanguage(): String = getLanguageCode()

        fun currentLanguage(): String = getLanguageCode()

        fun getCurrentLanguage(): String = getLanguageCode()

        fun currentCode(): String = getLanguageCode()

        fun getArea(): String =
            prefs().getString(KEY_COUNTRY, null)?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
    }
}
