/*
 * Fills each gift-sender row with the sender's avatar, the gift picture, a cycling background
 * image and a label for the gift type. Tapping the avatar opens the sender's profile. Rows are
 * created from a view binding in onCreateViewHolder, not from a layout id.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DiscoverGiftSenderItemBinding
import app.image.loadImageSized
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.api.GiftTypeRankVo
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.string

/*
布局 id 传 0，ViewHolder 由 onCreateViewHolder 通过 ViewBinding 创建。
 */
class GiftSenderAdapter : BaseQuickAdapter<GiftTypeRankVo, GiftSenderViewHolder>(0) {

    private val imageResIds =
        listOf(
            R.mipmap.item_gift_sender_1,
            R.mipmap.item_gift_sender_2,
            R.mipmap.item_gift_sender_3,
            R.mipmap.item_gift_sender_4,
            R.mipmap.item_gift_sender_5,
            R.mipmap.item_gift_sender_6,
            R.mipmap.item_gift_sender_7
        )

    /**
     * A null item or a uid of 0 or below does nothing, so such rows stay inert when tapped.
     */
    private fun openUserInfo(vo: GiftTypeRankVo?, binding: DiscoverGiftSenderItemBinding) {
        val uid = vo?.uid ?: 0
        if (uid > 0) {
            UserInfoActivity.start(binding.avatarImage.context, uid)
        }
    }

    override fun convert(
        helper: GiftSenderViewHolder,
        vo: GiftTypeRankVo?
    ) = with(helper.binding) {
        avatarImage.loadUrlAsyncCore(vo?.avatar, true)
        val position = helper.layoutPosition
        // Backgrounds repeat every seven rows: position 9 gives 9 % 7 = 2, which selects the third
        // image.
        ivGiftSenderBg.setImageResource(imageResIds[position % imageResIds.size])
        ivSenderGift.loadImageSized(vo?.picUrl)
        avatarImage.clickSkip { openUserInfo(vo, this@with) }
        // Type codes not listed here, and a null item, give an empty label.
        tvSenderGiftType.text = when (vo?.type) {
            2 -> R.string.s_2005_general.string
            3 -> R.string.s_2005_package.string
            5 -> R.string.gift_item_title_magic.string
            6 -> R.string.s_2005_lucky.string
            9 -> R.string.s_2005_celebrity.string
            10 -> R.string.s_2005_vip.string
            11 -> R.string.s_2005_country.string
            12 -> R.string.s_1060_box.string
            13 -> R.string.s_2005_cp.string
            14 -> R.string.s_2030_room_gift.string
            else -> ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int) =
        GiftSenderViewHolder(
            DiscoverGiftSenderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
