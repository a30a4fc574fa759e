/*
 * Holds one award entry; every field is nullable, so absent values stay null.
 */
package com.pelridor.xchat_core.user.bean

import io.realm.internal.Keep

@Keep
data class AwardInfo(
    val giftId: Long?,
    val type: Int?,
    val dayOrNum: Int?,
    val level: Int?,
    val picUrl: String?
)
