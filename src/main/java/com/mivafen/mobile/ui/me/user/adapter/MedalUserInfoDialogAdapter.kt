/*
 * Loads each medal's static image at BIGAVATAR size in a dialog list. A null item or a null url
 * skips both the image load and the click listener, so the holder keeps whatever it showed before.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import app.image.loadUrlWithOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.user.bean.UserMedalInfo

class MedalUserInfoDialogAdapter :
    BaseQuickAdapter<UserMedalInfo, BaseViewHolder>(R.layout.item_medal_user_info_dialog_list) {

    override fun convert(helper: BaseViewHolder, item: UserMedalInfo?) {
        val imageView: ImageView = helper.getView(R.id.iv_medal_item)
        item?.url?.let {
            imageView.loadUrlWithOptions(url = it, type = ImageSizeType.BIGAVATAR)
            // Consume the click without any action
            helper.itemView.setOnClickListener {

            }
        }
    }
}
