// Stand-in for the Agora RTC 3.x channel callbacks; the stand-in channel reports joins and leaves.
package io.agora.rtc;

public abstract class IRtcChannelEventHandler {
    public void onChannelError(RtcChannel rtcChannel, int err) {}
    public void onChannelWarning(RtcChannel rtcChannel, int warn) {}
    public void onJoinChannelSuccess(RtcChannel rtcChannel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcChannel rtcChannel, IRtcEngineEventHandler.RtcStats stats) {}
    public void onUserJoined(RtcChannel rtcChannel, int uid, int elapsed) {}
    public void onFirstRemoteVideoFrame(RtcChannel rtcChannel, int uid, int width, int height, int elapsed) {}
    public void onTokenPrivilegeWillExpire(RtcChannel rtcChannel, String token) {}
    public void onRequestToken(RtcChannel rtcChannel) {}
}
