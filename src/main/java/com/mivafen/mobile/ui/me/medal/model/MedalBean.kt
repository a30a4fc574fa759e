/*
 * Medal data with defaults, so JSON parsing fills absent fields; type, pit, have and vggUrl stay
 * mutable.
 */
package com.mivafen.mobile.ui.me.medal.model

import io.realm.internal.Keep

@Keep
data class MedalBean(
    val id: Int = 0,
    val url: String? = "",
    val time: Long = -1,
    val name: String? = "",
    val detail: String? = "",
    var have: Boolean? = false,
    var type : Int? = 0,
    var pit : Int? = 0,
    var vggUrl: String? = "",
)
