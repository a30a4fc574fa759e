package com.mivafen.mobile.ui.me.bills.adapter

import android.widget.ImageView
import app.image.loadUrlByType
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import com.pelridor.xchat_framework.util.util.TimeUtils

/**
 *  @Description:  消费的礼物的适配器
 */
class GiftExpendAdapter : BillBaseAdapter<ExpendInfo>(R.layout.fragment_list_expend_gift_item) {

    override fun convertItem(helper: BaseViewHolder, value: ExpendInfo) {
        // Gold is shown as spent, e.g. 100 gives "-100". The icon shows the gift picture, not the
        // receiver's avatar.
        helper.setText(R.id.tv_gift_income, "-${value.goldNum}")
                .setText(R.id.tv_send_name, mContext.resources.getString(R.string.receiver) + value.targetNick)
                .setText(R.id.tv_user_name, value.giftName)
                .setText(R.id.gift_date, TimeUtils.getDateTimeString(value.recordTime, "HH:mm:ss"))
                .setImageResource(R.id.image, R.mipmap.mall_ic_cons)
        helper.getView<ImageView>(R.id.img_avatar).loadUrlByType(value.giftPic, ImageSizeType.ITEM)
    }
}
