/*
 * Maps status codes, serialized as the strings "0" to "6" and "-1", onto enum constants through
 * Gson names.
 */
package com.mivafen.mobile.ui.home.fragment.act

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** 0 review 1 start 2 pending 3 end 4 waiting  5 reject 6 withdraw*/
@Keep
enum class ActStatus {
    @SerializedName("0")
    IN_REVIEW,

    @SerializedName("1")
    IN_PROGRESS,

    @SerializedName("2")
    PENDING,

    @SerializedName("3")
    ENDED,

    @SerializedName("4")
    WAITING,

    @SerializedName("5")
    REJECTED,

    @SerializedName("6")
    WITHDRAWN,

    /**
     * The code "-1" maps to UNKNOWN.
     */
    @SerializedName("-1")
    UNKNOWN
}
