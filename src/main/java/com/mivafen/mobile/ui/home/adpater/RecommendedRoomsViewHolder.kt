/*
 * Fills a grid of up to six recommended room tiles from a HomeRoom list, each showing a country
 * flag, a rounded avatar, a party or live label and the online count, and opening the room through
 * RoomEntryHelper on tap. bind must run on each reuse, since it resets every tile before filling
 * them.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import app.binding.AccessAudioItemBinding
import app.image.loadAvatar
import app.image.loadCountryFlag
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.room.bean.RoomInfo

class RecommendedRoomsViewHolder(
    private val binding: AccessAudioItemBinding
) : HomeViewHolder(binding.root) {

    private val itemViews = listOf(
        binding.roomRecommended1,
        binding.roomRecommended2,
        binding.roomRecommended3,
        binding.roomRecommended4,
        binding.roomRecommended5,
        binding.roomRecommended6
    )
    /**
     * Pixel sizes computed once per holder and passed to loadCountryFlag for every tile.
     */
    private val itemWidth = dp2px(80)
    private val labelHeight = dp2px(27)
    private val spacing = dp2px(16)

    fun bind(list: List<HomeRoom>?) {
        // The second row shows only for more than three rooms; for example, four rooms show it
        // with tiles 5 and 6 left invisible.
        binding.llRecommend2.visibility = if ((list?.size ?: 0) > 3) View.VISIBLE else View.GONE
        // Hiding every tile first keeps tiles from an earlier, longer list off screen; INVISIBLE
        // keeps their space.
        itemViews.forEach { it.root.visibility = View.INVISIBLE }
        if (list.isNullOrEmpty()) return

        list.forEachIndexed { index, room ->
            if (index >= itemViews.size) return@forEachIndexed
            val itemBinding = itemViews[index]
            itemBinding.root.visibility = View.VISIBLE
            itemBinding.ivCountryFlag.loadCountryFlag(
                room.countryIcon,
                labelHeight,
                spacing,
                0
            )
            itemBinding.ivRecommendRoomBg.loadAvatar(
                room.avatar,
                R.dimen.dp_8,
                R.drawable.avatar_default,
                ImageSizeType.ITEM
            )
            // Audio rooms show the party label, all other types the live label.
            val isParty = room.type == RoomInfo.ROOM_TYPE_AUDIO
            itemBinding.tvPartyLabel.visibility = if (isParty) View.VISIBLE else View.GONE
            itemBinding.tvLiveLabel.visibility = if (isParty) View.GONE else View.VISIBLE
            itemBinding.tvOnlineCount.text = "${room.onlineNum}"
            itemBinding.root.clickSkip { openRoom(this, room) }
        }
    }

    private fun openRoom(holder: RecommendedRoomsViewHolder, room: HomeRoom) {
        RoomEntryHelper.openRoom(binding.root.context, room.uid, room.roomType, room.avatar)
    }

}
