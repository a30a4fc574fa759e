/*
 * Holds who opened a room and the room type, filled from an incoming data object by parseData. In
 * the end, nick and avatar come from the nested userVo object rather than from the top level.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * <p> 开通房间消息 </p>
 *
 */

public class OpenRoomNotiAttachment extends CustomAttachment {
    /**
     * 用户Id
     */
    private long uid;
    /**
     * 用户名称
     */
    private String nick;
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 房间类型
     */
    private int roomType;

    /**
     * Package-private, so instances can only be created from within this package.
     */
    OpenRoomNotiAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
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

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // uid and roomType are unboxed from Long and Integer, so if either key is missing a
        // NullPointerException is thrown.
        uid = data.getLong("uid");
        nick = data.getString("nick");
        avatar = data.getString("avatar");
        roomType = data.getInteger("roomType");
        // The top-level nick and avatar read above are overwritten here; if userVo is missing, a
        // NullPointerException is thrown before they are replaced.
        JSONObject userVo = data.getJSONObject("userVo");
        nick = userVo.getString("nick");
        avatar = userVo.getString("avatar");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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
