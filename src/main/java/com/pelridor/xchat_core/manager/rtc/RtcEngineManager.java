/*
 * Holds one process-wide manager, created lazily by get(), that forwards each room audio/video
 * call straight to the engine returned by AgoraRtcEngine.get() when the manager is built. The
 * engine reference is final, so all callers share that single engine for the life of the process.
 * Only audioOrganization is stored here, and it is never passed to the engine. Except for
 * addRtcDisplayView, which fills in a missing context and layout, each forwarding method adds no
 * logic, and return codes come back from the engine unchanged.
 */
package com.pelridor.xchat_core.manager.rtc;

import android.content.Context;
import android.view.ViewGroup;

import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.view.RtcDisplayView;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;

/**
 * Entry point of the room audio/video engine; every call goes to the Agora engine.
 * audioOrganization is the audio/video channel of the current live room (0: RTC).
 */
public class RtcEngineManager {

    /**
     * volatile so that a thread which sees a non-null instance in the unlocked check also sees it
     * fully constructed.
     */
    private static volatile RtcEngineManager instance;

    private final BaseRtcEngine engine;
    /**
     * Defaults to 0, so isAgoraAudioOrganization reports true until setAudioOrganization stores
     * some other value.
     */
    private int audioOrganization;

    private RtcEngineManager() {
        // Runs once per process, on the first get(); every forwarded call below reaches this one
        // engine object.
        engine = AgoraRtcEngine.get();
    }

    public static RtcEngineManager get() {
        if (instance == null) {
            synchronized (RtcEngineManager.class) {
                // The second null check, made under the lock, stops two threads that both passed
                // the first check from each building a manager.
                if (instance == null) {
                    instance = new RtcEngineManager();
                }
            }
        }
        return instance;
    }

    public int getAudioOrganization() {
        return audioOrganization;
    }

    public void setAudioOrganization(int audioOrganization) {
        this.audioOrganization = audioOrganization;
    }

    /**
     * True only for exactly 0. Any other value, negative included, gives false.
     */
    public boolean isAgoraAudioOrganization() {
        return audioOrganization == 0;
    }

    public void initRtcEngine() {
        engine.initRtcEngine();
    }

    public void configEngine(int roomType, int seatsCount, boolean isRoomOwner) {
        engine.configEngine(roomType, seatsCount, isRoomOwner);
    }

    public boolean joinChannel(long uid, String key, RoomInfo roomInfo) {
        return engine.joinChannel(uid, key, roomInfo);
    }

    public void leaveChannel() {
        engine.leaveChannel();
    }

    public void onMultiSeatsChanged(int roomType, int seatsCount) {
        engine.onMultiSeatsChanged(roomType, seatsCount);
    }

    public boolean isAudienceRole() {
        return engine.isAudienceRole();
    }

    public boolean isMute() {
        return engine.isMute();
    }

    public boolean isRemoteMute() {
        return engine.isRemoteMute();
    }

    public void setRole(int roomType, int role) {
        engine.setRole(roomType, role);
    }

    public int setMute(int roomType, boolean mute) {
        return engine.setMute(roomType, mute);
    }

    public void setBeMuted(boolean beMuted) {
        engine.setBeMuted(beMuted);
    }

    public int setBeMutedByRemoter(int roomType, boolean muted) {
        return engine.setBeMutedByRemoter(roomType, muted);
    }

    public void setRemoteMute(boolean mute) {
        engine.setRemoteMute(mute);
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return engine.muteRemoteAudioStream(uid, muted);
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return engine.muteAllRemoteVideoStreams(muted);
    }

    public int muteAllRemoteAudioAndVideoStreams(boolean muted) {
        return engine.muteAllRemoteAudioAndVideoStreams(muted);
    }

    public int muteLocalVideoStream(boolean muted) {
        return engine.muteLocalVideoStream(muted);
    }

    public int setMuteVideoStream(boolean muted) {
        return engine.setMuteVideoStream(muted);
    }

    public int audioChangeVideo() {
        return engine.audioChangeVideo();
    }

    public void startPreview(boolean preview) {
        engine.startPreview(preview);
    }

    public void switchCameraFacing() {
        engine.switchCameraFacing();
    }

    public int setVideoSource(IVideoSource source) {
        return engine.setVideoSource(source);
    }

    public void setOnTrackCountChangeListener(OnTrackCountChangeListener listener) {
        engine.setOnTrackCountChangeListener(listener);
    }

    public void setHomeVideoStreamingConfig(int position) {
        engine.setHomeVideoStreamingConfig(position);
    }

    public VideoDisplayCanvas createVideoDisplayCanvas(int uid, RtcDisplayView rtcDisplayView) {
        return engine.createVideoDisplayCanvas(uid, rtcDisplayView);
    }

    public void setupRemoteVideo(VideoDisplayCanvas canvas) {
        engine.setupRemoteVideo(canvas);
    }

    public void setupLocalVideo(VideoDisplayCanvas canvas) {
        engine.setupLocalVideo(canvas);
    }

    public void setUpRemoteView(VideoCanvas canvas) {
        engine.setUpRemoteView(canvas);
    }

    /**
     * The context comes from the caller when given, else from viewGroup. Example: context null
     * with viewGroup v passes v.getContext(), while both null passes null on. When layoutParams is
     * null, a new MATCH_PARENT by MATCH_PARENT LayoutParams is built on each call; given params
     * are passed through unchanged.
     */
    public RtcDisplayView addRtcDisplayView(Context context, int myUid, boolean isAddLocal, String playerUid,
                                            boolean useCdnStream, ViewGroup viewGroup, boolean isLocal,
                                            ViewGroup.LayoutParams layoutParams) {
        // the seat views pass no context or params: the view fills viewGroup, with its context
        return engine.addRtcDisplayView(context != null || viewGroup == null ? context : viewGroup.getContext(),
                myUid, isAddLocal, playerUid, useCdnStream, viewGroup, isLocal, layoutParams != null ? layoutParams
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        return engine.startAudioMixing(filePath, loopback, cycle);
    }

    public void pauseAudioMixing() {
        engine.pauseAudioMixing();
    }

    public void resumeAudioMixing() {
        engine.resumeAudioMixing();
    }

    public void stopAudioMixing() {
        engine.stopAudioMixing();
    }

    public void adjustAudioMixingVolume(int volume) {
        engine.adjustAudioMixingVolume(volume);
    }
}
