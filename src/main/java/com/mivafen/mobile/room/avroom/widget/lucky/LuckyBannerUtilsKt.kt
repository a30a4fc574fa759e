/*
 * Maps a multiplier value, called proportion, to a banner level for box banners and for lucky
 * banners. Each mapping first checks the ranges in the client configuration, which is read once
 * from the cache, and then falls back to fixed thresholds. A string helper shortens text for
 * display.
 */
@file:JvmName("LuckyBannerUtilsKt")

package com.mivafen.mobile.room.avroom.widget.lucky

import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.initial.ClientConfigure

/**
 * The lazy delegate caches the result even when it is null, so a configuration written to the
 * cache later is not seen by this property.
 */
val clientConfigure: ClientConfigure? by lazy { loadClientConfigure() }

private fun loadClientConfigure(): ClientConfigure? {
    return DemoCache.readClientConfigure()
}

fun getBannerLevel(proportion: Int): BannerLevel {
    clientConfigure?.boxBackConfDTO?.let { list ->
        for (dto in list) {
            // Both range ends are inclusive, and the first matching entry in list order wins when
            // ranges overlap. A lv outside 1 to 4 gives level 1.
            if (proportion >= dto.startMultiple && proportion <= dto.endMultiple) {
                return when (dto.lv) {
                    1 -> BannerLevel.BOX_LEVEL_1
                    2 -> BannerLevel.BOX_LEVEL_2
                    3 -> BannerLevel.BOX_LEVEL_3
                    4 -> BannerLevel.BOX_LEVEL_4
                    else -> BannerLevel.BOX_LEVEL_1
                }
            }
        }
    }
    // Fixed ranges when no configured range matches
    return when {
        proportion in 50 until 250 -> BannerLevel.BOX_LEVEL_2
        proportion in 250 until 1000 -> BannerLevel.BOX_LEVEL_3
        // For example, 300 gives level 3. Values below 50, including negative ones, give level 1,
        // and "> 999" matches the same values as ">= 1000".
        proportion > 999 -> BannerLevel.BOX_LEVEL_4
        else -> BannerLevel.BOX_LEVEL_1
    }
}

fun getLuckyBannerLevel(proportion: Int): LuckyBannerLevel {
    clientConfigure?.luckyBackConfDTO?.let { list ->
        for (dto in list) {
            if (proportion >= dto.startMultiple && proportion <= dto.endMultiple) {
                return when (dto.lv) {
                    1 -> LuckyBannerLevel.LUCK_LEVEL_1
                    2 -> LuckyBannerLevel.LUCK_LEVEL_2
                    3 -> LuckyBannerLevel.LUCK_LEVEL_3
                    4 -> LuckyBannerLevel.LUCK_LEVEL_4
                    else -> LuckyBannerLevel.LUCK_LEVEL_1
                }
            }
        }
    }
    // Fixed ranges when no configured range matches
    return when {
        // These thresholds differ from the box banner's: 200 already reaches level 3 here, but the
        // box banner needs 250.
        proportion in 50 until 200 -> LuckyBannerLevel.LUCK_LEVEL_2
        proportion in 200 until 1000 -> LuckyBannerLevel.LUCK_LEVEL_3
        proportion >= 1000 -> LuckyBannerLevel.LUCK_LEVEL_4
        else -> LuckyBannerLevel.LUCK_LEVEL_1
    }
}

/**
 * For example, "abcdefgh" becomes "abcdef..", and strings of six characters or fewer are returned
 * unchanged.
 */
fun String.truncate(): String {
    var id: String = this
    if (id.length > 6) {
        id = id.substring(0, 6)
        id += ".."
    }
    return id
}
