/*
 * Shows IntegralIncomeInfo rows in the income list layout through a view-binding holder.
 * onCreateViewHolder gives ordinary rows that holder and leaves four special view types to the
 * base adapter. convertItem fills a row only when both the holder and the item are the integral
 * types, so any other pairing is left untouched.
 */
package com.mivafen.mobile.ui.me.wallet.income.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.FragmentListIncomeItemBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.adapter.BillBaseAdapter
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo
import com.pelridor.xchat_framework.util.util.TimeUtils
import app.image.loadUrlByType

class IntegralIncomeAdapter(mode: Int) : BillBaseAdapter<IncomeInfo>(R.layout.fragment_list_income_item) {

    /**
     * Only the four listed view types get the base holder; any other type gets a binding holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // special view types keep the default holder
        return if (
            viewType == 273
            || viewType == 546
            || viewType == 819
            || viewType == 1365
        ) {
            super.onCreateViewHolder(parent, viewType)
        } else {
            IntegralIncomeViewHolder(FragmentListIncomeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun convertItem(helper: BaseViewHolder, value: IncomeInfo) {
        // Both checks must pass, or the row keeps whatever it showed before.
        if (helper is IntegralIncomeViewHolder && value is IntegralIncomeInfo) {
            // Zero or negative amounts get no prefix, and negatives keep their own minus, so -3.0
            // shows "-3.0" and 5.0 shows "+5.0".
            val sign = if (value.num <= 0) "" else "+"
            helper.binding.let { binding ->
                helper.setText(R.id.tv_gold, sign + value.num)

                // Copying the mutable property into a local allows the null check to smart-cast.
                val icon = value.icon
                if (icon != null) {
                    binding.imgAvatar.loadUrlByType(icon, ImageSizeType.BIGAVATAR)
                    // Visibility is set in both branches because recycled holders keep the last
                    // row's state.
                    binding.imgAvatar.isVisible = true
                } else {
                    binding.imgAvatar.isVisible = false
                }

                binding.tvName.text = value.typeName ?: ""
                binding.tvTime.text = value.name
                binding.tvTime1.text = TimeUtils.getDateTimeString(value.createTime, "HH:mm:ss")
                    ?: ""
                binding.tvTime1.isVisible = true
            }
        }
    }

    class IntegralIncomeViewHolder(val binding: FragmentListIncomeItemBinding) : BaseViewHolder(binding.root) {
        init {
            // Runs once per holder, so the start drawable is not set again on every bind.
            binding.tvGold.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.integral_icon, 0, 0, 0)
        }
    }
}
