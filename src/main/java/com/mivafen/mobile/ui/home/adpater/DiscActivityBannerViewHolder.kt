/*
 * Shows the discovery page's activity banner carousel. On the first bind, while the banner view
 * has no adapter, it sets a 5-second loop, fills and attaches a lazily created
 * BannerHeadWearAdapter, sends clicks to BannerActionImpl and ties the carousel to the lifecycle
 * owner. Later binds only replace the adapter's data.
 */
package com.mivafen.mobile.ui.home.adpater

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.pelridor.xchat_core.home.BannerInfo
import app.binding.DiscActivityBannerBinding
import app.home.BannerActionImpl

/**
 * 主页发现页中 活动的轮播banner 的 ViewHolder
 * */
class DiscActivityBannerViewHolder(
    private val binding: DiscActivityBannerBinding,
    private val lifecycleOwner: LifecycleOwner?
) : HomeDiscBaseViewHolder(binding) {

    private val bannerHelper = BannerActionImpl()

    private val bannerAdapterLazy = lazy {
        createBannerAdapter()
    }

    private fun createBannerAdapter(): BannerHeadWearAdapter = BannerHeadWearAdapter()

    private fun getBannerAdapter(): BannerHeadWearAdapter {
        return bannerAdapterLazy.value
    }

    fun bindData(data: DiscBannerData) {
        val banners = data.banners
        if (binding.bannerView.adapter == null) {
            binding.bannerView.apply {
                //5s
                setLoopTime(5000)
                // The data is set before setAdapter, so the adapter is attached already filled. A
                // null banner list becomes an empty list.
                getBannerAdapter().setDatas(banners.orEmpty())
                setAdapter(getBannerAdapter())
                // Here the lambda's data is the clicked item, not bindData's parameter. Items that
                // are not BannerInfo are ignored.
                setOnBannerListener { data, position ->
                    if (data is BannerInfo) {
                        showBanner(data, binding.bannerView.context)
                    }
                }
                addBannerLifecycleObserver(lifecycleOwner)
            }
        } else {
            getBannerAdapter().setDatas(banners.orEmpty())
        }
    }

    fun showBanner(bannerInfo: BannerInfo, mContext: Context) {
        bannerHelper.handleBannerClick(bannerInfo, mContext)
    }
}
