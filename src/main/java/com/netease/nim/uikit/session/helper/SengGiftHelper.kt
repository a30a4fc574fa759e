package com.netease.nim.uikit.session.helper

import app.roomdialog.P2pGiftDialog
import com.netease.nim.uikit.session.activity.PersonalChatActivity

/**
 * Opens the gift panel of a private chat; a gift sent from it shows up in the chat.
 */
class SengGiftHelper private constructor() {

    fun showGiftDialog(activity: PersonalChatActivity) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        P2pGiftDialog(activity, activity.getSessionId()).apply {
            chatActivity = activity
        }.show()
    }

    companion object {
        private val helper by lazy { SengGiftHelper() }

        @JvmStatic
        fun getInstance(): SengGiftHelper = helper
    }
}
