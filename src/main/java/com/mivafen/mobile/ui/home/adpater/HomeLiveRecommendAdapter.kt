/*
 * Renders one recommendation card per HomeRoom, showing avatar, nick, a state icon and label, and
 * the last call duration. bindData wires three taps: the avatar opens the user profile, the call
 * button hands the room to CallStateManager, and the whole card either enters a live video room or
 * opens the profile, depending on roomState. createViewHolder stretches each card to full width
 * before bindData fills it.
 */
package com.mivafen.mobile.ui.home.adpater

import app.adapter.BaseItemAdapter
import app.adapter.ItemViewHolder
import android.view.View
import android.view.ViewGroup
import app.binding.ItemHomeLiveRecommendBinding
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.videocall.CallStateManager
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.room.bean.RoomInfo

class HomeLiveRecommendAdapter : BaseItemAdapter<HomeRoom>() {

    private fun openUserProfile(binding: ItemHomeLiveRecommendBinding, room: HomeRoom) {
        UserInfoActivity.start(binding.root.context, room.uid)
    }

    private fun joinRoom(room: HomeRoom) {
        CallStateManager.instance.updateHomeRoom(room)
    }

    /**
     * Only state 4 with the video-live room type enters the room, state 3 opens the profile, and
     * any other state ignores the tap.
     */
    private fun onRoomClick(room: HomeRoom, binding: ItemHomeLiveRecommendBinding) {
        if (room.roomState == 4 && room.roomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE) {
            RoomEntryHelper.openRoom(binding.root.context, room.uid, 6)
        } else if (room.roomState == 3) {
            UserInfoActivity.start(binding.root.context, room.uid)
        }
    }

    /**
     * States other than 3 and 4, including unknown values, fall back to the busy icon, as 0 does.
     */
    private fun getStateIcon(state: Int): Int = when (state) {
        3 -> R.mipmap.room_state_online
        0 -> R.mipmap.room_state_busy
        4 -> R.mipmap.room_state_live
        else -> R.mipmap.room_state_busy
    }

    private fun getStateText(room: HomeRoom): String = when (room.roomState) {
        3 -> getString(R.string.online)
        0 -> getString(R.string.busy)
        4 -> getString(R.string.living)
        else -> getString(R.string.busy)
    }

    // Whole hours from one hour on, else whole minutes, never less than "1".
    private fun formatDuration(lastCallDuration: Long): String = when {
        // For example 7200 gives "2", 150 gives "2" and 45 gives "1".
        lastCallDuration >= 3600L -> (lastCallDuration / 3600L).toString()
        lastCallDuration >= 60L -> (lastCallDuration / 60L).toString()
        else -> "1"
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): ItemViewHolder<HomeRoom> {
        val layoutParams = itemView.layoutParams
        // -1 is MATCH_PARENT, so each card fills the parent's width whatever the layout declares.
        layoutParams.width = -1
        itemView.layoutParams = layoutParams
        return RoomViewHolder(ItemHomeLiveRecommendBinding.bind(itemView))
    }

    override fun getLayoutId(position: Int): Int = R.layout.item_home_live_recommend

    override fun bindData(
        holder: ItemViewHolder<HomeRoom>?,
        item: HomeRoom?,
        position: Int,
        size: Int
    ) {
        // Returns without binding unless the holder is the RoomViewHolder made by createViewHolder
        // and the item is non-null.
        val roomHolder = holder as? RoomViewHolder ?: return
        val room = item ?: return
        val binding = roomHolder.binding

        binding.ivLiveRecommendAvatar.loadUrlAsyncCore(room.avatar, true)
        binding.ivLiveRecommendAvatar.clickSkip { openUserProfile(binding, room) }

        binding.tvRoomTitle.text = room.nick
        binding.ivOnlineState.setImageResource(getStateIcon(room.roomState))
        binding.tvOnlineState.text = getStateText(room)
        binding.ivLiveRecommendCall.clickSkip { joinRoom(room) }

        val duration = formatDuration(room.lastCallDuration.toLong())
        // Uses the same 3600 threshold as formatDuration, so an hour count is formatted with the
        // first string and a minute count with the second.
        if (room.lastCallDuration >= 3600.0) {
            binding.tvCallTimeDesc.text = getString(R.string.empty_s_1100_received_call_in_1, duration)
        } else {
            binding.tvCallTimeDesc.text = getString(R.string.s_1100_received_call_in_, duration)
        }

        binding.root.clickSkip { onRoomClick(room, binding) }
    }
}
