/*
 * Wraps a single GiftReceiveInfo, converting the whole data object to that bean and back with
 * fastjson instead of reading fields one by one.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;

/**
 * A gift sent in the room (first 3 single, 12 to several, 14 super gift); data is the
 * GiftReceiveInfo.
 */
public class GiftAttachment extends IMCustomAttachment {

    private GiftReceiveInfo giftReceiveInfo;

    public GiftAttachment(int first, int second) {
        super(first, second);
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public void setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Keys of data map to GiftReceiveInfo properties by name, and fastjson skips keys that
        // match no property.
        giftReceiveInfo = JSON.toJavaObject(data, GiftReceiveInfo.class);
    }

    @Override
    protected JSONObject packData() {
        // With no gift info set, null is handed to the parser as the data part.
        return giftReceiveInfo == null ? null : (JSONObject) JSON.toJSON(giftReceiveInfo);
    }
}
