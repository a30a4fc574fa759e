/*
 * Carries the optional PK summary that DiscPkDetailViewHolder.bind renders.
 */
package com.mivafen.mobile.ui.home.adpater

import com.mivafen.mobile.ui.home.api.RoomPkHomeNumVo
import io.realm.internal.Keep

@Keep
data class DiscPkDetailData(val pkDetail: RoomPkHomeNumVo?): ItemMarker
