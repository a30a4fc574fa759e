/*
 * Binds each IncomeInfo record into an income list row, choosing the sign, icon and texts from the
 * record's flags and the constructor's mode. Binding runs in three passes: a base layout chosen by
 * iconResId and mode, then overrides for send, withdraw and bounty records or for self-sends, then
 * a mode 3 rule for tv_time visibility. Each pass can overwrite what an earlier one set, so their
 * order decides the final row.
 */
package com.mivafen.mobile.ui.me.wallet.income.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.bills.adapter.BillBaseAdapter
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo
import com.pelridor.xchat_framework.util.util.TimeUtils
import app.image.loadUrlAsyncCore
import app.image.loadUrlByType
import java.math.RoundingMode

class IncomeAdapter(private val mode: Int) : BillBaseAdapter<IncomeInfo>(R.layout.fragment_list_income_item) {

    override fun convertItem(holder: BaseViewHolder, info: IncomeInfo) {
        // 赠送、提现显示负号
        val sign =
            if (info.isSendToSelf || info.isSendToOther || info.isWithdraw) "-"
            else if ((info.diamondNum?.toDouble() ?: 0.0) < 0) ""
            else "+"
        // 礼物收益
        if (info.iconResId == 0 && mode != 1) {
            // The mode 2 row uses diamondNumDeci rounded to two places with HALF_UP, so 1.235
            // shows as 1.24, and it explicitly makes tv_time visible.
            if (mode == 2) {
                holder.getView<ImageView>(R.id.img_avatar)
                    .loadUrlByType(info.giftPic, ImageSizeType.ITEM)
                holder.setText(R.id.tv_gold, sign + info.diamondNumDeci?.setScale(2, RoundingMode.HALF_UP))
                    .setText(R.id.tv_name, info.giftName)
                    .setText(R.id.tv_time1, TimeUtils.getDateTimeString(info.recordTime, "HH:mm:ss"))
                    .setText(R.id.tv_time, getString(R.string.s_1110_Sender) + "：" + info.initiatorId)
                    .setVisible(R.id.tv_time, true)
                    .setVisible(R.id.tv_time1, true)
            } else {
                // This branch prints the raw diamondNum unrounded and leaves tv_time visibility to
                // the later passes.
                holder.getView<ImageView>(R.id.img_avatar)
                    .loadUrlByType(info.giftPic, ImageSizeType.ITEM)
                holder.setText(R.id.tv_gold, sign + info.diamondNum)
                    .setText(R.id.tv_name, info.giftName)
                    .setText(R.id.tv_time, getString(R.string.s_1110_Sender) + "：" + info.initiatorId)
                    .setText(R.id.tv_time1, TimeUtils.getDateTimeString(info.recordTime, "HH:mm:ss"))
                    .setVisible(R.id.tv_time1, true)
            }
        } else {
            // 通话时长
            val callTime = if (info.giftNum.isNull()) 0 else info.giftNum
            // Reached when iconResId is nonzero or mode is 1; it shows a fixed icon, and a null
            // giftNum becomes 0 seconds before secToTime formats it.
            holder.getView<ImageView>(R.id.img_avatar)
                .setImageResource(R.drawable.icon_video_call)
            holder.setText(R.id.tv_gold, sign + info.diamondNum?.setScale(2, RoundingMode.HALF_UP))
                .setText(R.id.tv_name, info.giftName)
                .setText(R.id.tv_time, getString(R.string.s_1110_initiator) + "：" + info.initiatorId)
                .setText(R.id.tv_time1, TimeUtils.secToTime(callTime))
                .setVisible(R.id.tv_time1, true)
        }
        // 赠送/提现/赏金任务
        val info1 = (info.isSendToOther || info.isWithdraw || info.isBountyTask).takeIf { it }?.let { info }
        // The let block runs only when info1 is non-null and then yields Unit, so isNull() is
        // false; for records with none of the three flags it yields null, and the self-send branch
        // runs instead.
        if (info1?.let {
                // Replaces whatever icon the first pass loaded with the target's avatar.
                holder.getView<ImageView>(R.id.img_avatar)
                    .loadUrlAsyncCore(info.targetAvatar, isRoundRect = true)
                holder.setVisible(R.id.tv_time1, true)
                // A targetId of 0 leaves the line blank instead of printing a zero id.
                if (it.targetId != null && it.targetId == 0L) {
                    holder.setText(R.id.tv_time, "")
                } else {
                    holder.setText(R.id.tv_time, getString(R.string.s_2020_target_id) + ": " + it.targetId)
                }

                // The time is overwritten only when recordTime is positive; otherwise the first
                // pass's text stays.
                if (info.recordTime > 0) {
                    holder.setText(R.id.tv_time1, TimeUtils.getDateTimeString(info.recordTime, "HH:mm:ss"))
                }
            }.isNull()
        ) {
            // 转给自己
            if (info.takeIf { t -> t.isSendToSelf }?.let { f ->
                    holder.setText(R.id.tv_time1, TimeUtils.getDateTimeString(info.recordTime, "HH:mm:ss"))
                        .setVisible(R.id.tv_time1, true)
                    // Self-sends hide tv_time entirely.
                    holder.getView<View>(R.id.tv_time).gone()
                }.isNull()
            ) {
                // Other records show tv_time again, because a reused holder may still have it
                // hidden from an earlier row.
                holder.getView<View>(R.id.tv_time).visible()
            }
        }

        // In mode 3 this check runs last, so it has the final say: types 0 and 1 hide tv_time and
        // every other type shows it.
        if (mode == 3) {
            if (info.type != 0 && info.type != 1) {
                holder.getView<View>(R.id.tv_time).visible()
            } else {
                holder.getView<View>(R.id.tv_time).gone()
            }
        }
    }
}
