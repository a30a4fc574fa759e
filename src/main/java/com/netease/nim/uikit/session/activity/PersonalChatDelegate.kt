/*
 * Declares five callbacks with no default bodies, so each implementer must supply all of them;
 * their arguments are views with text, a target uid, agency and president ids with an IMMessage,
 * and an int type.
 */
package com.netease.nim.uikit.session.activity

import android.view.View
import com.netease.nimlib.sdk.msg.model.IMMessage

interface PersonalChatDelegate {
    fun personalChatDelegateTextOperation(view: View, text: String, targetUid: String)
    fun personalChatDelegateInputPanel(view: View, text: String)
    fun personalChatDelegateInviteAgencySelected(
        agencyId: Long,
        presidentUid: Long,
        imMessage: IMMessage
    )
    fun personalChatDelegateCheckSendImage(type: Int)
    fun personalChatDelegateEnterAgency(agencyId: Long)
}
