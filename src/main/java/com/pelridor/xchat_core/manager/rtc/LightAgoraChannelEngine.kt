/*
 * Plays a remote live video stream as audience through an RtcEngine created on first use.
 * joinChannel leaves any previous channel, then opens an RtcChannel that subscribes to video only.
 * When a remote user joins, it posts setupRemoteVideo onto the CanvasWrap's surface view.
 * joinChannelImmediately joins through the engine itself instead, and isEngineChannelJoined
 * records this so leaveChannel also leaves that session. Joining and rendering are skipped while a
 * video live room is active, and rendering is skipped while isStop is set.
 */
package com.pelridor.xchat_core.manager.rtc

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import io.agora.rtc.Constants
import io.agora.rtc.IRtcChannelEventHandler
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcChannel
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.video.VideoCanvas

/**
 * Passed to the engine as its event handler, so the overrides here receive engine-level events,
 * while RtcChannel events go to the handler built in joinChannel.
 */
class LightAgoraChannelEngine : IRtcEngineEventHandler(), IPreviewLive {

    companion object {
        const val TAG = "LightAgoraChannelEngine"
    }

    private var isJoinChannel = false
    /**
     * Set by stop and cleared by resume and joinChannel; while it is true, user-joined events and
     * setupRemoteVideo do not render anything.
     */
    private var isStop = false
    private var canvasWrap: LightAgoraEngine.CanvasWrap? = null
    private var rtcChannel: RtcChannel? = null
    /**
     * Becomes true only in joinChannelImmediately, so leaveChannel calls the engine's own
     * leaveChannel only after that path was used.
     */
    private var isEngineChannelJoined = false
    var mOnVideoStateChange: LightAgoraEngine.OnVideoStateChange? = null

    /**
     * If creation throws, the lazy value is cached as null and never retried, so every later
     * getEngine()?. call is skipped.
     */
    private val rtcEngine: RtcEngine? by lazy {
        try {
            val config = RtcEngineConfig()
            config.mContext = BasicConfig.INSTANCE.appContext
            config.mAppId =
                if (BasicConfig.isDebug) "YOUR_AGORA_DEBUG_APP_ID" else "YOUR_AGORA_RELEASE_APP_ID"
            config.mEventHandler = this
            val logConfig = RtcEngineConfig.LogConfig()
            logConfig.fileSize = 4096
            config.mLogConfig = logConfig
            val engine = RtcEngine.create(config)
            engine.enableAudioVolumeIndication(600, 3, false)
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            engine.setDefaultAudioRoutetoSpeakerphone(true)
            // The audience role means the engine only receives streams and never sends them.
            engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            engine.enableVideo()
            engine
        } catch (e: Exception) {
            LogUtil.i(
                "LightAgoraEngine",
                "initRtcEngine --> need to check rtc sdk init fatal error = ${e.message}"
            )
            null
        }
    }

    private fun getEngine(): RtcEngine? {
        return rtcEngine
    }

    /**
     * Returns true only when room info exists and the room is a video live room.
     */
    private fun isInTheVideoRoom(): Boolean {
        //判断当前是否在视频直播房间中
        return isNotNull(AvRoomDataManager.get().roomInfo)
            && AvRoomDataManager.get().isVideoLiveRoom
    }

    override fun stop() {
        isStop = true
        // isStop is set before leaving so that callbacks arriving late do not render into the
        // view.
        leaveChannel()

        LogUtil.i(TAG, "--stop")
    }

    override fun pause() {

        // Remote video is muted on both the engine and the channel because the stream may come
        // from either join path.
        getEngine()?.muteAllRemoteVideoStreams(true)
        rtcChannel?.muteAllRemoteVideoStreams(true)

        LogUtil.i(TAG, "--pause")
    }

    override fun resume() {
        // Clearing isStop lets later user-joined events render again; resume does not rebind the
        // view by itself.
        isStop = false

        getEngine()?.muteAllRemoteVideoStreams(false)
        rtcChannel?.muteAllRemoteVideoStreams(false)

        LogUtil.i(TAG, "--resume")
    }

    override fun release() {
        // Drops the canvas and listener but does not leave the channel.
        this.canvasWrap = null
        this.mOnVideoStateChange = null
    }

    override fun setOnVideoStateChange(onVideoStateChange: LightAgoraEngine.OnVideoStateChange) {
        this.mOnVideoStateChange = onVideoStateChange
    }

