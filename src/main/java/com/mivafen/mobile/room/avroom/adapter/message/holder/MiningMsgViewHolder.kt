/*
 * Turns a mining banner attachment into an HTML-formatted congratulation line that names the user,
 * the gift and the count.
 */
package com.mivafen.mobile.room.avroom.adapter.message.holder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.RoomChatMiningMsgBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.im.custom.bean.RoomMiningBannerAttachment

class MiningMsgViewHolder(private val binding: RoomChatMiningMsgBinding) : BaseViewHolder(binding.root) {

    fun bind(attachment: RoomMiningBannerAttachment) {
        // Without params the method returns, and tvMiningMsg keeps its previous text.
        val params = attachment.params ?: return
        val finalStr = binding.tvMiningMsg.context.getString(
            R.string.s_1030_congratulations_to_xxx_in_the_mining_get_yyy_x1,
            params.nick,
            " " + params.giftName + " x " + params.count
        )
        val context = itemView.context
        HtmlUtils.fromHtml(
            finalStr,
            if (context is LifecycleOwner) (context as LifecycleOwner).lifecycleScope else null
        ) {
            binding.tvMiningMsg.text = it
        }
    }

}
