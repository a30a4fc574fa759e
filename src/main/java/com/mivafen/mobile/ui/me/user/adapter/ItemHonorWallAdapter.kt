/*
 * Shows honor wall entries through a view-binding holder, so the base class gets layout 0 and
 * onCreateViewHolder inflates the row. The host sets wallType before binding. GIFT walls show a
 * quantity and no status labels, and other walls show either the obtained or the expired label,
 * depending on daysRemaining.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.image.loadUrlSized
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.ui.me.user.viewmodel.HonorWallInfo
import com.mivafen.mobile.ui.me.user.viewmodel.HonorWallType
import com.pelridor.erban.libcommon.glide.ImageSizeType
import app.binding.ItemUserInfoWallContentBinding

class ItemHonorWallAdapter : BaseQuickAdapter<HonorWallInfo, WallViewHolder>(0) {
    /**
     * A plain property, so changing it does not refresh anything; rows pick up the new value only
     * on their next bind.
     */
    var wallType: HonorWallType = HonorWallType.HEAD



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallViewHolder {
        val binding = ItemUserInfoWallContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WallViewHolder(binding)
    }

    override fun convert(helper: WallViewHolder, item: HonorWallInfo?) {
        val binding = helper.binding
        item?.let {
            binding.ivItemPic.loadUrlSized(
                it.picUrl,
                ImageSizeType.BIGAVATAR
            )
            binding.tvGiftName.text = it.name
            binding.giftNumTv.text = "x${it.num}"
        }
        // Applied even for a null item, so recycled rows never keep a stale count visibility.
        binding.giftNumTv.isVisible = wallType == HonorWallType.GIFT

        // On non-GIFT walls, a daysRemaining of 3 shows obtained, while 0, a negative value or a
        // null item shows expired.
        when {
            wallType == HonorWallType.GIFT -> {
                binding.tvLabExpired.isVisible = false
                binding.tvLabObtained.isVisible = false
            }

            (item?.daysRemaining ?: 0) > 0 ->{
                //有效期
                binding.tvLabExpired.isVisible = false
                binding.tvLabObtained.isVisible = true
            }
            else -> {
                //过期
                binding.tvLabExpired.isVisible = true
                binding.tvLabObtained.isVisible = false
            }
        }

    }
}
