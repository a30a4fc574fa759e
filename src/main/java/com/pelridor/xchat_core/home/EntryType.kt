/*
 * Lists entry kinds by numeric code. Gson reads and writes each constant as the string form of its
 * code, so "3" maps to PARTY_BANNER.
 */
package com.pelridor.xchat_core.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class EntryType(val value: Int) {
    @SerializedName("1")
    SPLASH(1),

    @SerializedName("2")
    MAIN_POPUP(2),

    @SerializedName("3")
    PARTY_BANNER(3),

    @SerializedName("4")
    LIVE_BANNER(4),

    @SerializedName("5")
    CHARGE_BANNER(5),

    @SerializedName("6")
    ACTIVITY_TASK(6),

    @SerializedName("7")
    LITTLE_SECRETARY(7);

}
