package com.mivafen.mobile.ui.home.adpater

import com.mivafen.mobile.ui.home.api.DailyActivityInfo
import io.realm.internal.Keep

/**
 * 主页发现页推荐中
 * */
@Keep
data class DiscDailyActivityData(val activity: List<DailyActivityInfo>?) : ItemMarker
