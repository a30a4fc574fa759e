// Stand-in for the Agora RTC 3.x engine (native SDK + Agora's cloud, not runnable on a JVM): no media; joins, leaves and a set-up remote view's first frame are reported to the event handler on the main thread, and local state (role, mutes, video on/off) is kept.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.AgoraDefaultRender;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.models.ContentInspectConfig;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;
    private boolean videoEnabled;

    private RtcEngine(RtcEngineConfig config) {
        this.handler = config.mEventHandler;
    }

    /**
     * Never throws here; the SDK's create throws an exception when the native library cannot load
     * or the app ID is invalid.
     */
    public static RtcEngine create(RtcEngineConfig config) {
        return new RtcEngine(config);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        return joinChannel(token, channelName, optionalInfo, uid, new ChannelMediaOptions());
    }

    /**
     * The uid is reported as passed, so 0 stays 0, whereas the SDK assigns a nonzero uid for 0; a
     * second join while already in a channel also succeeds here, where the SDK returns an error.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid, ChannelMediaOptions options) {
        channel = channelName;
        main.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    public int switchChannel(String token, String channelName) {
        leaveChannel();
        return joinChannel(token, channelName, null, 0);
    }

    public int leaveChannel() {
        if (channel != null) {
            channel = null;
            main.post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        }
        return 0;
    }

    public int renewToken(String token) {
        return 0;
    }

    public RtcChannel createRtcChannel(String channelId) {
        return new RtcChannel(channelId, main);
    }

    public int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) main.post(() -> handler.onClientRoleChanged(old, role));
        return 0;
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        return setClientRole(role);
    }

    public int setChannelProfile(int profile) { return 0; }
    public int setAudioProfile(int profile, int scenario) { return 0; }
    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) { return 0; }
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }
    public int enableDualStreamMode(boolean enabled) { return 0; }
    public int enableWebSdkInteroperability(boolean enabled) { return 0; }
    public int enableContentInspect(boolean enabled, ContentInspectConfig config) { return 0; }

    public int enableVideo() { videoEnabled = true; return 0; }
    public int disableVideo() { videoEnabled = false; return 0; }
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }
    public int setupLocalVideo(VideoCanvas local) { return 0; }
    public int setupRemoteVideo(VideoCanvas remote) {
        // a remote view set up in a channel reports its first frame (the stand-in carries no media)
        if (channel != null && videoEnabled) main.post(() -> handler.onFirstRemoteVideoFrame(remote.uid, 0, 0, 0));
        return 0;
    }
    public int setVideoSource(IVideoSource source) { return 0; }
    public int setLocalVideoRenderer(AgoraDefaultRender render) { return 0; }
    public int startPreview() { return 0; }
    public int stopPreview() { return 0; }

    public int muteLocalAudioStream(boolean muted) { localAudioMuted = muted; return 0; }
    public int muteLocalVideoStream(boolean muted) { localVideoMuted = muted; return 0; }
    public int muteAllRemoteAudioStreams(boolean muted) { allRemoteAudioMuted = muted; return 0; }
    public int muteAllRemoteVideoStreams(boolean muted) { allRemoteVideoMuted = muted; return 0; }
    public int muteRemoteAudioStream(int uid, boolean muted) { return 0; }
    public int adjustRecordingSignalVolume(int volume) { return 0; }

    // Audio mixing and recording: no media is played or recorded.
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) { return 0; }
    public int stopAudioMixing() { return 0; }
    public int pauseAudioMixing() { return 0; }
    public int resumeAudioMixing() { return 0; }
    public int adjustAudioMixingVolume(int volume) { return 0; }
    /**
     * Both mixing getters give 0 here; the SDK returns the position and length in milliseconds, or
     * a negative error code.
     */
    public int getAudioMixingCurrentPosition() { return 0; }
    public int getAudioMixingDuration() { return 0; }
    public int startAudioRecording(String filePath, int quality) { return 0; }

    // CDN push and cross-channel relay: nothing is streamed.
    public int addPublishStreamUrl(String url, boolean transcodingEnabled) { return 0; }
    public int removePublishStreamUrl(String url) { return 0; }
    public int setLiveTranscoding(LiveTranscoding transcoding) { return 0; }
    public int startChannelMediaRelay(ChannelMediaRelayConfiguration config) { return 0; }
    public int stopChannelMediaRelay() { return 0; }
}
