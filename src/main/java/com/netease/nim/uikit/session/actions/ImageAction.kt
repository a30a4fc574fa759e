package com.netease.nim.uikit.session.actions

import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.R

/**
 * Sends a picture: the chat screen first checks that the user may send one, then the picker opens.
 */
class ImageAction : BaseAction(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo) {

    override fun onClick() {
        val delegate = NimUIKit.getPersonalChatDelegate()
        if (delegate != null) {
            delegate.personalChatDelegateCheckSendImage(TYPE_ALBUM)
        } else {
            NimUIKit.getCheckUserBlacklistListener()?.onImageOperationResult(TYPE_ALBUM)
        }
    }

    companion object {
        /** The picture comes from the album. */
        const val TYPE_ALBUM = 0
    }
}
