/*
 * One missed-call row; the list flips isCallback in place after a successful callback request.
 */
package com.mivafen.mobile.room.avroom.misscall

import io.realm.internal.Keep

@Keep
data class MissCallInfo(
    val callUid: Long = 0,
    val erbanNo: Int = 0,
    val nick: String = "",
    val avatar: String = "",
    val createTime: Long = 0,
    var isCallback: Boolean = true
)
