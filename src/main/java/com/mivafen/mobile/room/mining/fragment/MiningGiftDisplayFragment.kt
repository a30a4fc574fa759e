/*
 * Reuses the reward grid of MiningRewardFragment without any network call: loadData hands back a
 * success result wrapping an empty list, and each cell shows the gift's count, such as "x3", where
 * the parent shows its gold price.
 */
package com.mivafen.mobile.room.mining.fragment

import app.image.loadUrlDefault
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment.BindingViewHolder
import com.pelridor.xchat_core.gift.EggGiftInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import app.binding.ItemMiningRewardBinding

/**
 * 展示挖矿礼物
 */
class MiningGiftDisplayFragment : MiningRewardFragment() {

    override suspend fun loadData(
        page: Int,
        pageSize: Int
    ): ServiceResult<List<EggGiftInfo>>? {
        return buildSuccessResult(emptyList())
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemMiningRewardBinding>,
        position: Int,
        item: EggGiftInfo
    ) {
        holder.binding.apply {
            nameText.text = item.giftName
            tvMiningRewardGiftPrice.text = "x${item.giftNum}"
            giftImage.loadUrlDefault(item.picUrl)
        }
    }
}
