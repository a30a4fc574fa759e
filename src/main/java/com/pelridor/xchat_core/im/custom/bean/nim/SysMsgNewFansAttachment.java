/*
 * Carries the new fan's uid, nick and avatar. There are no setters, so the values come only from
 * parseData, and packData writes the same three keys back.
 */
package com.pelridor.xchat_core.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;

/**
 * System notice of a new fan (first 42, second 1).
 */
public class SysMsgNewFansAttachment extends CustomAttachment {

    private long uid;
    private String nick;
    private String avatar;

    public SysMsgNewFansAttachment(int first, int second) {
        super(first, second);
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

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("avatar", avatar);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing uid reads as 0, and a missing nick or avatar as null.
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        avatar = data.getString("avatar");
    }
}
