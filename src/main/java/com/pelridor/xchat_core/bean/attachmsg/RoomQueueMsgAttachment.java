package com.pelridor.xchat_core.bean.attachmsg;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;

/**
 * A room system message about the room's settings (first 8): second 153/154 chat opened/closed,
 * 155/156 small gift effects off/on; uid is who changed it.
 */
public class RoomQueueMsgAttachment extends IMCustomAttachment {

    private String uid;

    public RoomQueueMsgAttachment(int first, int second) {
        super(first, second);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
    }
}
