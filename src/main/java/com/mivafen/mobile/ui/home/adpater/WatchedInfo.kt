/*
 * A home-list item wrapping recently visited rooms, shown as view type 1.
 */
package com.mivafen.mobile.ui.home.adpater

import com.pelridor.xchat_core.home.HomeRoom

data class WatchedInfo(val list: List<HomeRoom>?) : HomeItemInfo
