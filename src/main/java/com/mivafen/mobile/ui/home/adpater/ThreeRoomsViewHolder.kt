/*
 * Binds up to three rooms from a HomeRoom list into three fixed card views, showing avatar, nick
 * and online count. Tapping a card opens the room via RoomEntryHelper, and tapping its call button
 * hands the room to CallStateManager.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import app.binding.GroupFollowLiveRoomBinding
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.videocall.CallStateManager
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.HomeRoom

class ThreeRoomsViewHolder(
    private val binding: GroupFollowLiveRoomBinding
) : HomeViewHolder(binding.root) {

    fun bind(list: List<HomeRoom>?) {
        // This order maps list index 1 to recommendedView3 and index 2 to recommendedView2; with
        // two rooms, recommendedView2 stays invisible.
        val itemBindings = listOf(
            binding.recommendedView1,
            binding.recommendedView3,
            binding.recommendedView2
        )
        itemBindings.forEachIndexed { index, itemBinding ->
            if (index < (list?.size ?: 0)) {
                val room = list?.get(index)
                itemBinding.root.visibility = View.VISIBLE
                itemBinding.ivAvatar.loadUrlAsyncCore(room?.avatar, true, ImageSizeType.ITEM.width)
                itemBinding.tvNameItem.text = list?.get(index)?.nick
                itemBinding.tvOnlineNum.text = room?.onlineNum.toString()
                // Click handlers are attached only when the entry is non-null.
                if (room != null) {
                    itemBinding.tvCall.clickSkip { onJoinClick(room) }
                    itemBinding.root.clickSkip { onRoomItemClick(this, room) }
                }
            } else {
                // INVISIBLE keeps the empty slot's space so the remaining cards don't shift.
                itemBinding.root.visibility = View.INVISIBLE
            }
        }
    }

    private fun onJoinClick(room: HomeRoom) {
        CallStateManager.instance.updateHomeRoom(room)
    }

    private fun onRoomItemClick(holder: ThreeRoomsViewHolder, room: HomeRoom) {
        RoomEntryHelper.openRoom(binding.root.context, room.uid, room.roomType, room.avatar)
    }
}
