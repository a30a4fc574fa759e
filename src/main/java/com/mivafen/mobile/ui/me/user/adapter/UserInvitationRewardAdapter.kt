/*
 * Binds each invitation reward row through a view binding that is cached on its item view. Each
 * row shows the recharge amount and, when at least two awards exist, the first award's icon and
 * count and the second award's icon, count and unit.
 */
package com.mivafen.mobile.ui.me.user.adapter

import app.binding.UserInvitationRewardItemBinding
import app.image.loadUrlDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.user.bean.UserInvitationInfo
import com.pelridor.xchat_core.user.bean.UserInvitationInfoKey

class UserInvitationRewardAdapter : BaseQuickAdapter<UserInvitationInfo, BaseViewHolder> (
    R.layout.item_user_invitation_reward
){

    /**
     * setTag with a key needs an application resource id, so this layout view id serves as the
     * key.
     */
    private val tagKey = R.id.cl_user_invitation_reward

    override fun convert(helper: BaseViewHolder, item: UserInvitationInfo?) {
        val itemView = helper.itemView
        // The binding is cached on the item view under tagKey
        val binding = (itemView.getTag(tagKey) as? UserInvitationRewardItemBinding) ?: run {
            UserInvitationRewardItemBinding.bind(itemView).apply {
                itemView.setTag(tagKey, this)
            }
        }

        item?.also {
            binding.tvTotalGold.text = "${it.rechargeAmount?.toString() ?: ""}"
            // The size check guards get(0) and get(1), and a null awardList counts as size 0.
            if(it.awardList?.size?:0 > 1){
                binding.ivGoldIcon.loadUrlDefault(it.awardList?.get(0)?.picUrl)
                val secondAward = it.awardList?.get(1)
                binding.ivHeaderIcon.loadUrlDefault(secondAward?.picUrl)
                binding.tvGoldNum.text = "${it.awardList?.get(0)?.dayOrNum?.toString() ?: ""}"
                // A missing second-award type falls back to 3 for mapUnit, so dayOrNum 7 shows as
                // "x7" followed by that unit.
                binding.tvHeaderNum.text = "x${secondAward?.dayOrNum?.toString() ?: ""}${UserInvitationInfoKey.mapUnit(secondAward?.type ?: 3)}"
            }
        }
    }

}
