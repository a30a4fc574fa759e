/*
 * Shows each medal's image at 237 by 237 with a default placeholder, or a fixed empty-slot picture
 * when the item or its url is null.
 */
package com.mivafen.mobile.ui.me.medal.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.medal.model.MedalBean
import app.image.loadUrlWithPlaceholder

class MedalSelectorAdapter :
    BaseQuickAdapter<MedalBean, BaseViewHolder>(R.layout.item_medal_list) {

    companion object {

    }

    override fun convert(helper: BaseViewHolder, bean: MedalBean?) {

        val isSuccess = bean?.url?.let { url ->
            helper.getView<ImageView>(R.id.iv_medal_item) .loadUrlWithPlaceholder(
                url = url,
                reqWidth = 237,
                reqHeight = 237,
                placeholder = R.drawable.avatar_default
            )
        }
        // The safe-call chain yields null whenever bean or its url is null, which selects the
        // empty image.
        if (isSuccess == null) {
            helper.setImageResource(R.id.iv_medal_item, R.mipmap.medal_list_item_empty)
        }
    }
}
