/*
 * Holds one message in eleven language variants, read from JSON by Gson, and picks the variant for
 * the app's current language code.
 */
package com.mivafen.mobile.ui.me.user.match

import com.google.gson.annotations.SerializedName
import language.AppLanguage
import java.io.Serializable

data class RandomMsgInfo(
    val cn: String?,
    val tw: String?,
    val hk: String?,
    val ar: String?,
    val en: String?,
    val tr: String?,
    val vi: String?,
    @SerializedName("in")
    val In: String?,
    val es: String?,
    val pt: String?,
    val th: String?,
) : Serializable {

    /**
     * Each code maps to its own field, except "zh", which reads cn; any unlisted code falls back
     * to en. The result is null when the chosen field is absent, with no fallback to en in that
     * case.
     */
    val msg: String?
        get() {
            return when (AppLanguage.currentLanguage()) {
                "zh" -> {
                    cn
                }
                "tw" -> {
                    tw
                }
                "hk" -> {
                    hk
                }
                "ar" -> {
                    ar
                }
                "en" -> {
                    en
                }
                "tr" -> {
                    tr
                }
                "vi" -> {
                    vi
                }
                "in" -> {
                    // The JSON key "in" is a Kotlin keyword, so the field is named In and mapped
                    // back with SerializedName.
                    In
                }
                "es" -> {
                    es
                }
                "pt" -> {
                    pt
                }
                "th" -> {
                    th
                }

                else -> {
                    en
                }
            }
        }
}
