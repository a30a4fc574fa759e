/*
 * Carries a call state in a private chat message. packData writes its three fields into the data
 * object, and parseData reads them back. The base class wraps that object with first and second
 * for sending. parseData is reached only through the inherited fromJson, which skips a null
 * object.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * State of a 1v1 call in the private chat (first 160-165): the call time in milliseconds, a
 * message and the caller's avatar.
 */
public class CallStateAttachment extends CustomAttachment {

    private long time;
    private String message;
    private String avatar;

    public CallStateAttachment(int first, int second) {
        super(first, second);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("time", time);
        data.put("message", message);
        data.put("avatar", avatar);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key gives time 0 and a null message or avatar, because fastjson's value
        // getters fall back to zero and getString returns null.
        time = data.getLongValue("time");
        message = data.getString("message");
        avatar = data.getString("avatar");
    }

    @Override
    public String toString() {
        return "CallStateAttachment{first=" + first + ", time=" + time + ", message='" + message + "'}";
    }
}
