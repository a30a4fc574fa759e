/*
 * Carries the details of a room shared with fans: the room uid, a share type, an avatar, a nick
 * and the room title. packData writes them as flat keys of one JSON object and parseData reads the
 * same keys back. Both methods must be changed together whenever a field is added or renamed.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 文件描述： 分享房间给粉丝的消息
 */

public class ShareFansAttachment extends CustomAttachment {

    private String avatar;
    private String nick;
    private String roomTitle;
    private long roomUid;
    private int type;//分享房间的类型

    public ShareFansAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public int getType() {
        return type;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("roomUid", roomUid);
        data.put("type", type);
        data.put("avatar", avatar);
        data.put("nick", nick);
        data.put("roomTitle", roomTitle);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getLongValue and getIntValue give 0 for missing keys, while missing string keys leave
        // their fields null.
        roomUid = data.getLongValue("roomUid");
        type = data.getIntValue("type");
        avatar = data.getString("avatar");
        nick = data.getString("nick");
        roomTitle = data.getString("roomTitle");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Includes every packed field and puts quotes around the string values.
        return "ShareFansAttachment{" +
                "roomUid=" + roomUid +
                ", type=" + type +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", roomTitle='" + roomTitle + '\'' +
                '}';
    }
}
