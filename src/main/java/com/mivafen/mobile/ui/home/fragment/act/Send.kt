/*
 * Holds one user entry; @Keep stops the shrinker renaming its fields.
 */
package com.mivafen.mobile.ui.home.fragment.act

import androidx.annotation.Keep

@Keep
data class Send(
    val avatar: String? = "",
    val erbanNo: Int,
    val index: Int,
    val integral: Int,
    val nick: String? = "",
    val uid: Long
)
