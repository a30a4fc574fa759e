/*
 * Lists invited people from InvitationCardInfo, showing the coupon number, the user's number and
 * the registration day; null items are skipped.
 */
package com.mivafen.mobile.ui.me.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.invitation.InvitationCardInfo
import com.pelridor.xchat_framework.util.util.TimeUtils

class InvitationPeopleAdapter : BaseQuickAdapter<InvitationCardInfo, BaseViewHolder>(R.layout.invitation_item) {
    override fun convert(helper: BaseViewHolder, item: InvitationCardInfo?) {
        item?.let {
            // The registration time is formatted as a date only, without the time of day.
            helper.setText(R.id.tv_income, it.couponNum)
                    .setText(R.id.tv_user_id, it.erbanNo.toString())
                    .setText(R.id.tv_time, TimeUtils.getDateTimeString(it.registerTime, "yyyy-MM-dd"))
        }
    }
}
