package com.mivafen.mobile.ui.home.adpater

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import app.binding.ItemBannerDiscoverRankBinding

/**
 * 处理头像+头饰的视图
 */
class RoomSlotViewHolder(val binding: ItemBannerDiscoverRankBinding) : RecyclerView.ViewHolder(binding.root){

    // 把三组对应好，方便统一处理
    val slots: List<Triple<AppCompatImageView, AppCompatImageView, BLTextView>> = listOf(
        Triple(binding.avatar1, binding.headwear1, binding.rankingUserId1),

        Triple(binding.avatar2, binding.headwear2, binding.rankingUserId2),

        Triple(binding.avatar3, binding.headwear3, binding.rankingUserId3)
    )

}
