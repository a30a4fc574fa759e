/*
 * Groups a user's exchange ratio, last level, reward list and optional transfer settings;
 * rewardList has no default and must be supplied.
 */
package com.mivafen.mobile.ui.me.wallet.income.bean

import com.mivafen.mobile.ui.me.wallet.bean.ExchangeRewardListInfo
import io.realm.internal.Keep
import java.math.BigDecimal

@Keep
data class ExchangeInfo(
    val uid: Long = 0L,
    val ratio: BigDecimal = BigDecimal(0),
    val lastLevel: Int = 0,
    val rewardList: List<ExchangeRewardListInfo>,
    val diamondTransferConf: DiamondTransferConf?,
)
