/*
 * Mutable holder that pairs an Agora VideoCanvas with the user id it shows, a CDN flag, and
 * whether remote video setup has run. IBaseRtcEngine's createVideoDisplayCanvas returns it and its
 * setupLocalVideo and setupRemoteVideo take it. Fields stay null or false until their setters are
 * called.
 */
package com.pelridor.xchat_core.manager.rtc;

import io.agora.rtc.video.VideoCanvas;

public class VideoDisplayCanvas {

    /**
     * Agora 的画布
     */
    private VideoCanvas agoraVideoCanvas;

    private String userId;

    private boolean isCdn;

    /**
     * Only stored and reported here. Whoever sets up remote video must set it, so that setup can
     * be told apart from a fresh canvas.
     */
    private boolean isSetupRemoteVideo;

    public VideoCanvas getAgoraVideoCanvas() {
        return agoraVideoCanvas;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCdn() {
        return isCdn;
    }

    public boolean isSetupRemoteVideo() {
        return isSetupRemoteVideo;
    }

    public void setAgoraVideoCanvas(VideoCanvas agoraVideoCanvas) {
        this.agoraVideoCanvas = agoraVideoCanvas;
    }

    public void setCdn(boolean cdn) {
        isCdn = cdn;
    }

    public void setSetupRemoteVideo(boolean setupRemoteVideo) {
        isSetupRemoteVideo = setupRemoteVideo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The user id is wrapped in quotes, so an empty id shows as '' and a null one as 'null' in
        // logs.
        return "VideoDisplayCanvas{" +
                "agoraVideoCanvas=" + agoraVideoCanvas +
                ", userId='" + userId + '\'' +
                ", isCdn=" + isCdn +
                ", isSetupRemoteVideo=" + isSetupRemoteVideo +
                '}';
    }
}
