/*
 * Sits between the camera video channel and the RTC engine as the engine's custom video source.
 * The engine calls onInitialize to hand over its frame consumer, then onStart, which attaches this
 * object to the camera channel; the video module then calls onConsumeFrame for each processed
 * frame, which forwards the frame's texture until onStop or onDispose. The display-related
 * overrides return nothing because this object draws nowhere.
 */
package com.pelridor.xchat_core.faceu.framework

import android.opengl.GLES20
import io.agora.capture.framework.modules.channels.ChannelManager
import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.framework.modules.consumers.IVideoConsumer
import io.agora.capture.video.camera.VideoCaptureFrame
import io.agora.capture.video.camera.VideoModule
import io.agora.rtc.mediaio.IVideoFrameConsumer
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.mediaio.MediaIO

/**
 * Custom RTC video source: takes the processed (beauty) frames of the camera channel and pushes
 * their texture to the RTC engine while the engine has the source started.
 */
class RtcVideoConsumer : IVideoConsumer, IVideoSource {

    /**
     * Volatile because the frame callback reads it while the engine's lifecycle calls write it,
     * possibly from another thread.
     */
    @Volatile
    private var rtcConsumer: IVideoFrameConsumer? = null

    @Volatile
    private var started = false

    override fun onConsumeFrame(frame: VideoCaptureFrame, context: VideoChannel.ChannelContext?) {
        val consumer = rtcConsumer ?: return
        // Frames before onInitialize, before onStart, after onStop or without a texture are
        // dropped.
        if (!started || frame.textureId <= 0) {
            return
        }
        // Only GL_TEXTURE_2D maps to the 2D format; any other texture kind is sent as an external
        // (OES) texture.
        val format = if (frame.format.texFormat == GLES20.GL_TEXTURE_2D) {
            MediaIO.PixelFormat.TEXTURE_2D.intValue()
        } else {
            MediaIO.PixelFormat.TEXTURE_OES.intValue()
        }
        consumer.consumeTextureFrame(
            frame.textureId, format, frame.format.width, frame.format.height,
            frame.rotation, System.currentTimeMillis(), frame.textureTransform
        )
    }

    override fun connectChannel(channelId: Int) {
        VideoModule.instance().attachConsumer(channelId, this)
    }

    override fun disconnectChannel(channelId: Int) {
        VideoModule.instance().detachConsumer(channelId, this)
    }

    override fun setMirrorMode(mode: Int) {}

    override fun getDrawingTarget(): Any? = null

    override fun onMeasuredWidth(): Int = 0

    override fun onMeasuredHeight(): Int = 0

    override fun recycle() {}

    override fun getId(): String = TAG

    override fun onInitialize(consumer: IVideoFrameConsumer?): Boolean {
        rtcConsumer = consumer
        return true
    }

    override fun onStart(): Boolean {
        connectChannel(ChannelManager.ChannelID.CAMERA)
        started = true
        return true
    }

    /**
     * The flag is cleared before detaching, so a frame still in flight is not pushed after the
     * stop.
     */
    override fun onStop() {
        started = false
        disconnectChannel(ChannelManager.ChannelID.CAMERA)
    }

    override fun onDispose() {
        started = false
        rtcConsumer = null
    }

    override fun getBufferType(): Int = MediaIO.BufferType.TEXTURE.intValue()

    override fun getCaptureType(): Int = MediaIO.CaptureType.CAMERA.intValue()

    override fun getContentHint(): Int = MediaIO.ContentHint.NONE.intValue()

    companion object {
        private const val TAG = "RtcVideoConsumer"
    }
}
