/*
 * Lays out a gift wall grid with two item types taken from GiftWallInfo.itemType. Type 0 is a gift
 * cell, and type 1 is a divider that spans the whole row. Only gift cells are bound, showing the
 * name, a formatted received count and the gift picture.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import app.image.loadUrlSized
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.user.bean.GiftWallInfo
import java.util.Locale

class GiftWallAdapter : BaseMultiItemQuickAdapter<GiftWallInfo, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_user_info_gift_wall_content)
        addItemType(1, R.layout.item_user_info_gift_wall_divider)
        // 分隔项占满整行
        setSpanSizeLookup { manager, position ->
            if (getItemViewType(position) == 1) {
                manager.spanCount
            } else {
                1
            }
        }
    }

    override fun convert(helper: BaseViewHolder, info: GiftWallInfo?) {
        // Dividers and null items return before any binding, so only type 0 rows get gift text and
        // images.
        val item = info?.takeIf { it.itemType == 0 } ?: return
        // Locale.US keeps the count's digits in the same form whatever the device language.
        helper.setText(R.id.gift_name_tv, item.giftName)
                .setText(R.id.gift_num_tv, String.format(Locale.US, mContext.getString(R.string.userinfo_gift_wall), item.receiveCount))

        helper.getView<ImageView>(R.id.item_pic_iv)
                .loadUrlSized(item.picUrl, ImageSizeType.ITEM, R.drawable.content_empty)
    }
}
