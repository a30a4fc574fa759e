/*
 * Base of the private chat payloads. toJson passes first, second and the subclass's packData
 * result to CustomAttachParser, and fromJson feeds the incoming data object to the subclass's
 * parseData.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Custom payload of a private (NIM) message: {"first": type, "second": sub type, "data": {...}},
 * parsed back by CustomAttachParser.
 */
public class CustomAttachment implements MsgAttachment {

    protected int first;
    protected int second;

    public CustomAttachment() {
    }

    public CustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void fromJson(JSONObject data) {
        // A null data object leaves every field at its default instead of reaching parseData.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is not used, so the same text is produced whether the message is sent or
        // stored.
        return CustomAttachParser.packData(first, second, packData());
    }

    protected void parseData(JSONObject data) {
    }

    /**
     * Returns null unless a subclass overrides it, so a bare CustomAttachment hands null to the
     * parser as its data part.
     */
    protected JSONObject packData() {
        return null;
    }

    @Override
    public String toString() {
        return "CustomAttachment{first=" + first + ", second=" + second + '}';
    }
}
