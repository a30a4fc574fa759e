/*
 * Pairs a code with a time; only the time can be reassigned.
 */
package com.pelridor.xchat_core.user.bean

data class SecurityCodeInfo(
    val code: String?,
    var time: Int?
)
