/*
 * Backs a PK room list with two row kinds: type 10 rows describe a room with an invite button, and
 * type 1 rows are a banner of action buttons. convert dispatches on itemType. Each clickable child
 * is registered with addOnClickListener, so taps reach the adapter's child-click listener. Setting
 * mode to 1 makes the invite button depend on each room's online state.
 */
package com.mivafen.mobile.room.avroom.adapter.pk

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.image.clearImage
import app.image.loadUrlAsyncCore
import app.image.loadUrlDefault
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_framework.util.util.StringUtils

class PkItemInfoAdapter(private val mode: Int = 0) :
    BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(null) {

    private fun convertRoomItem(holder: BaseViewHolder, item: HomeRoom) {
        holder
            .addOnClickListener(R.id.tv_invite_pk)
            .setText(R.id.tv_nick, item.nick)
            .setImageResource(R.id.iv_gender, if (item.gender == 1) R.mipmap.ic_ranking_male else R.mipmap.ic_ranking_female)

        holder.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(item.avatar, true)
        val ivSecondAvatar = holder.getView<AppCompatImageView>(R.id.iv_second_medal)

        // The charm-level medal is hidden and its image cleared when there is no picture URL, so a
        // recycled row cannot keep a stale medal.
        if (StringUtils.isEmpty(item.charmLevelPic)) {
            ivSecondAvatar.visibility = View.GONE
            clearImage(ivSecondAvatar)
        } else {
            ivSecondAvatar.loadUrlDefault(item.charmLevelPic)
            ivSecondAvatar.visibility = View.VISIBLE
        }

        holder.setText(R.id.tv_room_user_count, item.onlineNum.toString())
        // In mode 1, an online room shows the invite button and hides the offline label, and an
        // offline room does the reverse. Any other mode always shows the invite button.
        if (mode == 1) {
            if (item.isOnlineFlag) {
                holder.setGone(R.id.tv_offline, false)
                    .setGone(R.id.tv_invite_pk, true)
            } else {
                holder.setGone(R.id.tv_offline, true)
                    .setGone(R.id.tv_invite_pk, false)
            }
        } else {
            holder.setGone(R.id.tv_offline, false)
                .setGone(R.id.tv_invite_pk, true)
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeRoom?) {
        item?.also {
            if (it.itemType == 10) {
                convertRoomItem(helper, it)
            } else {
                addBannerClickListeners(helper, it)
            }
        }
    }

    private fun addBannerClickListeners(helper: BaseViewHolder, item: HomeRoom) {
        helper
            .addOnClickListener(R.id.tv_pk_random, R.id.tv_pk_friends, R.id.tv_search)
    }

    init {
        addItemType(10, R.layout.dialog_layout_pk_item_info)
        addItemType(1, R.layout.dialog_layout_pk_item_banner)
    }
}
