package com.mivafen.mobile.room.avroom.adapter.func

import android.widget.ImageView
import app.image.loadUrlDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R

/**
 * Shows one medal image per URL string.
 */
class UserMedalsAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_widget_user_medals) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        item ?: return
        // Null or empty URLs return without loading an image.
        val medal = item.takeIf { it.isNotEmpty() } ?: return
        helper.getView<ImageView>(R.id.iv_medal).loadUrlDefault(medal)
    }
}
