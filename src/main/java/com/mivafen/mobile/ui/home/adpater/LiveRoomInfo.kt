/*
 * Holds an optional room list, null by default, as a home item.
 */
package com.mivafen.mobile.ui.home.adpater

import com.pelridor.xchat_core.home.HomeRoom

data class LiveRoomInfo(
    val list: List<HomeRoom>? = null
) : HomeItemInfo
