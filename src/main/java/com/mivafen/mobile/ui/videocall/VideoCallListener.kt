package com.mivafen.mobile.ui.videocall

/**
 * A party of the video-call flow: it receives the call events of IVideoCall, and its current
 * dialog listener is the state that getCurrentState reports.
 */
interface VideoCallListener : IVideoCall {
    var listener: VideoCallBusinessHandler.CallPageListener?
        get() = null
        set(value) {}

    override fun getCurrentState(): VideoCallBusinessHandler.CallPageListener? = listener
}
