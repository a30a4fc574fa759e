package com.pelridor.xchat_core.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.room.bean.RoomInfo;

/**
 * An anchor whose live the user watched: profile, whether followed, the room when live now and
 * when it was watched.
 * itemType 1 is the list's end marker.
 */
public class WatchHistoryInfo implements MultiItemEntity {

    private long uid;
    private String nick;
    private String avatar;
    private String userDesc;
    private boolean isFollow;
    private RoomInfo livingRoom;
    private int itemType;
    private long recordTime;

    public WatchHistoryInfo() {
    }

    public WatchHistoryInfo(int itemType) {
        this.itemType = itemType;
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public RoomInfo getLivingRoom() {
        return livingRoom;
    }

    public long getRecordTime() {
        return recordTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
