/*
 * Fills each friend row from an AttentionInfo with the nickname and an avatar loaded through
 * loadUrlAsyncCore; taps on the invite button go to the adapter's child-click listener, and a null
 * item leaves the row unbound.
 */
package com.mivafen.mobile.ui.me.shopping.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.user.bean.AttentionInfo
import app.image.loadUrlAsyncCore

class FriendsGiveGoodsAdapter :
    BaseQuickAdapter<AttentionInfo, BaseViewHolder>(R.layout.activity_gift_good_list_item) {

    override fun convert(helper: BaseViewHolder, item: AttentionInfo?) {
        item?.run {
            helper.run {
                addOnClickListener(R.id.bu_invite)
                setText(R.id.tv_item_name, item.nick)
                helper.getView<ImageView>(R.id.imageView)
                    .loadUrlAsyncCore(item.avatar, true)
            }
        }

    }

}
