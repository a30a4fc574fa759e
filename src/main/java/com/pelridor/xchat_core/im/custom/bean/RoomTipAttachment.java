/*
 * Carries a room tip that names a user and a target user. packData puts uid at the top level and
 * nests nick, targetUid and targetNick inside a data object; parseData reads the same two-level
 * layout back.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_framework.util.util.StringUtils;

public class RoomTipAttachment extends IMCustomAttachment {
    private String nick; // 用户昵称
    private long targetUid; // 目标用户 uid
    private String targetNick; // 目标用户昵称
    private long uid;// 用户 uid

    public RoomTipAttachment(int first, int second) {
        super(first, second);
    }

    public String getNick() {
        return nick;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {

        JSONObject dataObj = new JSONObject();
        dataObj.put("nick", nick);
        dataObj.put("targetUid", targetUid);
        // An empty or null target nick is replaced by a fixed placeholder, and the field itself is
        // overwritten, so packing also changes this object's state.
        if (StringUtils.isEmpty(targetNick)) {
            targetNick = "某某";
        }
        dataObj.put("targetNick", targetNick);

        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("data", dataObj);
        return data;
    }

    @Override
    protected void parseData(JSONObject json) {
        // getLong returns a boxed Long that is unboxed here, so both uid and the data object must
        // be present. targetUid below uses getLongValue instead and falls back to 0 when its key
        // is missing.
        uid = json.getLong("uid");
        JSONObject data = json.getJSONObject("data");
        nick = data.getString("nick");
        targetUid = data.getLongValue("targetUid");
        targetNick = data.getString("targetNick");
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
