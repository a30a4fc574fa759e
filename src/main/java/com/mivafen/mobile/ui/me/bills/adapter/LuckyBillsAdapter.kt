/*
 * Binds lucky-gift bill rows on the same layout as recharges. It shows description, gold gained
 * and time. A multiplier-and-count label and a unit-gold label appear only when unitGold is
 * present. Rows for gifts sent by others show the sender's avatar and name in place of the money
 * text. Both branches set every visibility, so recycled rows are reset.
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
 *  @Description:  幸运礼物账单适配器
 */
class LuckyBillsAdapter(context: Context) : BillBaseAdapter<ExpendInfo>(R.layout.fragment_list_charge_bills_item) {

    /**
     * Fixed at construction from the given context. It controls the order of parts in the
     * multiplier label.
     */
    private val isRtl = LayoutDirectionUtils.isRtl(context)

    override fun convertItem(helper: BaseViewHolder,
                             info: ExpendInfo) {
        helper.setText(R.id.tv_money, info.showStr)  //描述
                .setText(R.id.tv_gold, "+" + info.goldNum) //金币
                .setText(R.id.tv_charge_time, TimeUtils.getDateTimeString(info.recordTime, "HH:mm:ss"))
        // Only a non-empty unitGold makes tv_unit_gold visible; otherwise its text is cleared.
        info.unitGold.isNullOrEmpty().let {
            helper.setGone(R.id.tv_unit_gold, !it)
                    .setText(R.id.tv_unit_gold, if (it) "" else info.unitGold)
        }
        // The label is built only when unitGold is non-empty. For example, proportion "5" and
        // giftNum 2 give "x5 x2" + times + " " left-to-right, and times + "2x 5x" right-to-left.
        info.unitGold.isNullOrEmpty().let {
            helper.setGone(R.id.tv_proportion, !it)
            val text = if (it) "" else info.proportion.let { str ->
                if (isRtl) {
                    "${getString(R.string.times)}${info.giftNum}x ${str}x"
                } else {
                    "x${str} x${info.giftNum}${getString(R.string.times)} "
                }
            }
            helper.setText(R.id.tv_proportion, text)
        }


        // Non-null only when the gift came from another user. After the sender block is shown, the
        // helper is kept only as a flag.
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
        // Hides the sender block again for the user's own entries, undoing any state left on a
        // recycled row.
        if (shownHolder.isNull()) {
            helper.setVisible(R.id.tv_money, true)
                    .setVisible(R.id.iv_avatar, false)
                    .setVisible(R.id.tv_title, false)
                    .setVisible(R.id.tv_name, false)
        }

    }
}
