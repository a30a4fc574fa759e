/*
 * Closed set of app languages, each a singleton carrying a fixed code string, so a when over
 * LanguageCode needs no else branch.
 */
package app.language

sealed class LanguageCode(val code: String) {

    object English : LanguageCode("en") {
        /**
         * Java callers reach it as LanguageCode.English.getDefaultCode(), which returns "en".
         */
        @JvmStatic
        fun getDefaultCode() = code
    }

    object Arabic : LanguageCode("ar")

    object Turkish : LanguageCode("tr")

    object Vietnamese : LanguageCode("vi")

    object Indonesian : LanguageCode("in")

    object Spanish : LanguageCode("es")

    object TraditionalChinese : LanguageCode("tw")

    object HongKongChinese : LanguageCode("hk")

    object Chinese : LanguageCode("cn")

    object Portuguese : LanguageCode("pt")

    object Thai : LanguageCode("th")

}
