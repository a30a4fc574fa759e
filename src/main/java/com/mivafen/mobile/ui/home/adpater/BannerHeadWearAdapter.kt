/*
 * Supplies banner carousel pages showing a rounded banner picture and, when an entry has a fill
 * list, an avatar-and-headwear Compose overlay. onBindView asks the holder whether the headwear
 * URLs changed before replacing the Compose content, so rebinding the same page skips redrawing
 * it. setData replaces the list and refreshes every page.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import banner.BannerComposeHost
import banner.BannerHeadwearView
import com.mivafen.mobile.R
import com.pelridor.xchat_core.home.BannerInfo
import com.youth.banner.adapter.BannerAdapter
import app.binding.BannerPageAvatarItemBinding
import app.image.loadRoundedUrlSized

class BannerHeadWearAdapter : BannerAdapter<BannerInfo, BannerViewHolder>(ArrayList()) {

    /**
     * Holds the last list given to setData, which may be null.
     */
    private var banners: List<BannerInfo>? = mutableListOf()

    override fun onBindView(
        holder: BannerViewHolder,
        data: BannerInfo?,
        position: Int,
        size: Int
    ) {
        holder.binding.ivBannerView.loadRoundedUrlSized(
            data?.bannerPic,
            R.dimen.dp_4,
            1050,
            339,
            R.drawable.bg_default_holder
        )
        // A null fill list hides the overlay; any non-null list, even an empty one, shows it.
        data?.bannerFillList?.let {
            val htmlHeadWear = it
            // True only when the joined headwear URLs differ from those this holder last drew, for
            // example after the holder is reused for another banner.
            val updated = holder.updateHeadwear(htmlHeadWear)
            if (updated) {
                holder.binding.composeView.setContent {
                    BannerHeadwearView.drawAvatarAndHeadwear(htmlHeadWear = htmlHeadWear)
                }
            }
            // Skips the visibility write when the overlay is already shown.
            if (holder.binding.composeView.visibility == View.VISIBLE) {
                return
            }
            holder.binding.composeView.visibility = View.VISIBLE
        } ?: kotlin.run {
            holder.binding.composeView.visibility = View.GONE
        }
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        // Each holder gets its own BannerComposeHost instance.
        return BannerViewHolder(
            BannerPageAvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            BannerComposeHost()
        )
    }

    fun setData(data: List<BannerInfo>?) {
        banners = data
        setDatas(banners)
        notifyDataSetChanged()
    }
}
