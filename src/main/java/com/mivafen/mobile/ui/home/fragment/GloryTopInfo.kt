/*
 * A record of the glory-top list, held as plain immutable fields.
 */
package com.mivafen.mobile.ui.home.fragment

import io.realm.internal.Keep

@Keep
data class GloryTopInfo(
    val type: Int,
    val uid: Int,
    val erbanNo: Int,
    val avatar: String,
    val nick: String,
    val medal: String,
    val gender: String,
    val totalNum: Long
)
