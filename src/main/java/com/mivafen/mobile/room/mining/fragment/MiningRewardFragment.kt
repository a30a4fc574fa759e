/*
 * Shows the draw gift list from getDrawGiftList in a three-column grid, each cell with name, image
 * and gold price next to a coin icon. loadData fetches the list in one request and ignores paging.
 * MiningGiftDisplayFragment extends this class and swaps in its own loadData and bindItem while
 * keeping this row layout and grid.
 */
package com.mivafen.mobile.room.mining.fragment

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMiningRewardBinding
import app.image.loadUrlDefault
import com.mivafen.mobile.R
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.room.mining.MiningApi
import com.mivafen.mobile.room.mining.MiningRewardBean
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.xchat_core.ext.setDrawableLeft
import com.pelridor.xchat_core.gift.EggGiftInfo
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * 奖励礼物列表
 */
open class MiningRewardFragment :
    BaseRecyclerviewFragment<EggGiftInfo,
            ItemMiningRewardBinding>() {
    private val api: MiningApi = RxNet.create(MiningApi::class.java)

    override suspend fun loadData(
        page: Int,
        pageSize: Int
    ): ServiceResult<List<EggGiftInfo>>? {
        // Unwraps data.giftList from the response and wraps it in a success result; if the
        // response, its data or the list is null, null is returned instead.
        return api.getDrawGiftList(MiningBaseViewModel.requestParams.build())?.data?.giftList?.let {
            buildSuccessResult(
                it
            )
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemMiningRewardBinding>,
        position: Int,
        item: EggGiftInfo
    ) {
        holder.binding.apply {
            nameText.text = item.giftName
            // The price text gets the mall coin drawable on its left.
            tvMiningRewardGiftPrice.text = item.goldPrice.toString()

            tvMiningRewardGiftPrice.setDrawableLeft(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.mipmap.mall_ic_cons
                )
            )
            giftImage.loadUrlDefault(item.picUrl)
        }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemMiningRewardBinding> {
        val binding = ItemMiningRewardBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Three items per row.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(requireContext(), 3)
    }
}
