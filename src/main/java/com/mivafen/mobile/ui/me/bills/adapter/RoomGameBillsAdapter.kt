/*
 * Binds a room game bill into its row: the item name, the gold text passed through with no sign or
 * formatting, the HH:mm:ss time and the item picture.
 */
package com.mivafen.mobile.ui.me.bills.adapter

import android.widget.ImageView
import app.image.loadUrlByType
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.bills.bean.GameBillInfo
import com.pelridor.xchat_framework.util.util.TimeUtils

class RoomGameBillsAdapter :
        BillBaseAdapter<GameBillInfo>(R.layout.fragment_list_room_game_item) {

    override fun convertItem(helper: BaseViewHolder, value: GameBillInfo) {
        value.run {
            helper.setText(R.id.tv_user_name, itemName)
                .setText(R.id.tv_gift_income, gold)
                .setText(R.id.gift_date, TimeUtils.getDateTimeString(recordTime, "HH:mm:ss"))
            // The item picture is loaded with the ITEM size type, while the mall adapter loads
            // avatars with NONE.
            helper.getView<ImageView>(R.id.img_avatar).loadUrlByType(itemPic, ImageSizeType.ITEM)
        }
    }
}
