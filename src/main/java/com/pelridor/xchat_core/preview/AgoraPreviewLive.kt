/*
 * Passes each preview call straight to one LightAgoraChannelEngine, created lazily on the first
 * call and reused afterwards; onJoinChannelSuccess and onLeaveChannel do nothing here and stay
 * open for subclasses.
 */
package com.pelridor.xchat_core.preview

import com.pelridor.xchat_core.manager.rtc.IPreviewLive
import com.pelridor.xchat_core.manager.rtc.LightAgoraChannelEngine
import com.pelridor.xchat_core.manager.rtc.LightAgoraEngine

open class AgoraPreviewLive : IPreviewLive {

    /**
     * lazy's default synchronized mode means concurrent first calls still build only one engine.
     */
    private val lightAgoraEngine by lazy {
        LightAgoraChannelEngine()
    }

    override fun joinChannel(
        token: String,
        channel: String,
        canvasWrap: LightAgoraEngine.CanvasWrap,
    ): Boolean {
        return lightAgoraEngine.joinChannel(token, channel, canvasWrap)
    }

    override fun joinChannelImmediately(
        token: String,
        channel: String,
        canvasWrap: LightAgoraEngine.CanvasWrap,
    ) {
        lightAgoraEngine.joinChannelImmediately(token, channel, canvasWrap)
    }

    override fun lastCanvasWrap(): LightAgoraEngine.CanvasWrap? {
        return lightAgoraEngine.lastCanvasWrap()
    }

    override fun leaveChannel() {
        lightAgoraEngine.leaveChannel()
    }

    override fun onJoinChannelSuccess() {

    }

    override fun onLeaveChannel() {

    }

    override fun pause() {
        lightAgoraEngine.pause()
    }

    override fun release() {
        // The lazy delegate keeps holding the same engine after release, so later calls go to that
        // released instance rather than a new one.
        lightAgoraEngine.release()
    }

    override fun resume() {
        lightAgoraEngine.resume()
    }

    override fun setOnVideoStateChange(onVideoStateChange: LightAgoraEngine.OnVideoStateChange) {
        lightAgoraEngine.setOnVideoStateChange(onVideoStateChange)
    }

    override fun setupRemoteVideo(canvasWrap: LightAgoraEngine.CanvasWrap) {
        lightAgoraEngine.setupRemoteVideo(canvasWrap)
    }

    override fun stop() {
        lightAgoraEngine.stop()
    }

    override fun switchChannel(
        token: String,
        channel: String,
        startPreview: Boolean,
        canvasWrap: LightAgoraEngine.CanvasWrap,
    ) {
        lightAgoraEngine.switchChannel(token, channel, startPreview, canvasWrap)
    }

    /**
     * This overload passes no canvasWrap, leaving the target to the engine, unlike the overload
     * above that hands one over.
     */
    override fun setupRemoteVideo() {
        lightAgoraEngine.setupRemoteVideo()
    }

}
