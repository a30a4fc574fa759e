package com.netease.nim.uikit.session.activity

import android.view.View
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * Callbacks from the personal chat screen; each method handles one user action there.
 */
interface PersonalChatDelegate {
    fun personalChatDelegateTextOperation(view: View, text: String, textType: String)
    fun personalChatDelegateInputPanel(view: View, text: String)
    fun personalChatDelegateInviteAgencySelected(
        userId: Long,
        agencyId: Long,
        imMessage: IMMessage
    )
    fun personalChatDelegateCheckSendImage(position: Int)
    fun personalChatDelegateEnterAgency(agencyId: Long)
}
