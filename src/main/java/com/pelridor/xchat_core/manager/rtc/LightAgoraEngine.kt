/*
 * Previews a channel's remote video before the user enters a room, using an Agora RtcEngine that
 * joins as a muted audience member. A join or switch stores a CanvasWrap. When a remote user
 * appears, onUserJoined binds that user's stream to the stored SurfaceView, and the first decoded
 * frame is passed to the OnVideoStateChange listener. Most operations do nothing while
 * AvRoomDataManager reports a current room. isStop blocks rendering after stop until the next join
 * or resume. isJoinChannel decides whether switchChannel can switch channels in place or needs a
 * full join.
 */
package com.pelridor.xchat_core.manager.rtc

import android.view.SurfaceView

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig

import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcChannel
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.video.VideoCanvas

/**
 * 轻量级声网RTC封装
 *   用于进入房间前预览房间RTC画面效果
 */
class LightAgoraEngine : IRtcEngineEventHandler(), IPreviewLive {

    /**
     * 加入是否成功
     */
    private var isJoinChannel = false

    /**
     * 是否已停止
     */
    private var isStop = false

    /**
     * The canvas from the latest join or preview switch. onUserJoined and the no-argument
     * setupRemoteVideo read it, and release clears it.
     */
    private var canvasWrap: CanvasWrap? = null

    var mOnVideoStateChange: OnVideoStateChange? = null

    private var rtcChannel: RtcChannel? = null

    /**
     * Built on first access. If creation throws, null is cached, so every later engine?. call is a
     * no-op for this object's lifetime. The engine starts as an audience member in
     * live-broadcasting mode with speaker output and video enabled.
     */
    private val engine: RtcEngine? by lazy {
        try {
            val config = RtcEngineConfig()
            config.mContext = BasicConfig.INSTANCE.appContext
            config.mAppId = if (BasicConfig.isDebug) "AGORA_APP_ID_DEBUG_PLACEHOLDER" else "AGORA_APP_ID_RELEASE_PLACEHOLDER"
            config.mEventHandler = this
            config.mLogConfig = RtcEngineConfig.LogConfig().apply {
                fileSize = 4 * 1024
            }

            RtcEngine.create(config).apply {
                enableAudioVolumeIndication(600, 3, false)
                setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
                setDefaultAudioRoutetoSpeakerphone(true)
                setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
                enableVideo()
            }
        } catch (e: Exception) {
            LogUtil.i(TAG, "initRtcEngine --> need to check rtc sdk init fatal error = ${e.message}")
            null
        }
    }

    /**
     * Checked on every call rather than cached, so entering or leaving a room takes effect
     * immediately.
     */
    private val isInLiveRoom: Boolean
        get() {
            val isIn = AvRoomDataManager.get().currentRoomInfo.isNotNull()
            LogUtil.i(TAG, "--isInLiveRoom $isIn ")
            return isIn
        }

    interface OnVideoStateChange {
        fun onFirstRemoteVideoFrame()
    }

    class CanvasWrap(
        val targetUid: Int,
        val channel: String,
        val surfaceView: SurfaceView
    )

    /**
     * Returns false inside a room. It leaves any previous channel first and clears isStop so
     * onUserJoined renders again. A null engine yields a null code, so the result is true only
     * when the engine returned 0. Remote audio is muted, which keeps the preview silent.
     */
    override fun joinChannel(token: String, channel: String, canvasWrap: CanvasWrap): Boolean {
        if (isInLiveRoom) return false
        leaveChannel()
        isStop = false
        this.canvasWrap = canvasWrap
        val options = ChannelMediaOptions().apply {
            autoSubscribeVideo = true
        }
        val code = engine?.joinChannel(
            token,
            channel,
            "",
            CoreManager.getCore(IAuthCore::class.java).currentUid.toInt(),
            options
        )
        engine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        engine?.muteAllRemoteAudioStreams(true)
        LogUtil.i(TAG, "--joinChannel channel=$channel")
        LogUtil.i(TAG, "--joinChannel result=$code")
        return code == 0
    }

    /**
     * Like joinChannel, but it does not leave first, does not clear isStop and returns nothing.
     * After stop, no video is bound until resume or joinChannel.
     */
    override fun joinChannelImmediately(token: String, channel: String, canvasWrap: CanvasWrap) {
        if (isInLiveRoom) return
        this.canvasWrap = canvasWrap
        val options = ChannelMediaOptions().apply {
            autoSubscribeVideo = true
        }
        val code = engine?.joinChannel(
            token,
            channel,
            "",
            CoreManager.getCore(IAuthCore::class.java).currentUid.toInt(),
            options
        )
        engine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        engine?.muteAllRemoteAudioStreams(true)
        LogUtil.i(TAG, "--joinChannel channel=$channel")
        LogUtil.i(TAG, "--joinChannel result=$code")
    }

