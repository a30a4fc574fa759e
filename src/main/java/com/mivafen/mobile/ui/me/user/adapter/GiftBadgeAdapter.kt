/*
 * Shows a list of badges where each item is just an image URL loaded into the medal view; null
 * items leave the recycled view unchanged.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import app.image.loadUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R

class GiftBadgeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_widget_badge_list_item) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        item?.let {
            helper.getView<ImageView>(R.id.iv_medal).loadUrl(it)
        }
    }
}
