/*
 * Fills each RecordInfo row of the list-detail layout with the user's nick and avatar image. A
 * null item skips binding, so the recycled row keeps whatever it showed before.
 */
package com.mivafen.mobile.room.avroom.adapter.paid

import android.widget.ImageView
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.room.bean.RecordInfo

class PaidLiveListDetailAdapter :
    BaseQuickAdapter<RecordInfo, BaseViewHolder>(R.layout.dialog_paid_live_list_detail_list_item) {

    override fun convert(helper: BaseViewHolder, item: RecordInfo?) {
        item?.run {
            helper.setText(R.id.tv_nick, nick)

            helper.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(avatar, true)
        }
    }
}
