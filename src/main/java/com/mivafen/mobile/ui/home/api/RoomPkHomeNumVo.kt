/*
 * Pairs a count with a list of rank items; both default to zero or empty.
 */
package com.mivafen.mobile.ui.home.api

import com.pelridor.xchat_core.rank.RankItemInfo

import io.realm.internal.Keep

@Keep
data class RoomPkHomeNumVo(
    val num: Int = 0,
    val rankList: List<RankItemInfo> = emptyList()
)
