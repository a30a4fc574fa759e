/*
 * Lists watched rooms, showing each room's avatar, nick and "ID:" with its roomId. The enter
 * button and the avatar both open the room through RoomEntryHelper. They pass its uid, roomType
 * and avatar as cover.
 */
package com.mivafen.mobile.ui.home.adpater

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.loadAvatarUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.pelridor.xchat_core.home.HomeRoom

class WatchedRoomAdapter : BaseQuickAdapter<HomeRoom, BaseViewHolder>(R.layout.item_watch_room) {

    /**
     * A null room opens nothing.
     */
    private fun openRoom(room: HomeRoom?, context: Context) {
        room?.let {
            RoomEntryHelper.openRoomWithCover(
                context,
                it.uid,
                it.roomType,
                it.avatar
            )
        }
    }

    override fun convert(helper: BaseViewHolder, room: HomeRoom?) {
        helper.getView<ImageView>(R.id.iv_watched_avatar).loadAvatarUrl(room?.avatar, true)
        helper.getView<TextView>(R.id.tv_watched_room_name).text = room?.nick
        helper.getView<TextView>(R.id.tv_watched_room_id).text = "ID:${room?.roomId}"
        // Listeners are set again on every bind, so both capture the room currently bound to this
        // row.
        helper.getView<View>(R.id.tv_watched_enter).setOnClickListener { onEnterClick(room, it) }
        helper.getView<View>(R.id.iv_watched_avatar).setOnClickListener { onAvatarClick(room, it) }
    }

    private fun onEnterClick(
        room: HomeRoom?,
        it: View
    ) {
        openRoom(room, it.context)
    }

    private fun onAvatarClick(
        room: HomeRoom?,
        it: View
    ) {
        openRoom(room, it.context)
    }
}
