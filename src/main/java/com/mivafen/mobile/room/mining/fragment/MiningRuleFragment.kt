/*
 * Shows the mining rules as a numbered list. loadData gives the base recycler fragment five fixed
 * localized strings as a success result. createViewHolder inflates one row binding per item, and
 * bindItem fills each row with its number and text.
 */
package com.mivafen.mobile.room.mining.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.binding.ItemMiningRuleBinding
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class MiningRuleFragment : BaseRecyclerviewFragment<String, ItemMiningRuleBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setPadding(0, dp2px(30), 0, 0)
    }

    /**
     * Ignores page and pageSize and makes no request, so every load returns the same five strings.
     */
    override suspend fun loadData(page: Int, pageSize: Int): ServiceResult<List<String>> {
        return buildSuccessResult(
            listOf(
                getString(R.string.s_1030_130_coins_1),
                getString(R.string.s_1030_130_coins_2),
                getString(R.string.s_1030_130_coins_3),
                getString(R.string.s_1030_130_coins_4),
                getString(R.string.s_1030_130_coins_5)
            )
        )
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemMiningRuleBinding> {
        val binding = ItemMiningRuleBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemMiningRuleBinding>,
        position: Int,
        item: String
    ) {
        // Positions start at zero, so the first rule shows 1 and the fifth shows 5.
        holder.binding.indexText.text = (position + 1).toString()
        holder.binding.contentText.text = item
    }
}
