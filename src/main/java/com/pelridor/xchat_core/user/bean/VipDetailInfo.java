/*
 * Describes one VIP tier: its grade, display name, picture and five yes/no privileges. It is a
 * plain Parcelable bean whose writeToParcel and protected Parcel constructor must keep the same
 * field order, with CREATOR tying them together for Android. Nothing here checks the stored grade
 * against the VIP_GRADE constants, so any int can be set and parceled.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipDetailInfo implements Parcelable {
    //VIP等级 1-5, 1: 第一层, 2: 第二层, 3: 第三层, 4:第四层, 5:第五层
    public static final int VIP_GRADE_FIRST = 1;
    /**
     * These are plain ints, not an enum, so they compare directly with the value from
     * getVipGrade().
     */
    public static final int VIP_GRADE_SECOND = 2;
    public static final int VIP_GRADE_THIRD = 3;
    public static final int VIP_GRADE_FOURTH = 4;
    public static final int VIP_GRADE_FIFTH = 5;

    //VIP等级
    private int vipGrade;
    //VIP等级名称
    private String vipName;
    //VIP头像
    private String vipPic;
    //是否有入场特效
    private boolean hasEntranceEffect = false;
    //是否有专属礼物
    private boolean hasVipGift = false;
    //是否有VIP专享位
    private boolean hasVipSeat = false;
    //是否可以免疫踢
    private boolean hasAntiKick = false;
    //是否可以免疫禁言
    private boolean hasAntiMute = false;

    public int getVipGrade() {
        return vipGrade;
    }

    /**
     * Stores the value as given, including 0 or values above VIP_GRADE_FIFTH.
     */
    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipPic() {
        return vipPic;
    }

    public void setVipPic(String vipPic) {
        this.vipPic = vipPic;
    }

    public boolean isHasEntranceEffect() {
        return hasEntranceEffect;
    }

    public void setHasEntranceEffect(boolean hasEntranceEffect) {
        this.hasEntranceEffect = hasEntranceEffect;
    }

    public boolean isHasVipGift() {
        return hasVipGift;
    }

    public void setHasVipGift(boolean hasVipGift) {
        this.hasVipGift = hasVipGift;
    }

    public boolean isHasVipSeat() {
        return hasVipSeat;
    }

    public void setHasVipSeat(boolean hasVipSeat) {
        this.hasVipSeat = hasVipSeat;
    }

    public boolean isHasAntiKick() {
        return hasAntiKick;
    }

    public void setHasAntiKick(boolean hasAntiKick) {
        this.hasAntiKick = hasAntiKick;
    }

    public boolean isHasAntiMute() {
        return hasAntiMute;
    }

    public void setHasAntiMute(boolean hasAntiMute) {
        this.hasAntiMute = hasAntiMute;
    }

    /**
     * Lists all eight fields. vipName and vipPic show null when unset.
     */
    @Override
    public String toString() {
        return "VipDetailInfo{" +
                "vipGrade=" + vipGrade +
                ", vipName='" + vipName + '\'' +
                ", vipPic='" + vipPic + '\'' +
                ", hasEntranceEffect=" + hasEntranceEffect +
                ", hasVipGift=" + hasVipGift +
                ", hasVipSeat=" + hasVipSeat +
                ", hasAntiKick=" + hasAntiKick +
                ", hasAntiMute=" + hasAntiMute +
                '}';
    }


    /**
     * Declared explicitly because the Parcel constructor removes Java's implicit no-arg
     * constructor.
     */
    public VipDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes vipGrade, vipName and vipPic, then five single 1/0 bytes in the order
     * hasEntranceEffect, hasVipGift, hasVipSeat, hasAntiKick, hasAntiMute. Adding or moving a
     * field means changing the Parcel constructor at the same position. Otherwise every later
     * value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.vipGrade);
        dest.writeString(this.vipName);
        dest.writeString(this.vipPic);
        dest.writeByte(this.hasEntranceEffect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasVipGift ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasVipSeat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAntiKick ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAntiMute ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel, and a nonzero byte reads as true.
     */
    protected VipDetailInfo(Parcel in) {
        this.vipGrade = in.readInt();
        this.vipName = in.readString();
        this.vipPic = in.readString();
        this.hasEntranceEffect = in.readByte() != 0;
        this.hasVipGift = in.readByte() != 0;
        this.hasVipSeat = in.readByte() != 0;
        this.hasAntiKick = in.readByte() != 0;
        this.hasAntiMute = in.readByte() != 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel. newArray returns an array of
     * nulls.
     */
    public static final Creator<VipDetailInfo> CREATOR = new Creator<VipDetailInfo>() {
        @Override
        public VipDetailInfo createFromParcel(Parcel source) {
            return new VipDetailInfo(source);
        }

        @Override
        public VipDetailInfo[] newArray(int size) {
            return new VipDetailInfo[size];
        }
    };
}
