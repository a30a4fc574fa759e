/*
 * Binds one OfflineAttention entry into a list row: nickname, country icon, avatar and signature.
 * A tap on the row opens that user's profile. The data may be null; the row is then still filled
 * with null values and the tap does nothing, because the profile opener skips a null entry.
 */
package com.mivafen.mobile.ui.home.adpater

import app.binding.FollowNotBroadcastedItemBinding
import app.image.loadUrlAsyncCore
import app.image.loadUrlByType
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.OfflineAttention

class OfflineAttentionHolder(private val binding: FollowNotBroadcastedItemBinding) :
    HomeViewHolder(binding.root) {
    fun bind(data: OfflineAttention?) {
        binding.apply {
            nameText.text = data?.nick
            countryImage.loadUrlByType(data?.countryIcon, ImageSizeType.COUNTRY)
            avatarImage.loadUrlAsyncCore(data?.avatar, true, ImageSizeType.ITEM.width)
            // A null or empty description falls back to the stock no-signature text rather than
            // leaving the signature line empty.
            if (data?.userDesc.isNullOrEmpty()) {
                signText.text = getString(R.string.s_1100_this_user_has_not_set_a_signature_yet)
            } else {
                signText.text = data?.userDesc
            }

            this.root.clickSkip {
                openUserProfile(data, this@OfflineAttentionHolder)
            }
        }

    }

    private fun openUserProfile(
        data: OfflineAttention?,
        holder: OfflineAttentionHolder
    ) {
        data?.let {
            UserInfoActivity.start(holder.binding.root.context, it.uid)
        }
    }

}
