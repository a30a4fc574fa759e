package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Custom payload of a room chat message: {"first": type, "second": sub type, "data": {...}}.
 * Subclasses read and write their own "data".
 */
public class IMCustomAttachment {

    protected int first;
    protected int second;

    public IMCustomAttachment() {
    }

    public IMCustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * The whole payload, as IMCustomAttachParser.parse reads it.
     */
    public String toJson() {
        return IMCustomAttachParser.packData(first, second, packData());
    }

    protected void parseData(JSONObject data) {
    }

    protected JSONObject packData() {
        return null;
    }

    @Override
    public String toString() {
        return "IMCustomAttachment{first=" + first + ", second=" + second + '}';
    }
}
