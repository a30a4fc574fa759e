/*
 * Binds each non-null HomeRoom into the HomeItemView of a live-room row and leaves all drawing to
 * setupHomeItemView. A null item leaves the recycled row showing what it last held.
 */
package com.mivafen.mobile.ui.home.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.widget.HomeItemView
import com.pelridor.xchat_core.home.HomeRoom

class CountryGroupAnchorAdapter :
    BaseQuickAdapter<HomeRoom, BaseViewHolder>(R.layout.item_home_live_room) {
    override fun convert(holder: BaseViewHolder, item: HomeRoom?) {
        if (item != null) {
            val itemView = holder.getView<HomeItemView>(R.id.item_live_item_view)
            itemView.setupHomeItemView(item)
        }
    }
}
