/*
 * Shows a single-choice list of gifts and tracks which one is chosen. Each row shows the gift's
 * name, its price text and its image. The chosen index starts at 0 and is changed through
 * setSelectedPosition. In convert it drives each row's selected state, and getSelectedGift reads
 * it back.
 */
package com.mivafen.mobile.room.avroom.adapter.paid

import android.view.View
import android.widget.ImageView
import app.image.loadUrlDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.gift.GiftInfo

class PaidLivePrepareAdapter :
    BaseQuickAdapter<GiftInfo, BaseViewHolder>(R.layout.dialog_paid_live_prepare_list_item) {
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: GiftInfo?) {
        item?.run {
            // Set on every bind, so a recycled row drops a highlight left over from its earlier
            // position.
            helper.getView<View>(R.id.view_item)
                .isSelected = selectedPosition == helper.adapterPosition

            helper
                .setText(R.id.tv_gift_name, giftName)
                .setText(R.id.dt_gift_count, mContext.getString(R.string.fee_room_coins, goldPrice.toString()))
            helper.getView<ImageView>(R.id.iv_gift).loadUrlDefault(giftUrl)
        }
    }

    fun getSelectedGift(): GiftInfo? {
        // Returns null for an empty list or an index outside 0..size-1, for example -1 or an index
        // left over after the data shrank.
        if (!CollectionUtils.isEmpty(data) && selectedPosition >= 0 && selectedPosition < data.size) {
            return data[selectedPosition]
        }
        return null
    }

    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }
}
