/*
 * Parcelable holder for a check-in entry: a coin count in mcoinNum and a picture URL.
 * writeToParcel writes the int and then the string, and the protected Parcel constructor used by
 * CREATOR reads them back in that order, so adding a field means changing both in step.
 */
package com.pelridor.xchat_core.home.mission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签到信息
 */
public class CheckInMissionInfo implements Parcelable {

    private int mcoinNum;
    private String picUrl;

    /**
     * Declared explicitly because the Parcel constructor removes the implicit default one.
     */
    public CheckInMissionInfo() {
    }

    public int getMcoinNum() {
        return mcoinNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setMcoinNum(int mcoinNum) {
        this.mcoinNum = mcoinNum;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String toString() {
        return "CheckInMissionInfo{" +
                "mcoinNum=" + mcoinNum +
                ", picUrl='" + picUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the constructor below.
        dest.writeInt(this.mcoinNum);
        dest.writeString(this.picUrl);
    }

    protected CheckInMissionInfo(Parcel in) {
        this.mcoinNum = in.readInt();
        this.picUrl = in.readString();
    }

    public static final Creator<CheckInMissionInfo> CREATOR = new Creator<CheckInMissionInfo>() {
        @Override
        public CheckInMissionInfo createFromParcel(Parcel source) {
            return new CheckInMissionInfo(source);
        }

        @Override
        public CheckInMissionInfo[] newArray(int size) {
            return new CheckInMissionInfo[size];
        }
    };
}
