package com.pelridor.xchat_core.manager.sticker

/**
 * Told when a sticker's download state changed, so its list can redraw.
 */
interface StickerFileManagerDelegate {
    fun stickerFileManagerDelegateItemStateChanged()
}
