/*
 * Binds one row of a general bill list, and the layout depends on the adapter-wide billType. Every
 * row fills the same amount, name, time and icon. LUCKY rows then replace the sender line with a
 * multiplier summary and may show a per-win amount. Other rows keep a grey "title : nick" line.
 * Afterwards, empty text and missing avatars are hidden per row.
 */
package com.mivafen.mobile.ui.me.bills.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.loadRoundedUrlWH
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.activity.BillType
import com.mivafen.mobile.ui.me.bills.activity.ItemBillInfo
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_framework.util.util.TimeUtils

/**
 *  @Description:   通用适配器
 */
class BillGeneralAdapter : BillBaseAdapter<ItemBillInfo>(R.layout.fragment_list_expend_gift_item) {

    /**
     * Read on every bind, so after changing it, rows already on screen keep their old layout until
     * they are bound again.
     */
    var billType = BillType.GIFT_EXPENSE

    /**
     * The chain first sets the sender line to "title : nick", dropping whichever part is null. It
     * ends by showing tv_unit_gold only for LUCKY rows.
     */
    override fun convertItem(helper: BaseViewHolder, value: ItemBillInfo) {
        helper.setText(R.id.tv_gift_income, "${value.goldNum}")
                .setText(R.id.tv_send_name, (value.title?.plus(" : ") ?: "") + (value.nick ?: ""))
                .setText(R.id.tv_user_name, "${value.name ?: ""}")
                .setText(R.id.gift_date, TimeUtils.getDateTimeString(value.recordTime, "HH:mm:ss"))
                .setImageResource(R.id.image, R.mipmap.mall_ic_cons)
                .getView<TextView>(R.id.tv_unit_gold)
                .visibility = if (billType == BillType.LUCKY) View.VISIBLE else View.GONE
        // setGone(id, true) makes the view visible. So the per-win amount shows only when unitGold
        // is non-empty and is blanked otherwise.
        if (billType == BillType.LUCKY) {
            (value.unitGold?.isEmpty() ?: true).let {
                helper.setGone(R.id.tv_unit_gold, !it)
                        .setText(R.id.tv_unit_gold, if (it) "" else (value.unitGold ?: ""))
            }
            // This overwrites the "title : nick" text set above. For example, proportion "5" and
            // num 3 give "x5 x3" followed by the times string and a trailing space.
            helper.setText(R.id.tv_send_name, "x" + (value.proportion
                    ?: "") + " x${value.num}${getString(R.string.times)} ")
                    .setTextColor(R.id.tv_send_name, getColor(R.color.color_FF5F00))
        } else {
            // The colour is set in both branches because a recycled row may still carry the LUCKY
            // colour.
            helper.setTextColor(R.id.tv_send_name, getColor(R.color.color_938AA6))
        }
        // The sender line is hidden when its final text is empty. For example, a non-LUCKY row
        // with null title and null nick ends up with "".
        val size: Int = helper.getView<TextView>(R.id.tv_send_name)?.text?.length ?: 0
        (size == 0).let {
            helper.setGone(R.id.tv_send_name, !it)
        }

        val pic = value.pic
        // The avatar loads as a 200x200 rounded image. When there is no URL it is removed with
        // GONE, not made invisible, so it takes no space.
        if (!pic.isNullOrEmpty()) {
            helper.getView<ImageView>(R.id.img_avatar).loadRoundedUrlWH(pic, R.dimen.dp_4, 200, 200)
            helper.setVisible(R.id.img_avatar, true)
        } else {
            helper.setGone(R.id.img_avatar, false)
        }
    }

    /**
     *  更新数据类型
     */
}
