/*
 * Fills a row of up to three room cards from a list of HomeRoom entries and opens a room when a
 * card's avatar is tapped. bind maps list positions onto the card views and hides cards that have
 * no matching entry. openRoom passes the room's uid, type and avatar to RoomEntryHelper.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.HomeRoom
import app.binding.GroupFollowAudioRoomBinding
import app.image.loadSizedImage

class HomeRoomViewHolder(private val binding: GroupFollowAudioRoomBinding) : HomeViewHolder(binding.root) {


    private fun openRoom(
        holder: HomeRoomViewHolder,
        room: HomeRoom
    ) {
        val context = holder.binding.root.context
        RoomEntryHelper.openRoomWithCover(
            context,
            room.uid,
            room.roomType,
            room.avatar,
        )
    }
    fun bind(list: List<HomeRoom>?) {
        // The card order is view1, view3, view2, so list index 1 lands in the third binding and
        // index 2 in the second.
        val roomList = listOf(
            binding.roomRecommendedView1,
            binding.roomRecommendedView3,
            binding.roomRecommendedView2
        )
        // A null list counts as size zero and hides all three cards. Two rooms, for example, fill
        // view1 and view3 and hide view2.
        roomList.forEachIndexed { index, roomRecommendedView ->
            if (index < (list?.size ?: 0)) {
                roomRecommendedView.root.visibility = View.VISIBLE
                roomRecommendedView.avatarView.loadSizedImage(
                    list?.get(index)?.avatar,
                    R.dimen.dp_8,
                    R.drawable.avatar_default,
                    ImageSizeType.ITEM
                )
                roomRecommendedView.nameView.text = list?.get(index)?.nick
                roomRecommendedView.onlineCountView.text = "${list?.get(index)?.onlineNum}"
                // The tap handler is only attached for a non-null entry and captures that room.
                list?.get(index)?.let { room ->
                    roomRecommendedView.avatarView.clickSkip {
                        openRoom(this@HomeRoomViewHolder, room)
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty card's space, so filled cards stay in
                // place.
                roomRecommendedView.root.visibility = View.INVISIBLE
            }
        }
    }


}
