/*
 * Builds the home live list from HomeRoom items of three kinds: a banner carousel, a row of
 * country flags and room cards. The banner and country rows span two columns of the grid. These
 * two rows each reuse a single inner adapter, created lazily and shared by every bind. Country
 * taps and the "more" link are reported to the delegate with the chosen CountryInfo or null.
 * Banner taps go to BannerActionImpl.
 */
package com.mivafen.mobile.ui.home.adpater

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import banner.BannerView
import app.home.BannerActionImpl
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.widget.HomeItemView
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.HomeRoom

/**
 * @file LiveStreamRecyclerAdapter
 * @desc Home page --- Live list adapter
 */
class LiveStreamRecyclerAdapter(lifeCycle: Lifecycle) : BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(null) {

    private val bannerHandler = BannerActionImpl()
    private val lifecycle = lifeCycle
    init {
        addItemType(TYPE_BANNER, R.layout.item_home_live_master_banner)
        addItemType(TYPE_COUNTRY, R.layout.item_home_live_country)
        addItemType(TYPE_ROOM, R.layout.item_home_live_room)
        // Banner and country rows take the full width of the grid
        setSpanSizeLookup { _, position: Int ->
            if (getItemViewType(position) == TYPE_BANNER || getItemViewType(position) == TYPE_COUNTRY) 2 else 1
        }
    }

    /**
     * Read through WeakReferenceDelegate on each access; every caller uses a null-safe call, so a
     * null value just drops the event.
     */
    var _delegate: LiveStreamRecyclerAdapterDelegate? by WeakReferenceDelegate()

    /**
     * Created on the first country bind and reused afterwards. LazyThreadSafetyMode.NONE skips
     * synchronisation, so it must only be touched from one thread.
     */
    private val countryAdapter: LiveStreamCountryAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LiveStreamCountryAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val listener = _delegate
                // An empty list or an out-of-range position yields null, the same value the "more"
                // link sends.
                val data = countryAdapter.data.let { vl ->
                    if (vl.isEmpty() || position !in vl.indices) null
                    else vl[position]
                }
                listener?.onCountrySelected(data)
            }
        }
    }

    /**
     * One banner adapter is shared by every banner row this adapter binds.
     */
    private val bannerAdapter: BannerImageAdapter by lazy(LazyThreadSafetyMode.NONE){
        BannerImageAdapter()
    }

    override fun convert(holder: BaseViewHolder, item: HomeRoom?) {
        // Item types other than the three constants are not bound.
        item?.let { data ->
            when (data.itemType) {
                TYPE_BANNER -> convertBanner(holder, data)
                TYPE_COUNTRY -> convertCountry(holder, data)
                TYPE_ROOM -> convertRoom(holder, data)
            }
        }
    }

    private fun convertBanner(holder: BaseViewHolder, item: HomeRoom) {
        holder.getView<BannerView<BannerInfo>>(R.id.banner_view).apply {
            // Layout direction is read again on every bind, so the carousel follows the context's
            // current RTL setting.
            setRtl(LayoutDirectionUtils.isRtl(this@LiveStreamRecyclerAdapter.mContext))
            setAdapter(bannerAdapter)
            setLifecycle(this@LiveStreamRecyclerAdapter.lifecycle)
            setBanners(item.masterBanner)
            // Passes the banner view's own data list, the tapped position and its context to
            // handleBannerClick.
            setOnBannerClickListener { _, position ->
                handleBannerClick(data, position, context)
            }
        }
    }

    private fun convertCountry(holder: BaseViewHolder, item: HomeRoom) {
        val mEllCountry = holder.getView<View>(R.id.ll_country)
        val countryInfo = item.countryInfo
        val mRvCountry = holder.getView<RecyclerView>(R.id.rv_list)

        // A non-empty list shows the row and refills the shared countryAdapter. Null or empty
        // hides the ll_country row and empties countryAdapter's data.
        if (CollectionUtils.isNotEmpty(countryInfo)) {
            mRvCountry.setHasFixedSize(true)
            mEllCountry.visibility = View.VISIBLE
            mRvCountry.adapter = countryAdapter
            countryAdapter.setNewData(countryInfo)

            // "More" reports null to the delegate instead of a specific country.
            holder.getView<View>(R.id.tv_more).setOnClickListener { v ->
                _delegate?.onCountrySelected(null)
            }
        } else {
            countryAdapter.data.clear()
            mEllCountry.visibility = View.GONE
        }
    }

    private fun convertRoom(holder: BaseViewHolder, item: HomeRoom) {
        holder.getView<HomeItemView>(R.id.item_live_item_view).apply {
            setupHomeItemView(item)
        }
    }
    companion object {
        private const val TYPE_BANNER = 1
        private const val TYPE_COUNTRY = 2
        private const val TYPE_ROOM = 10
    }

    /**
     * Forwards the list, index and context to BannerActionImpl.handleBannerAt.
     */
    fun handleBannerClick(banners: List<BannerInfo>, position: Int, context: Context) {
        bannerHandler.handleBannerAt(banners, position, context)
    }
}
