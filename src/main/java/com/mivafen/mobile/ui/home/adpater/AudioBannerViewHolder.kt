/*
 * Shows the home list's banner carousel for a HomeRoom. The first bind that finds no adapter on
 * the banner view sets it up once: RTL direction from the context, autoplay, the image adapter,
 * the lifecycle and a click listener. After that, each bind pushes item.masterBanner into the view
 * only when its hash differs from the last one pushed. Clicks go through showBanners to
 * BannerActionImpl with the view's current data and the tapped position. The two abstract bind
 * hooks are left empty.
 */
package com.mivafen.mobile.ui.home.adpater

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import banner.BannerView
import com.mivafen.mobile.R
import com.qualerix.androidx.international.utils.isRtl
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.HomeRoom
import app.home.BannerActionImpl

class AudioBannerViewHolder(view: View) : BaseHomeViewHolder(view) {

    private val bannerHelper = BannerActionImpl()

    private val bannerViewLazy = lazy {
        findBannerView(view)
    }

    private fun findBannerView(view: View): BannerView<BannerInfo> = view.findViewById(R.id.banner_view)

    private fun getBannerView() = bannerViewLazy.value

    private val indicatorAdapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        createIndicatorAdapter()
    }

    /**
     * Hash of the last masterBanner passed to updateData. It starts at 0, the same value a null
     * list maps to, so a first bind whose masterBanner is null never calls updateData.
     */
    private var lastBannerHash: Int = 0

    private fun createIndicatorAdapter(): BannerImageAdapter = BannerImageAdapter()

    private fun getIndicatorAdapter() = indicatorAdapterLazy.value

    private fun setupBanner(lifecycle: Lifecycle) {
        getBannerView().apply {
            val isRtl = context.isRtl()
            setRtl(isRtl)
            setAutoPlay(true)
            setBannerAdapter(getIndicatorAdapter())
            bindLifecycle(lifecycle)
            setOnItemClickListener { view: View, position: Int ->
                val datas = getBannerView().data
                showBanners(datas, position, context)
            }
        }
    }

    private fun hasAdapter(): Boolean {
        return getBannerView().adapter != null
    }

    override fun onBindData(item: String?, viewHolder: AminPlayViewHolder<HomeRoom>, subPosiiton: HomeRoom?) {
    }

    override fun onBindHolder(viewHolder: AminPlayViewHolder<HomeRoom>) {
    }

    fun bindRoom(item: HomeRoom, lifecycle: Lifecycle) {
        if (!hasAdapter()) {
            setupBanner(lifecycle)
        }

        // 优化：只有 Banner 数据真正发生变化时才更新
        val newHash = item.masterBanner?.hashCode() ?: 0
        if (newHash != lastBannerHash) {
            getBannerView().updateData(item.masterBanner)
            lastBannerHash = newHash
        }
    }

    fun showBanners(datas: List<BannerInfo>, position: Int, mContext: Context) {
        bannerHelper.handleBannerAt(datas, position, mContext)
    }
}
