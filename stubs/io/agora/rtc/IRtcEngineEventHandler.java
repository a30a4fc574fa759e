// Stand-in for the Agora RTC 3.x engine callbacks; the stand-in engine reports joins, leaves and role changes, and no media events.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public static class RemoteVideoStats {
        public int uid;
    }

    /**
     * Only totalDuration here, and the stub engine sends it as 0; the SDK's RtcStats carries many
     * more statistics fields.
     */
    public static class RtcStats {
        public int totalDuration;
    }

    public void onError(int err) {}
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onClientRoleChanged(int oldRole, int newRole) {}
    public void onUserMuteAudio(int uid, boolean muted) {}
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onAudioMixingFinished() {}
    public void onFirstLocalAudioFrame(int elapsed) {}
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {}
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {}
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {}
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}
    public void onLastmileQuality(int quality) {}
    public void onConnectionLost() {}
    public void onChannelMediaRelayEvent(int code) {}
    public void onChannelMediaRelayStateChanged(int state, int code) {}
    public void onRequestToken() {}
    public void onTokenPrivilegeWillExpire(String token) {}
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {}
    public void onRemoteVideoStats(RemoteVideoStats stats) {}
    public void onLocalVideoStateChanged(int localVideoState, int error) {}
}
