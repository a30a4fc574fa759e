package com.mivafen.mobile.ui.videocall

/** The call state lives in the video-call manager singleton. */
typealias CallStateManager = VideoCallManager
