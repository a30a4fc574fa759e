/*
 * Binds each function entry to a grid cell in the room's bottom function panel, showing a remote
 * icon when a URL is given and a bundled drawable otherwise, plus an optional status badge and tag
 * mark.
 */
package com.mivafen.mobile.room.avroom.widget.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import app.image.loadUrlByType
import app.image.loadUrlDefault
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.room.bean.RoomFunctionBean

class RoomFunctionAdapter :
    BaseQuickAdapter<RoomFunctionBean, BaseViewHolder>(R.layout.item_room_bottom_function) {

    /**
     * Applies to every cell of this adapter; when false the title keeps the colour set in the
     * layout.
     */
    private var highlightText: Boolean = false

    override fun convert(helper: BaseViewHolder, item: RoomFunctionBean?) {
        if (item == null) return

        helper.setText(R.id.tv_bottom_function, item.title)
        // A null or empty imgUrl falls back to imgRes, so each bean needs at least one of the two.
        if (item.imgUrl != null && item.imgUrl.isNotEmpty()) {
            helper.getView<ImageView>(R.id.iv_bottom_function).loadUrlDefault(item.imgUrl)
        } else {
            helper.setImageResource(R.id.iv_bottom_function, item.imgRes)
        }

        val tagView = helper.getView<View>(R.id.iv_room_msg_status_icon) as ImageView
        // The badge is hidden with GONE rather than cleared, so a recycled cell that showed one
        // before does not keep showing it.
        if (item.statusUrl.isNotEmpty()) {
            tagView.visibility = View.VISIBLE
            tagView.loadUrlByType(item.statusUrl, ImageSizeType.NONE)
        } else {
            tagView.visibility = View.GONE
        }

        // Only sets white when enabled and never resets it, so switching this off after cells are
        // bound leaves them white.
        if (highlightText) {
            val textView = helper.getView<View>(R.id.tv_bottom_function) as TextView
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
        helper.setVisible(R.id.iv_bottom_function, true)
        helper.setVisible(R.id.iv_room_msg_mark, item.isTagEnable)
    }

    /**
     * 是否需要高亮
     */
    fun setHighlightText(b: Boolean) {
        highlightText = b
    }
}
