/*
 * Carries the data of one video call as a Serializable object that Gson fills from JSON: the other
 * user's id, nick, gender and avatar, the call type, free-time and pricing figures, the coupon
 * count, and codes for why a call was refused, failed or closed. Apart from getters and setters,
 * the only logic is faceCheckValid, which reads state. The fields are independent, and nothing
 * here keeps them consistent with each other.
 */
package com.pelridor.xchat_core.room.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every instance field is a primitive or a String, so Java serialization needs nothing extra to
 * write an instance; the static constants are not part of it.
 */
public class VideoCallInfo implements Serializable {
    /**
     * The REFUSE_TYPE_ codes run from -1 to 3. An object whose refuseType was never set holds 0,
     * the same value as REFUSE_TYPE_TIME_OUT, so an unset field can't be told apart from a
     * time-out.
     */
    public static final int REFUSE_TYPE_CANCEL_CALL = -1;
    /**
     * 时间用完时
     */
    public static final int REFUSE_TYPE_TIME_OUT = 0;
    /**
     * 手动关闭时
     */
    public static final int REFUSE_TYPE_CLOSE = 1;
    /**
     * 正在通话中
     */
    public static final int REFUSE_TYPE_BUSY = 2;
    /**
     * 账户被封
     */
    public static final int REFUSE_TYPE_FAIL = 3;

    /**
     * 金额不足关闭 钻石不足(新增的钻石不足的类型)
     */
    public static final int VIDEO_CALL_TYPE_MONEY_WILL_OUT_NEW = 11;
    public static final int VIDEO_CALL_TYPE_MISS_CALL = 21;
    public static final int VIDEO_CALL_TYPE_MISS_CALL_BACK_REQUEST = 23;
    public static final int VIDEO_CALL_TYPE_MISS_CALL_BACK_START = 24;
    public static final int VIDEO_CALL_TYPE_MISS_CALL_BACK_REJECT = 25;
    /**
     * Shares the value 2 with REFUSE_TYPE_BUSY, so a bare 2 can't be mapped back to one constant
     * without knowing which field it came from.
     */
    public static final int CLOSE_TYPE_BY_CAN_NOT_CONFUSE = 2;

    /**
     * When a key is absent from the JSON, Gson leaves a String field null and a primitive field at
     * 0 or false; time stays at its explicit 0.
     */
    @SerializedName("msg")
    private String msg;
    @SerializedName("gender")
    private int gender;
    /**
     * Gson reads matchUid or any of the alternate keys callUid, acceptUid, refuseUid, uid or
     * roomUid into this one field, so payloads that name the user differently all land here. If a
     * payload carries several of them, the last one parsed wins, and serializing writes only
     * matchUid.
     */
    @SerializedName(alternate = {"callUid", "acceptUid", "refuseUid", "uid", "roomUid"}, value = "matchUid")
    private long matchUid;
    @SerializedName("avatar")
    private String avatar;

    @SerializedName("type")
    private int type;

    private long time = 0;
    @SerializedName("isFree")
    private boolean isFree; //是否是免费
    @SerializedName("freeTime")
    private long freeTime;  //免费用户付费时长

    @SerializedName("couponCount")
    private int couponCount; //用户拥有的女神券数量

    private long remainTime; //试看剩余时间, 大于0则是试看用户，否则是付费用户

    private int state;
    private int refuseType;
    private int second;
    private String anchorMsg;

    private long price;

    private long diamond;
    private long callPrice;

    private int id;

    @SerializedName("failType")
    private int failType;
    private String nick;

    private int closeType;

    public String getAnchorMsg() {
        return anchorMsg;
    }

    public long getPrice() {
        return price;
    }

    public long getDiamond() {
        return diamond;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getRefuseType() {
        return refuseType;
    }

    public void setRefuseType(int refuseType) {
        this.refuseType = refuseType;
    }

    /**
     * @return 时间
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Gson sets isFree through the field itself, so the isFree/setFree method names play no part
     * in JSON mapping.
     */
    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public long getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 获取匹配的用户的uid
     *
     * @return uid
     */
    public long getMatchUid() {
        return matchUid;
    }

    public void setMatchUid(long matchUid) {
        this.matchUid = matchUid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * True only when state is exactly 1; the default 0 and every other value give false.
     */
    public boolean faceCheckValid() {
        return getState() == 1;
    }

    public void setAnchorMsg(String anchorMsg) {
        this.anchorMsg = anchorMsg;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getCallPrice() {
        return callPrice;
    }

    public void setCallPrice(long callPrice) {
        this.callPrice = callPrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFailType() {
        return failType;
    }

    public void setFailType(int failType) {
        this.failType = failType;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    /**
     * Lists every field except couponCount, so a log line built from it won't show the coupon
     * count.
     */
    @Override
    public String toString() {
        return "VideoCallInfo{" +
                "msg='" + msg + '\'' +
                ", gender=" + gender +
                ", type=" + type +
                ", avatar='" + avatar + '\'' +
                ", matchUid=" + matchUid +
                ", time=" + time +
                ", isFree=" + isFree +
                ", freeTime=" + freeTime +
                ", state=" + state +
                ", refuseType=" + refuseType +
                ", second=" + second +
                ", anchorMsg='" + anchorMsg + '\'' +
                ", price=" + price +
                ", diamond=" + diamond +
                ", callPrice=" + callPrice +
                ", id=" + id +
                ", failType=" + failType +
                ", nick='" + nick + '\'' +
                ", remainTime=" + remainTime +
                ", closeType=" + closeType +
                '}';
    }
}
