/*
 * A home-list row for one followed user who is not live, shown as view type 6.
 */
package com.mivafen.mobile.ui.home.adpater

import com.pelridor.xchat_core.home.OfflineAttention

data class NotBroadcastedRoomInfo(val offlineAttention: OfflineAttention?) : HomeItemInfo
