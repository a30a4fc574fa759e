/*
 * Binds banner pages from a list of ActionDialogInfo: each page inflates banner_page_item and
 * loads the item's alertWinPic into iv_banner_view through loadBannerPic with R.dimen.dp_5. A null
 * holder or item does not stop binding; loadBannerPic is still called with null in its place.
 */
package com.mivafen.mobile.ui.home.adpater

import androidx.appcompat.widget.AppCompatImageView
import app.image.loadBannerPic
import app.adapter.BaseItemAdapter
import app.adapter.ItemViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo

class BannerPageAdapter : BaseItemAdapter<ActionDialogInfo>() {

    override fun getLayoutId(position: Int): Int = R.layout.banner_page_item

    override fun bindData(
        holder: ItemViewHolder<ActionDialogInfo>?,
        item: ActionDialogInfo?,
        position: Int,
        size: Int
    ) {
        (holder?.findView(R.id.iv_banner_view) as AppCompatImageView?).loadBannerPic(
            item?.alertWinPic,
            R.dimen.dp_5
        )
    }
}
