/*
 * Holds one fan entry, a user with avatar, nick and numbers, plus two flags for the list: whether
 * the user is already a friend and whether the row is selected for adding friends. It is
 * Serializable, so the whole object can be written or passed at once.
 */
package com.pelridor.xchat_core.user.bean;

import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.io.Serializable;

public class FansInfo implements Serializable {
    private String avatar;
    private long erbanNo;
    //是否为我的好友
    private boolean isMyFriend;
    private String nick;
    //是否被选中,用于添加好友
    private boolean isSelect;
    private long uid;
    /**
     * Java serialization writes this field too when it is non-null, so RoomInfo must be
     * Serializable or writing the object fails.
     */
    private RoomInfo userInRoom;
    private boolean valid;

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public RoomInfo getUserInRoom() {
        return userInRoom;
    }

    public boolean isMyFriend() {
        return isMyFriend;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setMyFriend(boolean myFriend) {
        isMyFriend = myFriend;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserInRoom(RoomInfo userInRoom) {
        this.userInRoom = userInRoom;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        // Leaves out erbanNo, the two flags and userInRoom, so log lines show identity and
        // validity only.
        return "FansInfo{" +
                "uid=" + uid +
                ", valid=" + valid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                '}';
    }
}
