/*
 * Serializable bean carrying a message, a nick, a gold count, a room id, an avatar, html text and
 * a list of uids named notShowUids; it only stores these values, returns them and prints them in
 * toString.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance with a non-null notShowUids succeeds only if that list
 * implementation is itself serializable, as ArrayList is.
 */
public class RoomLuckyTips implements Serializable {
    private String msg;
    private String nick;
    private long golds;
    private String roomUserNick;
    private long roomId;
    private String avatar;
    private String html;
    /**
     * Held by reference: setNotShowUids keeps the caller's list and getNotShowUids hands back that
     * same list, so edits made through either side are shared; it is null until set.
     */
    private List<Long> notShowUids;

    public String getAvatar() {
        return avatar;
    }

    public long getGolds() {
        return golds;
    }

    public String getHtml() {
        return html;
    }

    public String getMsg() {
        return msg;
    }

    public String getNick() {
        return nick;
    }

    public List<Long> getNotShowUids() {
        return notShowUids;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomUserNick() {
        return roomUserNick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGolds(long golds) {
        this.golds = golds;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNotShowUids(List<Long> notShowUids) {
        this.notShowUids = notShowUids;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomUserNick(String roomUserNick) {
        this.roomUserNick = roomUserNick;
    }

    @Override
    public String toString() {
        // notShowUids prints through List.toString, so a list of 1 and 2 appears as
        // notShowUids=[1, 2] and an unset list as notShowUids=null.
        return "RoomLuckyTips{" +
                "msg='" + msg + '\'' +
                ", nick='" + nick + '\'' +
                ", golds=" + golds +
                ", roomUserNick='" + roomUserNick + '\'' +
                ", roomId=" + roomId +
                ", avatar='" + avatar + '\'' +
                ", html='" + html + '\'' +
                ", notShowUids=" + notShowUids +
                '}';
    }
}
