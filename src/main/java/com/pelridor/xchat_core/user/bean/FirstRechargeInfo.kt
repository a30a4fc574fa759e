/*
 * Carries one time value, which defaults to 0 when omitted.
 */
package com.pelridor.xchat_core.user.bean

data class FirstRechargeInfo(
    val time: Int = 0
)
