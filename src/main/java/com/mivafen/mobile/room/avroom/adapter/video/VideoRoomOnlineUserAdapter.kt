/*
 * Binds chat room members into online-user rows: a gender icon, nickname, avatar, and badge images
 * for VIP, glory, charm, experience level, headwear and car. Most badges are hidden or cleared
 * when their source is empty, so a recycled row does not show a badge the member lacks. The four
 * role flags are only written by resetFlags here, and realCount reports the list size.
 */
package com.mivafen.mobile.room.avroom.adapter.video

import android.widget.ImageView
import androidx.core.view.isVisible
import app.image.loadSizedUrl
import app.image.loadUrlAsyncCore
import app.image.loadUrlDefault
import app.image.loadUrlSized
import app.vip.VipBadges
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.bean.IMChatRoomMember

class VideoRoomOnlineUserAdapter : BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.list_item_online_user_normal) {

    private var isManage: Boolean = false
    private var isAdmin: Boolean = false
    private var isOwner: Boolean = false
    private var isRoomHost: Boolean = false

    override fun convert(helper: BaseViewHolder, item: IMChatRoomMember?) {
        // A null item binds nothing and leaves the row's earlier contents in place.
        val user = item ?: return
        helper.getView<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_gender).setImageResource(
            if (user.gender == 1) R.mipmap.ic_male else R.mipmap.ic_female
        )
        helper.setText(R.id.tv_nick, user.nick)

        helper.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(user.avatar, true)
        val ivVip = helper.getView<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_vip_level)
        val ivGlory = helper.getView<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_glory_level)
        val ivExperLevel = helper.getView<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_exper_level)
        val ivCharm = helper.getView<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_charm_level)
        val ivCar = helper.getView<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_car)

        ivCar.loadUrlDefault(user.car_url)

        // A null vip counts as grade 0. The image is set only when a resource id comes back, while
        // visibility depends on vipPic instead.
        VipBadges.resolveBadgeResourceId(user.vip?.vipGrade ?: 0)?.let { ivVip.setImageResource(it) }
        ivVip.isVisible = user.vip?.vipPic.isNullOrEmpty().not()

        // Requested at 130 by 60.
        ivGlory.loadUrlSized(user.glory_level_pic, 130, 60)
        ivGlory.isVisible = !user.glory_level_pic.isNullOrEmpty()

        ivCharm.loadUrlDefault(user.charm_level_pic)
        ivCharm.isVisible = !user.charm_level_pic.isNullOrEmpty()

        ivExperLevel.isVisible = user.exper_level_pic.isNullOrEmpty().not()
        ivExperLevel.loadUrlDefault(user.exper_level_pic)

        val ivHeaderWear = helper.getView<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_headwear)
        if (!user.headwear_url.isNullOrEmpty()) {
            ivHeaderWear.isVisible = true
            ivHeaderWear.loadSizedUrl(user.headwear_url, ImageSizeType.ITEM)
        } else {
            ivHeaderWear.isVisible = false
            // Clearing the drawable as well as hiding it keeps a recycled row from holding the
            // previous member's headwear.
            ivHeaderWear.setImageDrawable(null)
        }

        // A null or empty car_pic_url clears the car view, including whatever car_url loaded
        // above.
        if (user.car_pic_url != null && user.car_pic_url.isNotEmpty()) {
            ivCar.loadSizedUrl(user.car_pic_url, ImageSizeType.ITEM)
        } else {
            ivCar.setImageDrawable(null)
        }
    }

    /**
     * Sets all four role flags back to false.
     */
    fun resetFlags() {
        isManage = false
        isAdmin = false
        isOwner = false
        isRoomHost = false
    }


    val realCount: Int
        get() = if (CollectionUtils.isEmpty(data)) 0 else data.size


}
