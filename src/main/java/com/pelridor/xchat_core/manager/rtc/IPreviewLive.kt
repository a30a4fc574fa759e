/*
 * Declares how a remote video stream is played into a CanvasWrap: join, leave or switch a channel,
 * pause and resume the video, bind the remote view, and receive join and leave callbacks.
 */
package com.pelridor.xchat_core.manager.rtc

interface IPreviewLive {

    /**
     * Returns the canvas from the most recent join, or null once none is held.
     */
    fun lastCanvasWrap(): LightAgoraEngine.CanvasWrap?

    /**
     * 异步加入频道
     */
    fun joinChannel(token: String, channel: String, canvasWrap: LightAgoraEngine.CanvasWrap): Boolean

    /**
     * stop and leave the channel
     */
    fun stop()

    /**
     * pause video stream
     */
    fun pause()

    /**
     * resume video stream
     */
    fun resume()

    fun release()

    fun setOnVideoStateChange(onVideoStateChange: LightAgoraEngine.OnVideoStateChange)

    fun onJoinChannelSuccess()

    fun onLeaveChannel()

    fun leaveChannel()

    fun joinChannelImmediately(token: String, channel: String, canvasWrap: LightAgoraEngine.CanvasWrap)

    /**
     * Has an empty default body, so implementers need not override it.
     */
    fun setupRemoteVideo() {}

    fun setupRemoteVideo(canvasWrap: LightAgoraEngine.CanvasWrap)

    /**
     * isONChannel chooses between joining the given channel and only leaving the current one.
     */
    fun switchChannel(
        token: String,
        channel: String,
        isONChannel: Boolean,
        canvasWrap: LightAgoraEngine.CanvasWrap
    )
}
