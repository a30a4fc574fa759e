/*
 * Shows the home audio list with three item types: ordinary rooms, a banner and a top-three block.
 * Each type is registered with its layout in init and inflated into its own holder class in
 * onCreateViewHolder. convert then picks the binding step by holder class, not by item type, so
 * the type-to-holder mapping in both places has to agree. Banner rows are made to span all columns
 * of a staggered grid when they attach.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.AudioListTop3Binding
import app.binding.ItemHomeAudioSquareBinding
import app.home.BannerActionImpl
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.widget.HomeLoadMoreView
import com.pelridor.xchat_core.home.HomeAudioTopThreeInfo
import com.pelridor.xchat_core.home.HomeRoom

/**
 * 音频列表适配器
 * 根据数据类型区分 Item 样式：
 * - Banner 使用全宽布局
 */
class HomeAudioAdapter(private val lifecycle: Lifecycle) :
    BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(null) {
    private val topThreeHelper = BannerActionImpl()

    init {
        // 10: 普通房间，1: Banner，13: 前三名
        addItemType(
            10,
            R.layout.item_home_audio_square_layout
        )
        addItemType(
            1,
            R.layout.fragment_video_banner_item
        )
        addItemType(13, R.layout.item_group_audio_list_top3)
        setLoadMoreView(HomeLoadMoreView())
    }

    /**
     * Items that reach a TopThreeItemHolder must be HomeAudioTopThreeInfo instances, or the cast
     * throws.
     */
    override fun convert(holder: BaseViewHolder, item: HomeRoom) {
        if (holder is TopThreeItemHolder) {
            holder.bind(item as HomeAudioTopThreeInfo)
            return
        }
        if (holder is AudioBannerViewHolder) {
            holder.bindRoom(item, lifecycle)
            return
        }
        if (holder is NormalViewHolder) {
            // Ordinary rooms also receive the list size and the last item's type, which is 0 for
            // an empty list.
            val size = mData.size
            val room = mData.lastOrNull()
            holder.bindRoom(item, size, room?.itemType ?: 0)
        }
    }

    /**
     * Any other view type falls back to the base adapter's inflation. That holder matches none of
     * the checks in convert, so such rows are left unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            10 -> {
                val item = ItemHomeAudioSquareBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NormalViewHolder(item)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_video_banner_item, parent, false)
                AudioBannerViewHolder(view)
            }
            13 -> {
                val item = AudioListTop3Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TopThreeItemHolder(item)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        //Banner 设置全屏

        // Banner: 设置全屏：Banner 占满整行，而不是只占用 grid 的一个单元格，
        // 可用于横幅/广告等占满列的场景。
        if (holder.itemViewType == 1) {
            val layoutParams = holder.itemView.layoutParams
            // Only applies when the list uses a StaggeredGridLayoutManager; with other layout
            // managers the params are left unchanged.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }

    }
}
