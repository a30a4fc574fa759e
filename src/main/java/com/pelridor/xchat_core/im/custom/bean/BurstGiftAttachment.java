/*
 * Room message payload for a combo gift: parseData maps the message's data object onto
 * GiftReceiveInfo field by field, and packData turns it back into JSON for sending.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;

/**
 * A burst (combo) gift in the room (first 31); data is the GiftReceiveInfo.
 */
public class BurstGiftAttachment extends IMCustomAttachment {

    private GiftReceiveInfo giftReceiveInfo;

    public BurstGiftAttachment(int first, int second) {
        super(first, second);
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        giftReceiveInfo = JSON.toJavaObject(data, GiftReceiveInfo.class);
    }

    @Override
    protected JSONObject packData() {
        // Before any parseData there is no info, so nothing is packed and null is returned.
        return giftReceiveInfo == null ? null : (JSONObject) JSON.toJSON(giftReceiveInfo);
    }
}
