/*
 * Maps a room's numeric fields onto its list badges: an activity tag icon, a type icon and a text
 * label. bindRoom is the entry point and delegates to applyRoomLabels, which writes all three
 * views in one pass.
 */
package com.mivafen.mobile.ui.home.adpater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.HomeRoom

object RoomIconBinder {
/**
 * Every call writes all three views, including for unknown codes, so views reused from another
 * room are fully reset.
 */
fun bindRoom(
    room: HomeRoom,
    tagIcon: AppCompatImageView,
    typeIcon: AppCompatImageView,
    labelView: AppCompatTextView
) {
    applyRoomLabels(room, tagIcon, typeIcon, labelView)
}

private fun applyRoomLabels(
    room: HomeRoom,
    tagIcon: AppCompatImageView,
    typeIcon: AppCompatImageView,
    labelView: AppCompatTextView
) {
    // 1. 房间活动标签
    when (room.roomCurrentActivities) {
        // roomCurrentActivities values 1 to 4 choose the pk, 1v1, lucky bag and boom tags; any
        // other value clears the icon so no earlier tag remains.
        1 -> tagIcon.setImageResource(R.mipmap.home_room_tag_icon_pk)
        2 -> tagIcon.setImageResource(R.mipmap.home_room_tag_icon_1v1)
        3 -> tagIcon.setImageResource(R.mipmap.home_room_tag_icon_lucky_bag)
        4 -> tagIcon.setImageResource(R.mipmap.home_room_tag_icon_boom)
        else -> tagIcon.setImageDrawable(null)
    }

    // 2. 主类型图标，按 roomPattern 设置
    when (room.roomPattern) {
        // roomPattern drives both this icon and the label below. Patterns 2 and 3 share the video
        // icon, while 6 and 7 use two different birthday icons.
        1 -> typeIcon.setImageResource(R.mipmap.home_room_type_icon_chat)
        2 -> typeIcon.setImageResource(R.mipmap.home_room_type_icon_video)
        3 -> typeIcon.setImageResource(R.mipmap.home_room_type_icon_video)
        4 -> typeIcon.setImageResource(R.mipmap.home_room_type_icon_stage)
        5 -> typeIcon.setImageResource(R.mipmap.home_room_type_icon_ktv)
        6 -> typeIcon.setImageResource(R.mipmap.home_room_type_icon_brithday2)
        7 -> typeIcon.setImageResource(R.mipmap.home_room_type_icon_brithday1)
        else ->typeIcon.setImageDrawable(null)
    }

    // 3. 文字标签
    when (room.roomPattern) {
        // Labels follow the same roomPattern values as the icons. Patterns 2 and 3 both read as
        // video and 6 and 7 both as birthday, and an unknown pattern gets a blank label.
        1 -> labelView.text = getString(R.string.chat_room)
        2 -> labelView.text = getString(R.string.video)
        3 -> labelView.text = getString(R.string.video)
        4 -> labelView.text = getString(R.string.s_2060_dance)
        5 -> labelView.text = getString(R.string.s_2060_karaoke)
        6 -> labelView.text = getString(R.string.s_2060_birthday)
        7 -> labelView.text = getString(R.string.s_2060_birthday)
        else -> labelView.text = ""
    }
}
}
