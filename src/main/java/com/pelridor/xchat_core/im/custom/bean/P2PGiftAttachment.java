/*
 * Carries a one-to-one gift message. packData writes the gift's name, image URL and count to one
 * flat JSON object, and parseData reads them back under the same three keys.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class P2PGiftAttachment extends CustomAttachment {

    private int count;
    private String giftName;
    private String giftUrl;

    public P2PGiftAttachment(int first, int second) {
        super(first, second);
    }

    public int getCount() {
        return count;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("giftName", giftName);
        data.put("giftUrl", giftUrl);
        data.put("count", count);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        giftName = data.getString("giftName");
        giftUrl = data.getString("giftUrl");
        // getInteger returns a boxed value that is unboxed into the int field, so the count key
        // must be present and non-null. A missing giftName or giftUrl key only leaves that field
        // null.
        count = data.getInteger("count");
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

}
