/*
 * Feeds the home banner carousel: each BannerInfo page gets a view holder wrapping a newly
 * inflated BannerPageItemBinding, and binding loads the page's bannerPic into that image view with
 * R.dimen.dp_4 corners, passing R.drawable.avatar_default as well.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BannerPageItemBinding
import app.image.loadRoundedUrlSized
import com.mivafen.mobile.R
import com.pelridor.xchat_core.home.BannerInfo
import com.youth.banner.adapter.BannerAdapter

/**
 * Starts with an empty list, so no pages show until data is supplied to the adapter.
 */
class HomeBannerAdapter : BannerAdapter<BannerInfo, BindingViewHolder>(emptyList()) {

    override fun onBindView(
        holder: BindingViewHolder,
        data: BannerInfo?,
        position: Int,
        size: Int
    ) {
        holder.binding.imageView.loadRoundedUrlSized(
            data?.bannerPic,
            R.dimen.dp_4,
            456,
            518,
            R.drawable.avatar_default
        )
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder = BindingViewHolder(
        BannerPageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )
}
