/*
 * Holds the optional game and gift ranking lists as a single ItemMarker list item.
 */
package com.mivafen.mobile.ui.home.adpater

import com.mivafen.mobile.ui.home.api.GameTypeRankVo
import com.mivafen.mobile.ui.home.api.PermanentRankInfo
import io.realm.internal.Keep

@Keep
data class DiscRankData(val gameRank:List<GameTypeRankVo>?, val giftRank:List<PermanentRankInfo>?):ItemMarker
