package com.pelridor.xchat_core.room.bean.faceu

import com.pelridor.xchat_core.home.StickerInfo

/**
 * The user's beauty settings, kept between lives: levels unscaled (0..1), the chosen filter and
 * sticker and their places in the panels.
 */
class FaceUnityConfigure {
    var filterName: String = "origin"
    var filterPosition: Int = 0
    var colorIntensity: Double = 0.3
    var blurIntensity: Double = 0.7
    var cheekThinningIntensity: Double = 0.3
    var eyeEnlargingIntensity: Double = 0.3
    var stickerPosition: Int = 0
    var stickerBundlePath: String? = null
    var stickerInfo: StickerInfo? = null
}
