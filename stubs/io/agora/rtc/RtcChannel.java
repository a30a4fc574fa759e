// Stand-in for the Agora RTC 3.x extra channel (native SDK): no media; joins and leaves are reported to its event handler on the main thread, role and mutes are kept.
package io.agora.rtc;

import android.os.Handler;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.models.ClientRoleOptions;

public class RtcChannel {
    private final String channelId;
    private final Handler main;
    private IRtcChannelEventHandler handler;
    private boolean joined;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;

    RtcChannel(String channelId, Handler main) {
        this.channelId = channelId;
        this.main = main;
    }

    public String channelId() {
        return channelId;
    }

    public void setRtcChannelEventHandler(IRtcChannelEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Always returns 0 and posts success without checking the token, uid or options, whereas the
     * SDK can return a negative error code or report onChannelError.
     */
    public int joinChannel(String token, String optionalInfo, int uid, ChannelMediaOptions options) {
        joined = true;
        IRtcChannelEventHandler h = handler;
        if (h != null) main.post(() -> h.onJoinChannelSuccess(this, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        IRtcChannelEventHandler h = handler;
        if (joined && h != null) main.post(() -> h.onLeaveChannel(this, new IRtcEngineEventHandler.RtcStats()));
        joined = false;
        return 0;
    }

    public int destroy() {
        handler = null;
        return 0;
    }

    public int renewToken(String token) {
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        return setClientRole(role);
    }

    public int muteLocalAudioStream(boolean muted) { localAudioMuted = muted; return 0; }
    public int muteLocalVideoStream(boolean muted) { localVideoMuted = muted; return 0; }
    public int muteAllRemoteAudioStreams(boolean muted) { allRemoteAudioMuted = muted; return 0; }
    public int muteAllRemoteVideoStreams(boolean muted) { allRemoteVideoMuted = muted; return 0; }
    public int muteRemoteAudioStream(int uid, boolean muted) { return 0; }
    public int addPublishStreamUrl(String url, boolean transcodingEnabled) { return 0; }
    public int removePublishStreamUrl(String url) { return 0; }
}
