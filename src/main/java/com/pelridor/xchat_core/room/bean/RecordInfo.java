/*
 * Plain holder for one entry of a gift or charm record list: who the user is, plus the amount and
 * time recorded for them, with getters and setters that apply no checks to the values.
 */
package com.pelridor.xchat_core.room.bean;

public class RecordInfo {
    private String avatar;  // 头像
    private long erbanNo;   // 用户号
    /**
     * The same field carries either a charm value or a gift count, so its meaning depends on which
     * list the record came from.
     */
    private int giftNum;    // 魅力值或是送出礼物值
    private String nick;    // 昵称
    private long recordTime;    // 送出礼物的时间
    private long uid;   // 用户id

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getNick() {
        return nick;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Prints uid first, then erbanNo, avatar, nick, recordTime and giftNum, which is not the order
     * the fields are declared in.
     */
    @Override
    public String toString() {
        return "RecordInfo{" +
                "uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", recordTime=" + recordTime +
                ", giftNum=" + giftNum +
                '}';
    }
}
