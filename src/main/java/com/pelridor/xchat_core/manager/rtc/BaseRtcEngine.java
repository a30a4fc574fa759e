/*
 * Abstract base for RTC engine implementations that holds shared call state: room and user ids,
 * audience role, local and remote audio and video mute flags, forced-mute and recording flags,
 * owner flag, quality, room type and seat count. Subclasses write these fields and the getters
 * report them to IBaseRtcEngine callers. Only setBeMuted writes state here. Log file path and home
 * video streaming setup are left to each subclass.
 */
package com.pelridor.xchat_core.manager.rtc;

import com.pelridor.xchat_core.room.bean.RtcVolumeInfo;

import java.util.List;

public abstract class BaseRtcEngine implements IBaseRtcEngine {

    /**
     * Thirty seconds in milliseconds (1000 × 30 = 30000). The CDN constant below is 1000 × 10 =
     * 10000, or ten seconds.
     */
    public static final int RTC_DELAY_TIME = 1000 * 30;
    public static final int CDN_DELAY_TIME = 1000 * 10;

    protected long roomId;
    protected long uid;

    protected List<RtcVolumeInfo> speakQueueMembersPosition;
    protected boolean isAudienceRole;
    protected boolean isMute;
    protected boolean isRemoteMute;
    protected boolean isLocalVideoMute;
    protected boolean isRemoteVideoMute;
    // 是否是被禁麦
    protected boolean isBeMuted;
    // 是否需要录制
    protected boolean needRecord;
    /**
     * 是否是房间主播
     */
    protected boolean isRoomOwner;

    protected int quality;

    // 当前房间类型
    protected int roomType;
    protected int seatsCount;

    @Override
    public boolean isAudienceRole() {
        return isAudienceRole;
    }

    public boolean isBeMuted() {
        return isBeMuted;
    }

    @Override
    public void setBeMuted(boolean beMuted) {
        // Stores the flag only; no engine call is made here, so any muting must be done by the
        // subclass.
        isBeMuted = beMuted;
    }

    @Override
    public boolean isLocalVideoMute() {
        return isLocalVideoMute;
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    public boolean isRemoteMute() {
        return isRemoteMute;
    }

    @Override
    public boolean isRemoteVideoMute() {
        return isRemoteVideoMute;
    }

    public abstract String getLogFilePath();

    public abstract void setHomeVideoStreamingConfig(int streamingProfile);
}
