/*
 * Binds call-record rows. Each row shows the diamond cost as a negative amount, the receiver's
 * nick, the gift name and the time of day. Tapping the avatar opens that receiver's profile
 * screen.
 */
package com.mivafen.mobile.ui.me.bills.adapter

import android.view.View
import android.widget.ImageView
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_framework.util.util.TimeUtils

/**
 * Adapter for call records; tapping the avatar opens the target user's profile.
 */
class CallRecordAdapter : BillBaseAdapter<ExpendInfo>(R.layout.fragment_list_call_record_item) {

    /**
     * The context comes from the row's own view, so the adapter needs no context of its own.
     */
    private fun openUserInfo(holder: BaseViewHolder, info: ExpendInfo) {
        val ctx = holder.itemView.context
        UserInfoActivity.start(ctx, info.uid)
    }

    override fun convertItem(helper: BaseViewHolder, value: ExpendInfo) {
        // The diamond amount is shown with a leading minus because these rows are outgoing spend.
        helper.setText(R.id.tv_gift_income, "-${value.diamondNum}")
                .setText(R.id.tv_send_name, mContext.resources.getString(R.string.receiver) + value.targetNick)
                .setText(R.id.tv_user_name, value.giftName)
                .setText(R.id.gift_date, TimeUtils.getDateTimeString(value.recordTime, "HH:mm:ss"))
                .setImageResource(R.id.image, R.mipmap.mall_ic_cons)
        // The avatar is the target user's, not a gift picture.
        helper.getView<ImageView>(R.id.img_avatar).loadUrlAsyncCore(value.targetAvatar, true)
        // The listener is attached again on every bind, so a recycled row opens the uid of the
        // item it now shows.
        helper.getView<View>(R.id.img_avatar).clickSkip {
            openUserInfo(helper, value)
        }
    }
}
