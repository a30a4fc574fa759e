/*
 * Shows the discovery page's PushInfo carousel on a 3-second loop. The first bind, while there is
 * no adapter yet, attaches a lazily created PushBannerAdapter, enables vertical scrollbars and
 * observes the lifecycle owner. Every later bind only swaps in new data. A null banner list shows
 * as empty.
 */
package com.mivafen.mobile.ui.home.adpater

import androidx.lifecycle.LifecycleOwner
import app.binding.DiscItemBannerBinding

/**
 * 主页发现页中 PushInfo 的轮播banner
 * */
class DiscBannerRecordViewHolder(
    private val binding: DiscItemBannerBinding,
    private val lifecycleOwner: LifecycleOwner?
) :
    HomeDiscBaseViewHolder(binding) {

    private val bannerAdapterLazy = lazy {
        createBannerAdapter()
    }

    private fun getBannerAdapter() = bannerAdapterLazy.value

    private fun createBannerAdapter() = PushBannerAdapter()

    fun bindData(data: DiscBannerRecordData) {
        if (binding.bannerView.adapter == null) {
            binding.bannerView.apply {
                setLoopTime(3000)
                setAdapter(getBannerAdapter())
                setVerticalScrollBarEnabled(true)
                getBannerAdapter().setDatas(data.banner ?: emptyList())
                addBannerLifecycleObserver(lifecycleOwner)
            }
        } else {
            getBannerAdapter().setDatas(data.banner ?: emptyList())
        }
    }
}
