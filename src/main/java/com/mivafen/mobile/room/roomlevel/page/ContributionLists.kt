package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.runtime.State
import com.pelridor.xchat_core.rank.RoomRankInfo

/** The current cycle's contributors held by the list state. */
internal fun getCurrentContributionList(state: State<List<RoomRankInfo>?>): List<RoomRankInfo>? = state.value

/** The previous cycle's contributors held by the list state. */
internal fun getPreviousContributionList(state: State<List<RoomRankInfo>?>): List<RoomRankInfo>? = state.value
