/*
 * Wraps a RedPacketInfoV2 bean, converting the whole data object to it and back with fastjson.
 * There is no setter, so the bean comes only from parseData.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.redpacket.bean.RedPacketInfoV2;

/**
 * A red packet received in a private chat (first 11).
 */
public class RedPacketAttachment extends CustomAttachment {

    private RedPacketInfoV2 redPacketInfo;

    public RedPacketAttachment(int first, int second) {
        super(first, second);
    }

    public RedPacketInfoV2 getRedPacketInfo() {
        return redPacketInfo;
    }

    @Override
    protected JSONObject packData() {
        // With nothing parsed yet, null is passed on to the parser as the data part.
        return redPacketInfo == null ? null : (JSONObject) JSON.toJSON(redPacketInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        redPacketInfo = JSON.toJavaObject(data, RedPacketInfoV2.class);
    }
}
