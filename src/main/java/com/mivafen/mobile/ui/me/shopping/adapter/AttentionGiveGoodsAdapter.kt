/*
 * Binds each AttentionInfo to a gift list row, showing its nick and avatar; bu_invite is
 * registered as a child click so the adapter's child-click listener receives its taps, and null
 * items are left unbound.
 */
package com.mivafen.mobile.ui.me.shopping.adapter

import android.widget.ImageView
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.user.bean.AttentionInfo

class AttentionGiveGoodsAdapter : BaseQuickAdapter<AttentionInfo, BaseViewHolder>(R.layout.activity_gift_good_list_item){
    override fun convert(helper: BaseViewHolder, item: AttentionInfo?) {
        item?.let {
            helper.addOnClickListener(R.id.bu_invite)
            helper.setText(R.id.tv_item_name,item.nick)
            val ivIcon = helper.getView<ImageView>(R.id.imageView)
            ivIcon.loadUrlAsyncCore(item.avatar, true)
        }
    }
}
