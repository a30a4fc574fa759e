package com.mivafen.mobile.ui.home.adpater

import com.mivafen.mobile.ui.home.api.PushInfo
import io.realm.internal.Keep

/**
 * 发现页轮播
 * */
@Keep
data class DiscBannerRecordData(val banner: List<PushInfo>?) : ItemMarker
