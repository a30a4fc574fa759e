package com.pelridor.xchat_core.manager.svg

import com.pelridor.xchat_core.gift.GiftInfo

/**
 * Told about the download of a gift's animation.
 */
interface SVGADownloadManagerDelegate {
    fun onDownloadSuccess(giftInfo: GiftInfo)

    fun onDownloadFail(giftInfo: GiftInfo)

    fun onDownloadProgress(giftInfo: GiftInfo)
}
