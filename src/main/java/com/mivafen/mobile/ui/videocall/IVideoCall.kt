/*
 * Callbacks for incoming and ended calls, with no-op or null defaults so implementers override
 * only what they need.
 */
package com.mivafen.mobile.ui.videocall

import com.pelridor.xchat_core.room.bean.VideoCallInfo

interface IVideoCall {
    fun onReceiveCall(videoCallInfo: VideoCallInfo) {}
    fun getCurrentState(): VideoCallBusinessHandler.CallPageListener? = null
    fun onCallEnded(videoCallInfo: VideoCallInfo) {}
}
