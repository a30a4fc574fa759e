/*
 * Shows each BannerInfo as one page of banner_page_item by loading its bannerPic into
 * iv_banner_view with rounded corners.
 */
package com.mivafen.mobile.ui.home.adpater

import app.adapter.BaseItemAdapter
import app.adapter.ItemViewHolder

import androidx.appcompat.widget.AppCompatImageView

import app.image.loadRoundedUrlSized

import com.mivafen.mobile.R
import com.pelridor.xchat_core.home.BannerInfo

class BannerImageAdapter : BaseItemAdapter<BannerInfo>() {
    override fun getLayoutId(position: Int): Int {
        return R.layout.banner_page_item
    }

    override fun bindData(
        holder: ItemViewHolder<BannerInfo>?,
        data: BannerInfo?,
        position: Int,
        size: Int
    ) {
        holder?.run {
            findView<AppCompatImageView>(R.id.iv_banner_view)?.run {
                // If data is null, a null URL is still passed and the load still runs. The call is
                // skipped only when the holder or the image view is missing.
                loadRoundedUrlSized(
                    this,
                    data?.bannerPic,
                    R.dimen.dp_4,
                    703,
                    227,
                    R.drawable.bg_default_holder
                )
            }
        }
    }
}
