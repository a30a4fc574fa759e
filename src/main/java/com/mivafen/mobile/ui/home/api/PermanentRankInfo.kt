/*
 * Pairs a list of rank items with a date type, defaulting to zero and an empty list.
 */
package com.mivafen.mobile.ui.home.api

import com.pelridor.xchat_core.rank.RankItemInfo

import io.realm.internal.Keep

@Keep
data class PermanentRankInfo(
        val dateType: Int = 0,
        val rankVoList: List<RankItemInfo> = emptyList()
)
