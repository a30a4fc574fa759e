/*
 * Holds a room list as a home item; unlike its siblings, it has no default.
 */
package com.mivafen.mobile.ui.home.adpater

import com.pelridor.xchat_core.home.HomeRoom

data class RecommendedRoomInfo(
    val list: List<HomeRoom>?
) : HomeItemInfo
