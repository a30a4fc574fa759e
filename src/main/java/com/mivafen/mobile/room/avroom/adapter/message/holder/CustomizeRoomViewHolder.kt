/*
 * Shows a room activity card with a banner, title, start and end times, and a subscribe label with
 * the subscriber count. Tapping the banner opens the activity page in CommonWebViewActivity.
 */
package com.mivafen.mobile.room.avroom.adapter.message.holder

import app.binding.MsgItemCustomizeRoomActivitiesBinding
import app.image.loadRoundedUrlWH
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.room.boom.bean.ActRoomInfo
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_framework.util.util.TimeUtils

class CustomizeRoomViewHolder(val binding: MsgItemCustomizeRoomActivitiesBinding) :
    BaseViewHolder(binding.root) {

    private fun openActivity(info: ActRoomInfo, binding: MsgItemCustomizeRoomActivitiesBinding) {
        CommonWebViewActivity.start(
            binding.root.context,
            BaseUrl.ROOM_CUSTOM_ACTIVITY + "?actId=${info.actId}&hideNav"
        )
    }

    fun bind(actRoomInfo: ActRoomInfo) {
        binding.ivBanner.loadRoundedUrlWH(
            actRoomInfo.banner, R.dimen.dp_8,
            width = 328,
            height = 92
        )
        binding.tvEventName.text = actRoomInfo.title
        binding.tvStartTime.text =
            getString(R.string.s_20251_start) + " " + TimeUtils.getDateTimeString(
                actRoomInfo.startStamp ?: 0L,
                "yyyy-MM-dd HH:mm:ss"
            )
        binding.tvEndTime.text =
            getString(R.string.s_20251_end) + " " + TimeUtils.getDateTimeString(
                actRoomInfo.endStamp ?: 0L,
                "yyyy-MM-dd HH:mm:ss"
            )
        // isSub is nullable, and null counts as not subscribed. For example, isSub null with
        // subCount 12 gives the subscribe text followed by "(12)".
        binding.tvSubscribe.text = (if (actRoomInfo.isSub == true) {
            getString(R.string.s_20251_unsubscribe)
        } else {
            getString(R.string.s_20251_subscribe)
        }) + "(${actRoomInfo.subCount})"
        // The background follows the same flag: the shape_room_cccccc drawable when subscribed,
        // and the button selector otherwise.
        binding.tvSubscribe.setBackgroundResource(
            if (actRoomInfo.isSub == true) {
                R.drawable.shape_room_cccccc
            } else {
                R.drawable.ic_base_button_selector
            }
        )
        binding.ivBanner.clickSkip {
            openActivity(actRoomInfo, binding)
        }
    }
}
