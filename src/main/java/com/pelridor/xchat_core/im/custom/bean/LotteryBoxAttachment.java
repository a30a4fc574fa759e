/*
 * Describes one box prize for a room message: who won (uid and nick), what was won (giftName and
 * count), its goldPrice, and the full flag. packData and parseData write and read the same six
 * keys.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A lottery (box) prize won in the room (first 16).
 */
public class LotteryBoxAttachment extends IMCustomAttachment {

    private long uid;
    private String nick;
    private String giftName;
    private int count;
    private long goldPrice;
    /** the whole room is told (big prize) */
    private boolean full;

    public LotteryBoxAttachment(int first, int second) {
        super(first, second);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    /**
     * There is no setter, so full changes only through parseData. An attachment built locally
     * always packs false.
     */
    public boolean isFull() {
        return full;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("giftName", giftName);
        data.put("count", count);
        data.put("goldPrice", goldPrice);
        data.put("full", full);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Absent numeric keys read as 0 and an absent full as false, so a prize with no goldPrice
        // reads as worth 0 rather than failing. Absent strings stay null.
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        giftName = data.getString("giftName");
        count = data.getIntValue("count");
        goldPrice = data.getLongValue("goldPrice");
        full = data.getBooleanValue("full");
    }
}
