/*
 * Binds one mall purchase record, an ExpendInfo, into the expend-gift row: the amount as a spend,
 * the receiver, a description, the time of day, a fixed mall icon and the target's avatar.
 */
package com.mivafen.mobile.ui.me.bills.adapter

import android.widget.ImageView
import app.image.loadUrlByType
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import com.pelridor.xchat_framework.util.util.TimeUtils

class MallRecordAdapter :
        BillBaseAdapter<ExpendInfo>(R.layout.fragment_list_expend_gift_item) {

    override fun convertItem(helper: BaseViewHolder, value: ExpendInfo) {
        value.apply {
            // A minus is put in front of goldNum in every case, so 50 shows as -50. The receiver
            // line is the receiver string followed directly by userNick, with no separator.
            helper.setText(R.id.tv_gift_income, "-${goldNum}")
                .setText(R.id.tv_send_name, mContext.resources.getString(R.string.receiver) + userNick)
                .setText(R.id.tv_user_name, showStr)
                .setText(R.id.gift_date, TimeUtils.getDateTimeString(recordTime, "HH:mm:ss"))
                .setImageResource(R.id.image, R.mipmap.mall_ic_cons)
            helper.getView<ImageView>(R.id.img_avatar).loadUrlByType(targetAvatar, ImageSizeType.NONE)
            LogUtil.d("MallRecordAdapter", "value.targetAvatar = $targetAvatar")
        }
    }
}
