/*
 * Binds a two-column home grid of HomeRoom items of two kinds, chosen by itemType: room cards
 * taking one span and banner rows spanning the full width. For a card, convert loads cover, title,
 * country, state icon and text, an optional border, the call button and the hot score. The call
 * button hands the room to CallStateManager. Every banner row shares one lazily built
 * BannerHeadWearAdapter, which is refilled with that row's masterBanner on each bind. A banner
 * click tags the BannerInfo as LIVE_BANNER and routes it through BannerActionImpl.
 */
package com.mivafen.mobile.ui.home.adpater

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.home.BannerActionImpl
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.widget.HomeLoadMoreView
import com.mivafen.mobile.ui.videocall.CallStateManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.drawableStart
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.EntryType
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_framework.util.util.StringUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import app.image.loadBorderUrl
import app.image.loadSizedUrl

/**
 * lifecycleOwner is registered on each banner view so the banner follows that lifecycle.
 */
class VideoAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewMode: Int
) : BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(emptyList()) {

    private val bannerRouter = BannerActionImpl()

    /**
     * One instance serves every banner row, so the row bound last decides the data shown. NONE
     * mode skips synchronization on creation.
     */
    private val bannerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BannerHeadWearAdapter()
    }

    companion object {
        /**
         * These values must equal HomeRoom.itemType for convert and the span lookup to pick a
         * layout.
         */
        private const val ITEM_TYPE_NORMAL = 10
        private const val ITEM_TYPE_BANNER = 1
    }

    init {
        addItemType(ITEM_TYPE_NORMAL, R.layout.item_home_live_list_hot)
        addItemType(ITEM_TYPE_BANNER, R.layout.fragment_video_banner_item)
        setLoadMoreView(HomeLoadMoreView())
        // Banners get 2 spans and cards 1. Every other view type also gets 2.
        setSpanSizeLookup { _, position ->
            when (getItemViewType(position)) {
                ITEM_TYPE_BANNER -> 2
                ITEM_TYPE_NORMAL -> 1
                else -> 2
            }
        }
    }

    /**
     * Pixel size shared by the cover and its border so both images load at the same dimensions.
     */
    private val coverHeight = 600
    private val coverWidth = 504

    /**
     * Only states 3 and 4 get their own icons; 0 and any other value, for example 2 (busy), show
     * the busy icon.
     */
    private fun getRoomStateIcon(state: Int): Int {
        return when (state) {
            0 -> R.mipmap.room_state_busy
            3 -> R.mipmap.room_state_online
            4 -> R.mipmap.room_state_live
            else -> R.mipmap.room_state_busy
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeRoom) {
        when (item.itemType) {
            ITEM_TYPE_NORMAL -> {
                LogUtil.d(TAG, "convert -- ITEM_TYPE_NORMAL -- item : ${System.currentTimeMillis()}")
                helper.getView<ImageView>(R.id.iv_cover).loadSizedUrl(item.avatar, coverWidth, coverHeight, R.drawable.avatar_default)
                helper.getView<TextView>(R.id.tv_title).text = item.title
                helper.getView<TextView>(R.id.tv_country_name).text = item.country
                // 设置房间状态
                if (item.isPkRunning) {
                    helper.setImageResource(R.id.v_state, R.mipmap.ic_pk)
                    helper.setText(R.id.tv_user_state, "PK")
                } else {
                    setUserStateText(helper, item)
                    helper.setImageResource(R.id.v_state, getRoomStateIcon(item.roomState))
                }
                val border = helper.getView<ImageView>(R.id.iv_cover_border)
                if (item.roomBorderUrl?.isNotEmpty() == true ) {
                    border.visibility = View.VISIBLE
                    border.loadSizedUrl(item.roomBorderUrl, coverWidth, coverHeight, R.drawable.avatar_default)
                } else {
                    border.visibility = View.GONE
                }
                helper.getView<ImageView>(R.id.iv_country).loadBorderUrl(item.countryIcon, ImageSizeType.COUNTRY)

                // The free-call icon is used when isFreeCall is true; both the icon and its
                // caption follow isShowCall.
                helper.setImageResource(R.id.iv_call, if (!item.isFreeCall) R.mipmap.call_icon else R.mipmap.free_call_icon);

                if (!item.isShowCall) {
                    helper.setVisible(R.id.iv_call, false)
                } else {
                    helper.setVisible(R.id.iv_call, true)
                }
                helper.setVisible(R.id.tv_words_home_call, item.isShowCall)
                // A click only hands the room to CallStateManager.updateHomeRoom. The listener is
                // replaced on every bind, so it always refers to the item now shown.
                helper.getView<View>(R.id.iv_call).clickSkip {
                    startCall(item)
                }
                // Text colour is set after setUserStateText, so every state ends up in white.
                helper.setTextColor(R.id.tv_user_state, getColor(R.color.color_white))
                val incomeView = helper.getView<TextView>(R.id.tv_income)
                incomeView.drawableStart(R.mipmap.room_hot_icon, 16)
                incomeView.text = StringUtils.transformToK(item.rankScore)
                LogUtil.d(TAG, "convert -- ITEM_TYPE_NORMAL -- item : ${System.currentTimeMillis()}")
            }

            ITEM_TYPE_BANNER -> {
                bindBanner(helper, item)
            }
        }
    }

    private fun startCall(room: HomeRoom) {
        CallStateManager.instance.updateHomeRoom(room)
    }

    /**
     * Only states 0, 2, 3 and 4 set text; any other state leaves the previous text of a recycled
     * view in place.
     */
    private fun setUserStateText(helper: BaseViewHolder, room: HomeRoom) {
        when (room.roomState) {
            0 -> {
                helper.setTextColor(R.id.tv_user_state, getColor(R.color.color_adadad))
                helper.setText(R.id.tv_user_state, getString(R.string.offline))
            }
            2 -> {
                helper.setText(R.id.tv_user_state, getString(R.string.busy))
            }
            3 -> {
                helper.setText(R.id.tv_user_state, getString(R.string.online))
            }
            4 -> {
                helper.setText(R.id.tv_user_state, getString(R.string.living))
            }
        }
    }

    private fun bindBanner(helper: BaseViewHolder, room: HomeRoom) {
        val banner: Banner<BannerInfo, BannerHeadWearAdapter> = helper.getView(R.id.banner_view)
        // A null adapter marks a banner view not yet set up. Indicator, five-second loop, click
        // listener and lifecycle observer are attached once, and later binds only replace the
        // data.
        if (banner.adapter == null) {
            banner.setAdapter(bannerAdapter)
                .setIndicator(CircleIndicator(banner.context))
                .setLoopTime(5000)
                .setOnBannerListener { data, position ->
                    LogUtil.d(TAG, "handleItemBanner -- setOnBannerListener -- position : $position")
                    val info = data
                    if (info is BannerInfo) {
                        // entryType is set on the clicked BannerInfo before routing, so the router
                        // receives it tagged as a live banner.
                        info.entryType = EntryType.LIVE_BANNER
                        openBanner(info, banner.context)
                    }
                }
            banner.addBannerLifecycleObserver(lifecycleOwner)
        }
        bannerAdapter.setData(room.masterBanner)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Restores full opacity on recycling. The safe call covers rows such as banners, where
        // getView finds no iv_cover and returns null.
        holder.getView<View>(R.id.iv_cover)?.let { view -> view.alpha = 1f }
        super.onViewRecycled(holder)
    }

    fun openBanner(bannerInfo: BannerInfo, mContext: Context) {
        bannerRouter.handleBannerClick(bannerInfo, mContext)
    }

    /**
     * Called when a view created by this adapter has been attached to a window.
     *
     * This can be used as a reasonable signal that the view should be ready to be used
     * at the given time.
     *
     * @param holder The ViewHolder for the view being attached
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A StaggeredGridLayoutManager ignores the span lookup, so banner rows are marked full
        // span here instead.
        if (holder.itemViewType == ITEM_TYPE_BANNER) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }

}