    override fun lastCanvasWrap(): CanvasWrap? {
        return canvasWrap
    }

    /**
     * isJoinChannel is reset whatever the engine returns, so the next preview switchChannel does a
     * full join.
     */
    override fun leaveChannel() {
        if (isInLiveRoom) return
        val code = engine?.leaveChannel()
        isJoinChannel = false
        LogUtil.i(TAG, "--leaveChannel result=$code")
    }

    override fun onError(err: Int) {
        LogUtil.i(TAG, "--onError $err ")
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        if (isInLiveRoom) return
        LogUtil.i(TAG, "--onFirstRemoteVideoFrame $uid ")
        mOnVideoStateChange?.onFirstRemoteVideoFrame()
    }

    override fun onJoinChannelSuccess() {
        LogUtil.i(TAG, "--onJoinChannelSuccess")
    }

    override fun onLeaveChannel() {
        LogUtil.i(TAG, "--onLeaveChannel")
    }

    /**
     * isJoinChannel is set here, not in onJoinChannelSuccess, so it means a remote user was seen.
     * Setup is posted to the SurfaceView's thread. canvasWrap is read again inside the post
     * because release may clear it before the post runs.
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        if (isInLiveRoom || isStop) return
        isJoinChannel = true
        canvasWrap?.surfaceView?.post {
            canvasWrap?.let {
                setupRemoteVideo(it)
            }
        }
        LogUtil.i(TAG, "--onUserJoined  $uid ")
    }

    /**
     * Only mutes remote video and stays in the channel. resume reverses this and also clears
     * isStop.
     */
    override fun pause() {
        if (isInLiveRoom) return
        engine?.muteAllRemoteVideoStreams(true)
        LogUtil.i(TAG, "--pause")
    }

    /**
     * Drops the canvas and listener but neither leaves the channel nor destroys the engine.
     */
    override fun release() {
        canvasWrap = null
        mOnVideoStateChange = null
    }

    override fun resume() {
        if (isInLiveRoom) return
        isStop = false
        engine?.muteAllRemoteVideoStreams(false)
        LogUtil.i(TAG, "--resume")
    }

    override fun setOnVideoStateChange(onVideoStateChange: OnVideoStateChange) {
        mOnVideoStateChange = onVideoStateChange
    }

    override fun setupRemoteVideo(canvasWrap: CanvasWrap) {
        if (isInLiveRoom || isStop) return
        LogUtil.i(TAG, "--setupRemoteVideo")
        canvasWrap.surfaceView.setZOrderMediaOverlay(false)
        engine?.setupRemoteVideo(
            VideoCanvas(
                canvasWrap.surfaceView,
                Constants.RENDER_MODE_HIDDEN,
                canvasWrap.targetUid,
            )
        )
    }

    /**
     * isStop is set before leaving, so a late onUserJoined will not bind video.
     */
    override fun stop() {
        if (isInLiveRoom) return
        isStop = true
        leaveChannel()
        LogUtil.i(TAG, "--stop")
    }

    /**
     * With isPreview false, handled stays null and the channel is left. With isPreview true and a
     * remote user already seen, the engine switches in place. Otherwise joinChannel performs a
     * leave and a fresh join.
     */
    override fun switchChannel(token: String, channel: String, isPreview: Boolean, canvasWrap: CanvasWrap) {
        if (isInLiveRoom) return
        val handled = isPreview.takeIf { it }?.let { preview ->
            this.canvasWrap = canvasWrap
            val switched = isJoinChannel.takeIf { it }?.also {
                engine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
                engine?.switchChannel(token, channel)
                engine?.muteAllRemoteAudioStreams(true)
                LogUtil.i(TAG, "--已经加入其他频道,直接切换")
            }
            if (switched.isNull()) {
                joinChannel(token, channel, canvasWrap)
                LogUtil.i(TAG, "--未加入其他频道")
            }
            preview
        }
        if (handled.isNull()) {
            leaveChannel()
            LogUtil.i(TAG, "--不在直播中，离开频道")
        }
        LogUtil.i(TAG, "--switch")
    }

    /**
     * Rebinds the stored canvas. The isStop check happens in the overload it calls.
     */
    override fun setupRemoteVideo() {
        if (isInLiveRoom) return
        canvasWrap?.let {
            setupRemoteVideo(it)
        }
    }

    companion object {
        const val TAG = "LightAgoraEngine"
    }
}
