package com.pelridor.xchat_core.manager.rtc;

import android.content.Context;
import android.view.ViewGroup;

import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.pk.PkReadyInfo;
import com.pelridor.xchat_core.room.view.RtcDisplayView;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;

/**
 * Common contract for RTC engines. Default methods let an engine skip optional features.
 */
public interface IBaseRtcEngine {

    /**
     * 房间类型或麦位数变化
     *
     * @param roomType
     * @param seatsCount
     */
    void onMultiSeatsChanged(int roomType, int seatsCount);

    /**
     * 获取是否是观众身份标识
     *
     * @return
     */
    boolean isAudienceRole();

    /**
     * 获取是否是静音标识
     *
     * @return
     */
    boolean isMute();

    /**
     * 初始化Rtc Engine
     */
    void initRtcEngine();

    /**
     * 配置Rtc音视频模式
     *
     * @param profile
     * @param role
     * @param isVideoMode
     */
    void configEngine(int profile, int role, boolean isVideoMode);

    /**
     * 配置Rtc音视频模式
     *
     * @param role
     * @param isVideoMode
     */
    void configEngine(int role, boolean isVideoMode);

    /**
     * 获取该用户的拉流地址
     *
     * @param uid
     * @return
     */
    String getUserPullUrl(String uid);

    /**
     * 加入频道
     */
    boolean joinChannel(long uid, String channelName, RoomInfo roomInfo);

    /**
     * 离开频道
     */
    void leaveChannel();

    /**
     * 设置Role
     *
     * @param role
     * @param quality
     */
    void setRole(int role, int quality);

    /**
     * 预览
     *
     * @param preview
     */
    void startPreview(boolean preview);

    /**
     * 设置渲染view
     *
     * @param videoCanvas
     */
    void setupRemoteVideo(VideoDisplayCanvas videoCanvas);

    void setupLocalVideo(VideoDisplayCanvas videoCanvas);

    /**
     * 创建
     *
     * @param uid
     * @param rtcDisplayView
     * @return
     */
    VideoDisplayCanvas createVideoDisplayCanvas(int uid, RtcDisplayView rtcDisplayView);

    /**
     * No description is given. Unlike setMute, this takes the uid together with the muted flag
     * from the remote side.
     */
    int setBeMutedByRemoter(int uid, boolean muted);

    /**
     * 是否允许被本地开关掉
     *
     * @param muted
     * @return
     */
    int setMute(int uid, boolean muted);

    /**
     * 设置是被静音
     *
     * @param isBeMuted
     */
    void setBeMuted(boolean isBeMuted);

    /**
     * 停止拉取指定用户的音频流
     *
     * @param uid
     * @return
     */
    int muteRemoteAudioStream(int uid, boolean muted);

    /**
     * 停止拉取所有的音频流
     *
     * @param muted
     * @return
     */
    int muteAllRemoteAudioStreams(boolean muted);

    /**
     * 停止拉取所有的视频流
     *
     * @param muted
     * @return
     */
    int muteAllRemoteVideoStreams(boolean muted);

    /**
     * 设置是否远端静音
     *
     * @param isMute
     */
    void setRemoteMute(boolean isMute);

    /**
     * 返回不发送本地音频流。本地用户调用。
     *
     * @param muted
     * @return
     */
    int setMuteVideoStream(boolean muted);

    /**
     * 返回不发送本地视频流。本地用户调用。
     *
     * @param muted
     * @return
     */
    int muteLocalVideoStream(boolean muted);

    /**
     * 停止/继续拉取所有音视频流。该方法可以重置 muteRemoteVideoStream 或 muteRemoteAudioStream。
     * SDK 不维护用户的收流状态。用户进入频道后调用该方法，SDK 拉取所有音视频流。
     *
     * @param muted
     * @return
     */
    int muteAllRemoteAudioAndVideoStreams(boolean muted);


    /**
     * 切换摄像头
     */
    void switchCameraFacing();

    /**
     * 设置视频源
     *
     * @param sourceSurface
     * @return
     */
    int setVideoSource(IVideoSource sourceSurface);

    /**
     * 判断本地视频流是否被暂停了
     *
     * @return
     */
    default boolean isLocalVideoMute() {
        // Engines that don't override this always report local video as not paused.
        return false;
    }

    /**
     * 判断是否远端视频流被暂停了
     *
     * @return
     */
    default boolean isRemoteVideoMute() {
        // Engines that don't override this always report remote video as not paused.
        return false;
    }

    /**
     * 启动音乐混音
     *
     * @param filePath
     * @param loopback
     * @param cycle
     * @return
     */
    int startAudioMixing(String filePath, boolean loopback, int cycle);

    /**
     * Without an override, mixing is reported as playing once.
     */
    default int getAudioMixingCycleCount() {
        return 1;
    }

    ;

    /**
     * Without an override this always returns -1 and does nothing.
     */
    default int audioChangeVideo() {
        return -1;
    }
 
    /**
     * 获取混音文件时长
     *
     * @return
     */
    long getAudioMixingDuration();

    /**
     * 获取混音文件进度
     *
     * @return
     */
    long getAudioMixingCurrentPosition();

    /**
     * 开关混音调节本地音量调节
     *
     * @param volume
     */
    void adjustAudioMixingVolume(int volume);

    /**
     * 开关混音调节远端音量
     *
     * @param volume
     */
    void adjustRecordingSignalVolume(int volume);

    /**
     * 停止音乐混音
     */
    void stopAudioMixing();

    /**
     * 暂停音乐混音
     */
    void pauseAudioMixing();

    /**
     * 继续音乐混音
     */
    void resumeAudioMixing();

    /**
     * enableContentInspect
     */
    void enableContentInspect(boolean isON);

    /**
     * Default is a no-op, so engines that don't override it ignore the canvas.
     */
    default void setUpRemoteView(VideoCanvas video) {
    }

    /**
     * pk链接
     *
     * @param pkInfo      pk信息
     * @param channelName 频道名称
     */
    boolean linkRoom(PkReadyInfo pkInfo, String channelName);

    /**
     * pk断开链接
     *
     * @param channelName 频道名称
     * @param toUid
     */
    boolean unlinkRoom(String channelName, String toUid);

    void updateTranscodingUsers();

    /**
     * Default is a no-op. Frames passed to an engine that does not override this are dropped.
     */
    default void sendVideoFrame(int texture, int wow, int hei, float[] mTransform, long timestamp, String path) {
    }

    /**
     * Engines must implement this. There is no default view.
     */
    RtcDisplayView addRtcDisplayView(Context context, int myUid, boolean isAddLocal,
                                     String playerUid, boolean useCdnStream, ViewGroup viewGroup, boolean isLocal,
                                     ViewGroup.LayoutParams layoutParams);

    /**
     * Without an override the token is ignored and -1 is returned, so callers can't assume the
     * token was renewed.
     */
    default int renewToken(String token) {
        return -1;
    }
    ;

    /**
     * Default is a no-op, so the stream is not stopped unless the engine overrides this.
     */
    default public void  stopPlayingStream(String cdnUrl){};

    /**
     * Default is a no-op, so the listener is never stored or called.
     */
    default void setOnTrackCountChangeListener(OnTrackCountChangeListener onTrackCountChangeListener){};

    /**
     * Default is a no-op, so the listener is never stored or called.
     */
    default void setOnLoginCompletionListener(OnLoginCompletionListener onLoginCompletionListener){};
}
