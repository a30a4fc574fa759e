/*
 * Carries a single integer progress value as an immutable data holder.
 */
package com.mivafen.mobile.room.dialog

import io.realm.internal.Keep

@Keep
data class BannerSettingInfo(
        val progress: Int
)