    override fun onJoinChannelSuccess() {
        LogUtil.i(TAG, "--onJoinChannelSuccess")
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        if (isInTheVideoRoom()) {
            return
        }
        LogUtil.i(TAG, "--onFirstRemoteVideoFrame $uid ")
        if (mOnVideoStateChange != null) {
            mOnVideoStateChange!!.onFirstRemoteVideoFrame()
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        if (isInTheVideoRoom()) {
            return
        }
        if (isStop) {
            return
        }
        isJoinChannel = true
        // Setup is posted onto the surface view's thread, and canvasWrap is checked again inside
        // because release may clear it before the posted block runs.
        if (canvasWrap?.surfaceView != null) {
            canvasWrap?.surfaceView!!.post {
                if (canvasWrap != null) {
                    setupRemoteVideo(canvasWrap!!)
                }
            }
        }
        LogUtil.i(TAG, "--onUserJoined  $uid ")
    }

    override fun onLeaveChannel() {
        LogUtil.i(TAG, "--onLeaveChannel")
    }

    override fun onError(err: Int) {
        LogUtil.i(TAG, "--onError $err ")
    }

    /**
     * 异步加入频道
     */
    override fun joinChannel(
        token: String,
        channel: String,
        canvasWrap: LightAgoraEngine.CanvasWrap,
    ): Boolean {
        // Returns false without touching any channel while a video live room is active.
        if (isInTheVideoRoom()) {
            return false
        }
        // Leaving first ensures that at most one RtcChannel is open at a time.
        leaveChannel()
        isStop = false
        this.canvasWrap = canvasWrap
        val options = ChannelMediaOptions()
        options.autoSubscribeVideo = true
        // Subscribes to remote video only and publishes nothing local, so this client is a pure
        // viewer.
        options.autoSubscribeAudio = false
        options.publishLocalAudio = false
        options.publishLocalVideo = false
        // If the engine failed to start, rtcChannel is null, joinResult is null, and the method
        // returns false.
        rtcChannel = getEngine()?.createRtcChannel(channel)
        rtcChannel?.setRtcChannelEventHandler(object : IRtcChannelEventHandler() {
            override fun onChannelError(rtcChannel: RtcChannel, err: Int) {
                LogUtil.i(TAG, "--onError rtcChannel $err ")
            }

            override fun onFirstRemoteVideoFrame(
                rtcChannel: RtcChannel,
                uid: Int,
                width: Int,
                height: Int,
                elapsed: Int
            ) {
                LogUtil.i(TAG, "--onFirstRemoteVideoFrame rtcChannel $uid ")
                if (mOnVideoStateChange != null) {
                    mOnVideoStateChange?.onFirstRemoteVideoFrame()
                }
            }

            override fun onUserJoined(rtcChannel: RtcChannel, uid: Int, elapsed: Int) {
                if (isStop) {
                    return
                }
                isJoinChannel = true
                // Uses the canvasWrap passed into this join, not the field, so it renders into
                // that view even if the field changes later.
                canvasWrap.surfaceView.post {
                    setupRemoteVideo(canvasWrap)
                }
                LogUtil.i(TAG, "--onUserJoined  rtcChannel $uid ")
            }
        })
        getEngine()?.enableVideo()
        val joinResult = rtcChannel
            ?.joinChannel(
                token, "", CoreManager.getCore(IAuthCore::class.java).currentUid.toInt(),
                options
            )
        rtcChannel?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        rtcChannel?.muteAllRemoteAudioStreams(true)
        LogUtil.i(TAG, "--joinChannel channel=$channel")
        LogUtil.i(TAG, "--joinChannel result=$joinResult")
        // Returns true only for a result of 0; a null result (no engine) or any error code returns
        // false.
        return joinResult == 0
    }

    override fun lastCanvasWrap(): LightAgoraEngine.CanvasWrap? {
        return this.canvasWrap
    }

    /**
     * 立即加入频道
     */
    override fun joinChannelImmediately(
        token: String,
        channel: String,
        canvasWrap: LightAgoraEngine.CanvasWrap
    ) {
        // Unlike joinChannel, this skips the video-room check and does not leave any previous
        // channel.
        this.canvasWrap = canvasWrap
        val options = ChannelMediaOptions()
        options.autoSubscribeVideo = true
        val joinResult = getEngine()?.joinChannel(
            token, channel, "", CoreManager.getCore(IAuthCore::class.java).currentUid.toInt(),
            options
        )
        // Set whatever joinResult is, so a later leaveChannel always calls the engine's
        // leaveChannel.
        isEngineChannelJoined = true
        getEngine()?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        getEngine()?.muteAllRemoteAudioStreams(true)
        LogUtil.i(TAG, "--joinChannel channel=$channel")
        LogUtil.i(TAG, "--joinChannel result=$joinResult")
    }

    override fun switchChannel(
        token: String,
        channel: String,
        isONChannel: Boolean,
        canvasWrap: LightAgoraEngine.CanvasWrap
    ) {
        (if (isONChannel) this else null)
            ?.let {
                canvasWrap.let {
                    this.canvasWrap = it
                }
                // The true branch joins the channel, and joinChannel leaves any earlier channel
                // itself; the false branch only leaves.
                joinChannel(token, channel, canvasWrap)
                LogUtil.i(TAG, "--未加入其他频道")
            } ?: run {
            leaveChannel()
            LogUtil.i(TAG, "--不在直播中，离开频道")
        }
    }

    override fun leaveChannel() {
        // The handler is detached before leaving so that no channel callbacks fire during
        // teardown; the channel is then left, destroyed and dropped.
        rtcChannel?.setRtcChannelEventHandler(null)
        val leaveChannel = rtcChannel?.leaveChannel()
        rtcChannel?.destroy()
        rtcChannel = null
        if (isEngineChannelJoined) {
            getEngine()?.leaveChannel()
            isEngineChannelJoined = false
        }
        isJoinChannel = false
        LogUtil.i(TAG, "--leaveChannel result=$leaveChannel")
    }


    override fun setupRemoteVideo() {
        // Rebinds the last stored canvas and does nothing after release has cleared it.
        canvasWrap?.let {
            setupRemoteVideo(it)
        }
    }

    override fun setupRemoteVideo(canvasWrap: LightAgoraEngine.CanvasWrap) {
        if (isInTheVideoRoom()) {
            return
        }

        if (isStop) {
            return
        }
        LogUtil.i(TAG, "--setupRemoteVideo")
        // Keeps this SurfaceView from being layered as a media overlay on top of other video
        // surfaces.
        canvasWrap.surfaceView.setZOrderMediaOverlay(false)
        // Hidden render mode fills the view, cropping where the aspect ratios differ; the channel
        // and targetUid select which remote user's stream is drawn.
        getEngine()?.setupRemoteVideo(
            VideoCanvas(
                canvasWrap.surfaceView,
                VideoCanvas.RENDER_MODE_HIDDEN, canvasWrap.channel, canvasWrap.targetUid
            )
        )
    }
}
