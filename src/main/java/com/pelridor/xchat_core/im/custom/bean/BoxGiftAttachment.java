/*
 * Payload for a box gift win, recording who won, what came back (gold or a gift), the odds, the
 * amount spent and the room it happened in. It is both an IM custom attachment and a banner and
 * gift-details source. packData and parseData use the same eleven keys, all routed through the
 * getters and setters, so a packed payload parses back to the same values.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.room.bean.IBannerInfo;

public class BoxGiftAttachment extends IMCustomAttachment implements IGiftViewDetailsInfo, IBannerInfo {

    /**
     * Values stored in returnType; 1 means the win paid out gold, 2 means it paid out a gift.
     */
    public static final int CUSTOM_BOX_GIFT_RETURN_GOLD = 1;//返回金币
    public static final int CUSTOM_BOX_GIFT_RETURN_GIFT = 2;//返回礼物

    private long uid;//中奖人uid
    private int returnType; // 1 返回金币； 2 返回礼物；
    /**
     * The text fields start as empty strings and the numeric ones at 0, so an instance that has
     * not been parsed yet holds no null strings.
     */
    private String nick = "";// 昵称
    private String avatar = ""; //头像地址
    /**
     * Kept as a double; it is written and read with put and getDoubleValue, so fractional odds
     * survive a pack-and-parse round trip.
     */
    private double proportion;//中奖概率
    private double outputGold;//消耗金币数
    private String giftName = "";//金币or 礼物名
    private int giftId = 0;//礼物ID
    private long roomUid = 0;
    private int roomType = 0;
    private int outputGiftNum = 0; // 消耗礼物数


    public BoxGiftAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Each call builds a new object from the getters; for example, returnType 2 with giftId 7
     * packs as "returnType":2 and "giftId":7 alongside the other nine keys.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("returnType", getReturnType());
        data.put("uid", getUid());
        data.put("nick", getNick());
        data.put("avatar", getAvatar());
        data.put("proportion", getProportion());
        data.put("outputGold", getOutputGold());
        data.put("giftName", getGiftName());
        data.put("roomUid", getRoomUid());
        data.put("roomType", getRoomType());
        data.put("giftId", getGiftId());
        data.put("outputGiftNum", getOutputGiftNum());
        return data;
    }

    /**
     * Missing numeric keys become 0 through fastjson's get*Value methods, but missing string keys
     * become null and replace the empty-string defaults.
     */
    @Override
    protected void parseData(JSONObject data) {
        setReturnType(data.getIntValue("returnType"));
        setUid(data.getLongValue("uid"));
        setNick(data.getString("nick"));
        setAvatar(data.getString("avatar"));
        setProportion(data.getDoubleValue("proportion"));
        setOutputGold(data.getDoubleValue("outputGold"));
        setGiftName(data.getString("giftName"));
        setRoomUid(data.getLongValue("roomUid"));
        setRoomType(data.getIntValue("roomType"));
        setGiftId(data.getIntValue("giftId"));
        setOutputGiftNum(data.getIntValue("outputGiftNum"));
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getNick() {
        return nick;
    }

    public double getOutputGold() {
        return outputGold;
    }

    public double getProportion() {
        return proportion;
    }

    public int getReturnType() {
        return returnType;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOutputGold(double outputGold) {
        this.outputGold = outputGold;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getOutputGiftNum() {
        return outputGiftNum;
    }

    public void setOutputGiftNum(int outputGiftNum) {
        this.outputGiftNum = outputGiftNum;
    }

    @Override
    public String toString() {
        return "BoxGiftAttachment{" +
                "uid=" + uid +
                ", returnType=" + returnType +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", proportion=" + proportion +
                ", outputGold=" + outputGold +
                ", giftName='" + giftName + '\'' +
                ", giftId=" + giftId +
                ", roomUid=" + roomUid +
                ", roomType=" + roomType +
                '}';
    }
}
