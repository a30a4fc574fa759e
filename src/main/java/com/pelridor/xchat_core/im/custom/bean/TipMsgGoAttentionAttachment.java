/*
 * Carries a prompt, tied to how long a user has stayed, to follow the room owner. Only the stay
 * time and the uid travel in the JSON.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 停留提示去关注
 */

public class TipMsgGoAttentionAttachment extends IMCustomAttachment {
    private int stayTime;// 停留时间（分钟）
    private long uid;
    /**
     * Neither packed nor parsed, so it is false on every received message and changes only through
     * setAttention.
     */
    private boolean isAttention = false;// 是否关注了房主


    public TipMsgGoAttentionAttachment(int first, int second) {
        super(first, second);
    }

    public int getStayTime() {
        return stayTime;
    }

    public long getUid() {
        return uid;
    }

    public boolean isAttention() {
        return isAttention;
    }

    @Override
    protected JSONObject packData() {

        JSONObject data = new JSONObject();
        // The stay time goes out under the key minute, which parseData reads back into stayTime.
        data.put("minute", stayTime);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        stayTime = data.getIntValue("minute");
        uid = data.getLongValue("uid");
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
