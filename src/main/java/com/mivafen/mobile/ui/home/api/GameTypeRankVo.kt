/*
 * Holds a type, name and icon, each with a default value.
 */
package com.mivafen.mobile.ui.home.api

import io.realm.internal.Keep

@Keep
data class GameTypeRankVo(
    val type: Int = 0,
    val name: String = "",
    val icon: String = ""
)
