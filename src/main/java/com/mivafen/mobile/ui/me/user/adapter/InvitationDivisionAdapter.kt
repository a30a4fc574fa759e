/*
 * Lists bonus records from BonusInfo with the nick and number stacked, a plus-prefixed amount and
 * a two-line timestamp, all on a background picked from the row position and the list size.
 */
package com.mivafen.mobile.ui.me.user.adapter

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.invitation.BonusInfo
import com.pelridor.xchat_framework.util.util.TimeUtils

class InvitationDivisionAdapter : BaseQuickAdapter<BonusInfo, BaseViewHolder>(R.layout.list_expend_bonus_item) {
    override fun convert(helper: BaseViewHolder, item: BonusInfo) {

        helper.setBackgroundRes(R.id.user_invitation_division_root, getBackgroundRes(helper.adapterPosition))
        helper.setText(R.id.tv_user_name, item.nick + "\n" + item.erbanNo)
        helper.setText(R.id.tv_income, "+" + item.bonusNum)
        helper.setText(R.id.tv_time, TimeUtils.getDateTimeString(item.recordTime, "yyyy-MM-dd\nHH:mm:ss"))
    }


    @DrawableRes
    private fun getBackgroundRes(position: Int): Int {

        // Even and odd positions alternate between the 232247 and 2b2a57 variants, and the last
        // row takes a bottom shape. For example, with 4 rows, position 3 is odd and last, so it
        // gets the bottom 2b2a57 shape, while position 2 gets the center 232247 shape. A one-row
        // list uses its own shape.
        val size = data.size
        if (size == 1) {
            return R.drawable.shape_user_invitation_division_item_232247
        }
        if (position % 2 == 0) {
            return if (position == size - 1) {
                R.drawable.shape_user_invitation_division_item_bottom_232247
            } else {
                R.drawable.shape_user_invitation_division_item_center_232247
            }

        }
        return if (position == size - 1) {
            R.drawable.shape_user_invitation_division_item_bottom_2b2a57
        } else {
            R.drawable.shape_user_invitation_division_item_center_2b2a57
        }
    }
}
