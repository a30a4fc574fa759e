/*
 * Reopens the current room when a notification is tapped. It reads the room held by
 * AvRoomDataManager and acts only when that room's type is ROOM_TYPE_AUDIO. If RoomFrameActivity
 * is not already the top activity, it launches EmptyActivity with the room's uid, type and avatar.
 */
package com.mivafen.mobile.reciever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mivafen.mobile.room.RoomFrameActivity
import com.mivafen.mobile.ui.EmptyActivity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_framework.util.util.UIUtils

/**
 *  function: 用户点击通知栏跳转到当前房间的广播接收器
 */
class NotificationClickReceiver : BroadcastReceiver() {

    private val TAG = "NotificationClickReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        // When no room is current, the broadcast is ignored and nothing is logged.
        val roomInfo=AvRoomDataManager.get().currentRoomInfo
        if(roomInfo!=null){
            var isTempVoiceRoom = roomInfo.getRoomType() == RoomInfo.ROOM_TYPE_AUDIO
            if (isTempVoiceRoom) {
                // If the room screen is already on top, only a log line is written, so a second
                // copy is not launched.
                if(UIUtils.isTopActivity(RoomFrameActivity::class.java)) {
                    LogUtil.i(TAG,"isTopActivity true")
                }else{
                    LogUtil.i(TAG,"isTopActivity false")
                    EmptyActivity.launch(context,roomInfo.getUid(),roomInfo.getType(),roomInfo.getAvatar())

                }
            }
        }
    }
}
