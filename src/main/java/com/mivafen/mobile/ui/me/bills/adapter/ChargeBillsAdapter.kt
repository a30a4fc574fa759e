/*
 * Binds recharge rows. Each shows the description, gold gained and time. Optional unit-gold and
 * multiplier labels appear only when unitGold is present. When isSendByOther is set, the money
 * text gives way to the sender's avatar and name. Every visibility is set in both directions, so
 * recycled rows never keep state from the previous item.
 */
package com.mivafen.mobile.ui.me.bills.adapter

import android.content.Context
import android.widget.ImageView
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_framework.util.util.TimeUtils

/**
 *  @Description:  帐单充值适配器
 */
class ChargeBillsAdapter(context: Context) : BillBaseAdapter<ExpendInfo>(R.layout.fragment_list_charge_bills_item) {

    /**
     * Read once from the constructor context. It fixes which side the "x" sits on in the
     * multiplier label.
     */
    private val isRtl = LayoutDirectionUtils.isRtl(context)

    override fun convertItem(helper: BaseViewHolder,
                             info: ExpendInfo) {
        helper.setText(R.id.tv_money, info.showStr)
                .setText(R.id.tv_gold, "+" + info.goldNum) //金币
                .setText(R.id.tv_charge_time, TimeUtils.getDateTimeString(info.recordTime, "HH:mm:ss"))
        // setGone(id, true) means visible, so tv_unit_gold is shown with its text only when
        // unitGold is non-empty.
        info.unitGold.isNullOrEmpty().let {
            helper.setGone(R.id.tv_unit_gold, !it)
                    .setText(R.id.tv_unit_gold, if (it) "" else info.unitGold)
        }
        // The multiplier label also depends on unitGold, not on proportion. For example,
        // proportion "3" becomes "x3", or "3x" in right-to-left layouts.
        info.unitGold.isNullOrEmpty().let {
            helper.setGone(R.id.tv_proportion, !it)
            val text = if (it) "" else info.proportion.let { str ->
                if (isRtl) {
                    "${str}x"
                } else {
                    "x${str}"
                }
            }
            helper.setText(R.id.tv_proportion, text)
        }


        // shownHolder is the helper after showing the sender block, or null for the user's own
        // recharge. It only signals which branch ran.
        val shownHolder = if (info.isSendByOther) {
            helper.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(info.userAvatar, true)
            helper.setText(R.id.tv_name, getString(R.string.send_people, info.userNick))
                    .setVisible(R.id.tv_money, false)
                    .setVisible(R.id.iv_avatar, true)
                    .setVisible(R.id.tv_title, true)
                    .setVisible(R.id.tv_name, true)
        } else {
            null
        }
        // Restores the own-recharge layout, because a recycled row may have had the sender block
        // showing.
        if (shownHolder.isNull()) {
            helper.setVisible(R.id.tv_money, true)
                    .setVisible(R.id.iv_avatar, false)
                    .setVisible(R.id.tv_title, false)
                    .setVisible(R.id.tv_name, false)
        }
    }
}
