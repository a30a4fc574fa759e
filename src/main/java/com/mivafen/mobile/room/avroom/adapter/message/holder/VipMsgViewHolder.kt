/*
 * Adjusts the shared chat message layout once, when the holder is created, by hiding the line view
 * and setting the content padding.
 */
package com.mivafen.mobile.room.avroom.adapter.message.holder

import androidx.core.view.isVisible
import app.binding.ChatMsgItemBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.ext.dp2px

open class VipMsgViewHolder(private val binding: ChatMsgItemBinding) :
    BaseViewHolder(binding.root) {

    init {
        binding.line.isVisible = false
        // Left 0, top and bottom 3dp, right 6dp, converted through dp2px.
        binding.tvContent.setPadding(0, dp2px(3), dp2px(6), dp2px(3))
    }
}
