package com.pelridor.xchat_core.user.bean;

import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.io.Serializable;

/**
 * A user the current user follows, and the room he is in (null when in none).
 */
public class AttentionInfo implements Serializable {

    private long uid;
    private String nick;
    public String avatar;
    private RoomInfo userInRoom;

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public RoomInfo getUserInRoom() {
        return userInRoom;
    }

    public boolean isInRoom() {
        return userInRoom != null;
    }
}
