/*
 * Binds medal entries into a grid where a null entry shows an add placeholder and a non-null entry
 * shows the medal image. A medal with a VGG picture plays as SVGA through loadByListValue, and any
 * other medal loads as a static image through loadUrlByType. A tap on the placeholder calls
 * addClickListener, and a tap on a medal calls medalClickListener with a MedalBean that carries
 * the medal's vggUrl. onViewRecycled clears the SVGAImageView so a reused holder does not keep the
 * previous medal's animation.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.view.View
import app.image.loadUrlByType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.medal.model.MedalBean
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.user.bean.UserMedalInfo

class MedalUserInfoAdapter :
    BaseQuickAdapter<UserMedalInfo, BaseViewHolder>(R.layout.item_medal_user_info_list) {

    private val defaultWidth = 204
    private val defaultHeight = 243

    private var medalClickListener: (MedalBean) -> Unit = {
        medalClick(it)
    }

    private fun medalClick(medalBean: MedalBean) {
    }
    private var addClickListener: () -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: UserMedalInfo?) {
        val imageView: SVGAImageView = helper.getView(R.id.iv_medal_item)
        // Both branches set visibility and the click listener on every bind, because recycled
        // holders keep these values from earlier rows.
        if (item == null) {
            helper.setVisible(R.id.iv_medal_item_add, true)
            imageView.visibility = View.GONE
            helper.itemView.setOnClickListener {
                addClickListener.invoke()
            }
        } else {
            helper.setVisible(R.id.iv_medal_item_add, false)
            imageView.visibility = View.VISIBLE
            if (item.isHasVggPic) {
                imageView.loadByListValue(item.vggUrl, true)
            } else {
                loadUrlByType(imageView, item.url, ImageSizeType.BIGAVATAR)
            }

            helper.itemView.setOnClickListener {
                medalClickListener(
                    MedalBean(
                        vggUrl = item.vggUrl
                    )
                )
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getView<SVGAImageView>(R.id.iv_medal_item).clear()
    }
}
