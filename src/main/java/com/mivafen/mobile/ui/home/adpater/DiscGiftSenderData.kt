/*
 * Carries the optional gift sender list that DiscGIftSenderViewHolder binds.
 */
package com.mivafen.mobile.ui.home.adpater

import com.mivafen.mobile.ui.home.api.GiftTypeRankVo
import io.realm.internal.Keep

@Keep
data class DiscGiftSenderData(val sender:List<GiftTypeRankVo>?):ItemMarker
