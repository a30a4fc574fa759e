/*
 * Carries a room's level-up for display as a banner: the room (roomUid and roomType), an avatar
 * and nick, and the new levelSeq and levelPic. There are no setters, so values enter only through
 * parseData, and packData writes the same six keys back.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.room.bean.IBannerInfo;

/**
 * A room reached a new level (first 80); shown as a room banner.
 */
public class RoomLevelUpgradeAttachment extends IMCustomAttachment implements IBannerInfo {

    private long roomUid;
    private int roomType;
    private String avatar;
    private String nick;
    private int levelSeq;
    private String levelPic;

    public RoomLevelUpgradeAttachment(int first, int second) {
        super(first, second);
    }

    public long getRoomUid() {
        return roomUid;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public int getLevelSeq() {
        return levelSeq;
    }

    public String getLevelPic() {
        return levelPic;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("roomUid", roomUid);
        data.put("roomType", roomType);
        data.put("avatar", avatar);
        data.put("nick", nick);
        data.put("levelSeq", levelSeq);
        data.put("levelPic", levelPic);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Missing numeric keys read as 0 and missing strings as null, so a payload without
        // levelSeq reads as level 0.
        roomUid = data.getLongValue("roomUid");
        roomType = data.getIntValue("roomType");
        avatar = data.getString("avatar");
        nick = data.getString("nick");
        levelSeq = data.getIntValue("levelSeq");
        levelPic = data.getString("levelPic");
    }
}
