package com.netease.nim.uikit.session.module.input

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.databinding.NimMessageActivityTextLayoutBinding
import com.netease.nim.uikit.session.actions.BaseAction
import com.netease.nim.uikit.session.actions.ImageAction
import com.netease.nim.uikit.session.actions.VideoCallAction
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.FlowKey

/**
 * The text input of a chat with its gift and action buttons (picture, video call). A text goes first to the
 * chat screen's checks ([NimUIKit.getPersonalChatDelegate]); without a chat screen it is sent at
 * once through [sendText].
 */
class InputPanel(
    private val activity: FragmentActivity,
    private val binding: NimMessageActivityTextLayoutBinding,
    account: String,
    actions: List<BaseAction>?,
    private val sendText: (String) -> Unit
) {

    init {
        binding.audioRecord.visibility = View.GONE
        binding.buttonAudioMessage.visibility = View.GONE
        binding.buttonTextMessage.visibility = View.GONE
        binding.chatEmj.visibility = View.GONE
        binding.tvFreeCall.visibility = View.GONE
        binding.chatPic.visibility = View.GONE
        binding.chatVideo.visibility = View.GONE
        binding.buttonSendMessage.setImageResource(android.R.drawable.ic_menu_send)
        binding.buttonSendMessage.setOnClickListener { onTextMessageSendButtonPressed() }
        // The chat screen (or the chat in a room) opens its gift panel on this event.
        binding.chatGift.setOnClickListener { FlowBus.with<Int>(FlowKey.KEY_SEED_GIFT_REJECTED).send(0, activity) }

        actions?.forEach { action ->
            action.activity = activity
            action.account = account
            val button = when (action) {
                is ImageAction -> binding.chatPic
                is VideoCallAction -> binding.chatVideo
                else -> null
            } ?: return@forEach
            button.visibility = View.VISIBLE
            button.setImageResource(action.iconResId)
            button.contentDescription = activity.getString(action.titleId)
            button.setOnClickListener { action.onClick() }
        }
    }

    private fun onTextMessageSendButtonPressed() {
        val text = binding.editTextMessage.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            return
        }
        val delegate = NimUIKit.getPersonalChatDelegate()
        if (delegate != null) {
            delegate.personalChatDelegateInputPanel(binding.root, text)
        } else {
            sendText(text)
        }
    }

    /** Empties the input once its text went out. */
    fun clearInput() {
        binding.editTextMessage.setText("")
    }

    companion object {
        /** The push (FCM) notification of a message shows its text. */
        @JvmStatic
        fun defaultFcmConfig(message: IMMessage, text: String?) {
            message.pushContent = text
        }
    }
}
