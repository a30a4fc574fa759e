/*
 * Holds the fields of a gift broadcast, which the parser creates for first code 34: the sender's
 * id, nick and avatar, the output-to-bet ratio, the output gold, the gift name, and the room id
 * and type. parseData fills all eight fields from a data object, and packData writes them back
 * under the same keys, so a packed object parses back to equal values.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.room.bean.IBannerInfo;

/**
 * 礼物暴击广播消息
 */

public class LuckyGiftAttachment extends IMCustomAttachment implements IGiftViewDetailsInfo,IBannerInfo {

    public final static int MIN_PROPORTION = 20;


    /**
     * 发广播的用户
     */
    private long uid;
    /**
     * Nick of the person who sends gift
     */
    private String nick;
    /**
     * Avatar of the person who sends gift
     */
    private String avatar;
    /**
     * 用户产出金币与投注金币的比例(产出比)
     */
    private double proportion;
    /**
     * 产出金币
     */
    private double outputGold;
    /**
     * 礼物名称
     */
    private String giftName;
    /**
     * 房间ID
     */
    private long roomUid;
    /**
     * 房间类型
     */
    private int roomType;

    /**
     * first and second go straight to the base class; all payload fields keep their defaults until
     * parseData runs.
     */
    public LuckyGiftAttachment(int first, int second) {
        super(first, second);
    }


    public String getAvatar() {
        return avatar;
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

    public int getRoomType() {
        return roomType;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", getUid());
        data.put("nick", getNick());
        data.put("avatar", getAvatar());
        data.put("proportion", getProportion());
        data.put("outputGold", getOutputGold());
        data.put("giftName", getGiftName());
        data.put("roomUid", getRoomUid());
        data.put("roomType", getRoomType());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        setUid(data.getLongValue("uid"));
        setNick(data.getString("nick"));
        setAvatar(data.getString("avatar"));
        setProportion(data.getDoubleValue("proportion"));
        setOutputGold(data.getDoubleValue("outputGold"));
        setGiftName(data.getString("giftName"));
        setRoomUid(data.getLongValue("roomUid"));
        setRoomType(data.getIntValue("roomType"));
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
