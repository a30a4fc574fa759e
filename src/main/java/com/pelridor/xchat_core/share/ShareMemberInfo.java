/*
 * A mutable holder for one user's uid, erbanNo, avatar, nickname, a RoomInfo and a selection flag,
 * exposed through plain getters and setters.
 */
package com.pelridor.xchat_core.share;

import com.pelridor.xchat_core.room.bean.RoomInfo;

public class ShareMemberInfo {
    private long uid;

    private String avatar;

    private long erbanNo;

    private String nick;

    /**
     * Stays null until setUserInRoom is called, since nothing else here assigns it.
     */
    private RoomInfo userInRoom;

    /**
     * Tracks selection on this object only; setSelect writes it and isSelect reads it.
     */
    private boolean isSelect;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public RoomInfo getUserInRoom() {
        return userInRoom;
    }

    public void setUserInRoom(RoomInfo userInRoom) {
        this.userInRoom = userInRoom;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The string covers only uid, erbanNo, avatar and nick, leaving out userInRoom and isSelect.
     */
    @Override
    public String toString() {
        return "ShareFriendInfo{" +
                "uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                '}';
    }
}
