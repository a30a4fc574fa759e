/*
 * Builds NIM instant messages (image, text or custom attachment) for an account and session type,
 * then hands them straight to MsgService.sendMessage. A builder returns null when its input is
 * unusable, and the send methods stop before sending in that case. Text messages also pass through
 * InputPanel.defaultFcmConfig before they are sent.
 */
package com.mivafen.mobile.utils

import com.netease.nim.uikit.session.module.input.InputPanel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment
import java.io.File

object ImMessageSender {
    fun sendImage(account: String, file: File?, resend: Boolean) {
        // The session is always P2P. A missing or nonexistent file makes createImageMessage toast
        // and return null, so nothing is sent, and resend is passed through unchanged.
        val message = createImageMessage(account, SessionTypeEnum.P2P, file) ?: return
        NIMClient.getService(MsgService::class.java)
            .sendMessage(message, resend)
    }

    fun sendMessage2(
        account: String,
        sessionType: SessionTypeEnum,
        msg: String? = null,
        attachment: CustomAttachment? = null
    ) {
        if (isNull(msg) && isNull(attachment)) return
        // Text wins when both are given: the attachment is used only when isNull(msg) holds, and
        // the guard above ensures the attachment is then present.
        val message = if (isNull(msg)) createCustomMessage(account, sessionType, attachment)
        else createTextMessage(account, sessionType, msg)
        NIMClient.getService(MsgService::class.java)
            .sendMessage(message, false)
    }

    private fun createImageMessage(
        account: String,
        sessionType: SessionTypeEnum,
        file: File?
    ): IMMessage? {
        if (isNull(file) || !file!!.exists()) {
            toast("image path not exit")
            return null
        }
        return MessageBuilder.createImageMessage(account, sessionType, file, file.name)
    }

    fun createCustomMessage(
        account: String,
        sessionType: SessionTypeEnum,
        customAttr: CustomAttachment?
    ): IMMessage? {
        if (isNull(customAttr)) return null
        return MessageBuilder.createCustomMessage(account, sessionType, customAttr)
    }

    private fun createTextMessage(
        account: String,
        sessionType: SessionTypeEnum,
        text: String?
    ): IMMessage? {
        val imMessage = MessageBuilder.createTextMessage(account, sessionType, text)
        InputPanel.defaultFcmConfig(imMessage, text)
        return imMessage
    }

}
