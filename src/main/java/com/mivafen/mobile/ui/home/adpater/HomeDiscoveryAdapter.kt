/*
 * Shows a mixed discovery list of ItemMarker entries, each data class drawn by its own view
 * holder. getItemViewType maps an item's class to a TYPE constant, onCreateViewHolder inflates the
 * matching view binding and builds the holder, and convert casts the item back to the class that
 * holder expects. Those three must stay in step when a type is added. The ranking, banner-record
 * and activity-banner holders receive lifecycleOwner when they are created, and title rows open
 * screens through handleTitleClick.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.binding.DiscItemBannerBinding
import app.binding.DiscItemDailyActivityBinding
import app.binding.DiscActivityBannerBinding
import app.binding.DiscItemRankBinding
import app.binding.DiscItemTitleBinding
import app.binding.DiscPkItemBinding
import app.binding.GiftSenderBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.ui.home.activity.GlobalMessageActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip

/**
 * The layout id 0 goes unused, since onCreateViewHolder builds every holder from a view binding
 * without calling super.
 */
class HomeDiscoveryAdapter : BaseQuickAdapter<ItemMarker, HomeDiscBaseViewHolder>(0) {
    /**
     * Title type 3 opens the global message screen and type 7 opens a web page at
     * BaseUrl.ROOM_ACTIVITY; any other type does nothing, so its more link has no effect.
     */
    private fun handleTitleClick(data: DiscTitleData, holder: DiscTitleViewHolder) {
        // 全服消息点击
        when (data.type) {
            3 -> GlobalMessageActivity.start(holder.binding.tvMore.context)
            7 -> CommonWebViewActivity.start(
                holder.binding.root.context,
                BaseUrl.ROOM_ACTIVITY
            )
            else -> {}
        }
    }


    /**
     * Read only when holders are created, so it has to be set before the list first lays out;
     * holders created while it is null receive null.
     */
    var lifecycleOwner: LifecycleOwner? = null

    private fun bindTitle(holder: DiscTitleViewHolder, data: DiscTitleData) {

        holder.binding.titleText.text = data.title
        holder.binding.tvMore.isVisible = data.showMore
        holder.binding.ivGo.isVisible = data.showMore
        // The arrow and the more text run the same handler, and both listeners are set even when
        // showMore hides those views.
        holder.binding.ivGo.clickSkip {
            handleTitleClick(data, holder)

        }
        holder.binding.tvMore.clickSkip {
            handleTitleClick(data, holder)

        }

    }

    override fun convert(helper: HomeDiscBaseViewHolder, item: ItemMarker?) {
        // Each cast relies on getItemViewType having picked this holder from the item's class.
        // Because unmatched items fall back to the title holder, any item that reaches it must be
        // a DiscTitleData, or the cast throws ClassCastException.
        when (helper) {
            is DiscRankViewHolder -> {
                helper.bind(item as DiscRankData)
            }
            is DiscTitleViewHolder -> {
                bindTitle(helper, item as DiscTitleData)
            }
            is DiscBannerRecordViewHolder -> {
                helper.bindData(item as DiscBannerRecordData)
            }
            is DiscDailyActivityViewHolder -> {
                helper.bind(item as DiscDailyActivityData)
            }
            is DiscGIftSenderViewHolder -> {
                helper.bindData(item as DiscGiftSenderData)
            }
            is DiscPkDetailViewHolder -> {
                helper.bind(item as DiscPkDetailData)
            }
            is DiscActivityBannerViewHolder->{
                helper.bindData(item as DiscBannerData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeDiscBaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each branch returns straight from the function. Any view type outside 1 to 7 gets a
        // title row, which matches the fallback in getItemViewType.
        return when (viewType) {
            TYPE_RANK -> {
                val binding: DiscItemRankBinding =
                    DiscItemRankBinding.inflate(layoutInflater, parent, false)
                return DiscRankViewHolder(binding, lifecycleOwner)
            }

            TYPE_TITLE -> {
                val binding: DiscItemTitleBinding =
                    DiscItemTitleBinding.inflate(layoutInflater, parent, false)
                return DiscTitleViewHolder(binding)
            }

            TYPE_BANNER_RECORD -> {
                val binding: DiscItemBannerBinding =
                    DiscItemBannerBinding.inflate(layoutInflater, parent, false)
                return DiscBannerRecordViewHolder(binding, lifecycleOwner)
            }

            TYPE_DAILY_ACTIVITY -> {
                val binding = DiscItemDailyActivityBinding.inflate(layoutInflater, parent, false)
                return DiscDailyActivityViewHolder(binding)
            }

            TYPE_GIFT_SENDER -> {
                val binding: GiftSenderBinding =
                    GiftSenderBinding.inflate(layoutInflater, parent, false)
                return DiscGIftSenderViewHolder(binding)
            }

            TYPE_PK_DETAIL -> {
                val binding: DiscPkItemBinding =
                    DiscPkItemBinding.inflate(layoutInflater, parent, false)
                return DiscPkDetailViewHolder(binding)
            }

            TYPE_ACTIVITY_BANNER->{
                val binding: DiscActivityBannerBinding =
                    DiscActivityBannerBinding.inflate(layoutInflater, parent, false)
                return DiscActivityBannerViewHolder(binding, lifecycleOwner)
            }
            else -> {
                val binding: DiscItemTitleBinding =
                    DiscItemTitleBinding.inflate(layoutInflater, parent, false)
                return DiscTitleViewHolder(binding)
            }
        }
    }

    /**
     * Checks the item's class in a fixed order and returns the first match; for example, a
     * DiscPkDetailData gives 6, and an unmatched item becomes TYPE_TITLE. The position is logged
     * on every call.
     */
    override fun getItemViewType(position: Int): Int {
        LogUtil.d("viewType:$position")
        val item = data[position]

        if (item is DiscRankData) {
            return TYPE_RANK
        }
        if (item is DiscTitleData) {
            return TYPE_TITLE
        }
        if (item is DiscBannerRecordData) {
            return TYPE_BANNER_RECORD
        }

        if (item is DiscDailyActivityData) {
            return TYPE_DAILY_ACTIVITY
        }
        if (item is DiscGiftSenderData) {
            return TYPE_GIFT_SENDER

        }

        if (item is DiscPkDetailData) {
            return TYPE_PK_DETAIL
        }
        if (item is DiscBannerData) {
            return TYPE_ACTIVITY_BANNER
        }

        return TYPE_TITLE
    }

    companion object {
        /**
         * These values only have to be distinct within this adapter, because they are private to
         * it.
         */
        private const val TYPE_RANK = 1
        private const val TYPE_TITLE = 2
        private const val TYPE_BANNER_RECORD = 3
        private const val TYPE_DAILY_ACTIVITY = 4
        private const val TYPE_GIFT_SENDER = 5
        private const val TYPE_PK_DETAIL = 6
        private const val TYPE_ACTIVITY_BANNER = 7
    }
}
