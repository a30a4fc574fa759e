package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Payload for a free call card message. Only avatar and message are read from the incoming data;
 * uid, nick and roomType are set through setters alone, and packing always produces an empty JSON
 * object.
 */
public class FreeCardAttachment extends CustomAttachment {

    private long uid;
    private String nick;
    private String avatar;
    private String message;
    private int roomType;

    /**
     * Package-private, so instances are created inside this package, for example by the parser for
     * type 159.
     */
    FreeCardAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    /**
     * Any keys other than "avatar" and "message" in the payload are ignored.
     */
    @Override
    protected void parseData(JSONObject data) {
        this.avatar = data.getString("avatar");
        this.message = data.getString("message");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMessage() {
        return message;
    }

    public String getNick() {
        return nick;
    }

    public int getRoomType() {
        return roomType;
    }


    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }


    public void setUid(long uid) {
        this.uid = uid;
    }

}
