/*
 * Holds end-of-live statistics: diamond and red-bean totals, fan and watch counts, a live-time
 * string, and the room and user ids. The class has only plain getters and setters, and no
 * toString, so logging an instance prints the default Object form.
 */
package com.pelridor.xchat_core.room.bean;

/**
 * 直播间结束的统计数据
 */

public class LiveRoomFinishInfo {

    /**
     * diamondNum : 0
     * fansNum : 0
     * liveTime : ab
     * redBeanNum : 0
     * watchNum : 0
     */

    private double diamondNum;
    private int fansNum;
    /**
     * Live time is kept as text (the sample shows "ab") and is never parsed here, so any
     * formatting is up to the caller.
     */
    private String liveTime;
    /**
     * The red-bean total, like diamondNum, is a double, so fractional amounts are kept.
     */
    private double redBeanNum;
    private int watchNum;
    private int roomId;
    private int uid;

    public double getDiamondNum() {
        return diamondNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public double getRedBeanNum() {
        return redBeanNum;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUid() {
        return uid;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public void setRedBeanNum(double redBeanNum) {
        this.redBeanNum = redBeanNum;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }
}
