/*
 * Renders a box-gift chat message. For returnType 1 it formats the nick, the proportion and the
 * gift name into HTML text. For every attachment it loads a banner picture, chosen by the
 * proportion's banner level, as the text background. Both the text and the background are applied
 * in callbacks.
 */
package com.mivafen.mobile.room.avroom.adapter.message.holder

import app.binding.RoomChatBoxMsgBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.widget.lucky.getBannerLevel
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_core.im.custom.bean.BoxGiftAttachment
import com.pelridor.xchat_core.vap.JaveCallCoroutine
import banner.LuckyBannerUtils

class BoxGiftMsgViewHolder(private val binding: RoomChatBoxMsgBinding) :
    BaseViewHolder(binding.root) {

    fun bind(attachment: BoxGiftAttachment?) {

        // A null attachment returns early and leaves the views unchanged.
        attachment ?: return

        val bannerLevel =
            getBannerLevel(attachment.proportion.toInt())

        // The message text is cleared first; only returnType 1 fills it in here.
        binding.msgText.text = ""
        if (attachment.returnType == 1) {
            val finalStr = binding.root.context.getString(
                R.string.s_1060_oh,
                attachment.nick.orEmpty(),
                attachment.proportion.toInt().toString(),
                attachment.giftName.orEmpty(),
            )
            HtmlUtils.fromHtml(finalStr, binding.root.context.lifeScope()) {
                binding.msgText.text = it
            }
        }

        JaveCallCoroutine.loadPatchNiceByScope(
            binding.root.context,
            LuckyBannerUtils.getLevelPic(bannerLevel)!!
        ) {
            with(binding.msgText) {
                background = it
                // Padding is set again after the background and is relative to layout direction:
                // 18dp start, 10dp top and bottom, and 12dp end.
                setPaddingRelative(
                    DensityUtils.dpToPx(binding.root.context, 18f),
                    DensityUtils.dpToPx(binding.root.context, 10f),
                    DensityUtils.dpToPx(binding.root.context, 12f),
                    DensityUtils.dpToPx(binding.root.context, 10f)
                )
            }
        }
    }
}
