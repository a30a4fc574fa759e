/*
 * Groups a recharge amount with a nullable list of AwardInfo entries.
 */
package com.pelridor.xchat_core.user.bean

import io.realm.internal.Keep

@Keep
data class UserInvitationInfo(
    val rechargeAmount: Int?,
    val awardList: List<AwardInfo>?
)
