/*
 * Binds BannerInfo pages for a banner pager and skips holders that are not
 * BannerHeadwearViewHolder. Each page loads bannerPic as a rounded 1050x339 image with a
 * placeholder. Pages that carry a bannerFillList also show a Compose view that draws the avatars
 * and headwear.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import android.view.ViewGroup
import banner.BannerHeadwearView.drawAvatarAndHeadwear
import app.adapter.BaseItemAdapter
import app.adapter.ItemViewHolder
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_core.home.BannerInfo
import app.binding.BannerPageAvatarItemBinding
import app.image.loadRoundedUrlSized
import kotlinx.coroutines.launch

class BannerAvatarViewPagerAdapter : BaseItemAdapter<BannerInfo>() {

    override fun getLayoutId(position: Int): Int = R.layout.banner_page_avarat_item

    override fun bindData(
        holder: ItemViewHolder<BannerInfo>?,
        data: BannerInfo?,
        position: Int,
        payloadsViewType: Int
    ) {
        if (holder !is BannerHeadwearViewHolder) return
        loadRoundedUrlSized(
            view = holder.binding.ivBannerView,
            model = data?.bannerPic,
            size = R.dimen.dp_4,
            targetWidth = 1050,
            targetHeight = 339,
            placeholder = R.drawable.bg_default_holder
        )
        val fill = data?.bannerFillList
        // A null fill list hides the Compose view and returns before any redraw. A later bind with
        // a fill list makes the view visible again.
        if (fill == null) {
            holder.binding.composeView.visibility = View.GONE
            return
        }
        //只有在更新不同的Headwear 时才刷新
        if (holder.updateHeadwear(fill)) {
            val context = holder.binding.root.context
            val scope = context.lifeScope()
            // When the context gives no lifecycle scope, nothing is redrawn. The view is still
            // made visible below, so it may show older content.
            scope?.launch {
                holder.binding.composeView.setContent {
                    drawAvatarAndHeadwear(fill)
                }
            }
        }

        if (holder.binding.composeView.visibility == View.VISIBLE) return
        holder.binding.composeView.visibility = View.VISIBLE
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BannerHeadwearViewHolder {
        val bind = BannerPageAvatarItemBinding.bind(itemView)
        LogUtil.d("BannerAvatarViewPagerAdapter", System.currentTimeMillis())
        return BannerHeadwearViewHolder(bind)
    }
}
