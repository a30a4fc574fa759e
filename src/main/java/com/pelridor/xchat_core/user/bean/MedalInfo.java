/*
 * Holds one medal's display and state data as a plain Android Parcelable bean, with a getter and
 * setter for each field. writeToParcel and the protected Parcel constructor form a pair that must
 * list the same thirteen values in the same order. CREATOR joins them so Android can rebuild the
 * object from a Parcel. The static clone builds a lighter copy that carries only the identifying
 * and image fields.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 勋章_模型
 */
public class MedalInfo implements Parcelable {
    //勋章解释
    private String details;
    private String detailsA;

    //勋章有效期
    private String effectiveTime;

    //勋章id
    private int id;

    //勋章名称
    private String name;
    //勋章阿文名
    private String nameA;

    //勋章状态
    private boolean state;

    //勋章类型
    private int type;

    /**
     * url and urlMin are the two string fields that clone carries over. grade, pit and have stay
     * at 0 and false in a clone.
     */
    private String url;
    private String urlMin;
    private int grade;
    private int pit;
    private boolean have;

    /**
     * This is a static factory, not an override of Object.clone, because it is static and takes
     * the source as an argument. It copies only id, type, url and urlMin. In the copy, details,
     * detailsA, effectiveTime, name and nameA read as null, grade and pit as 0, and state and have
     * as false. A null argument throws NullPointerException at the first getter call.
     */
    public static MedalInfo clone(MedalInfo newMedal) {
        MedalInfo medalInfo = new MedalInfo();
        medalInfo.setId(newMedal.getId());
        medalInfo.setType(newMedal.getType());
        medalInfo.setUrl(newMedal.getUrl());
        medalInfo.setUrlMin(newMedal.getUrlMin());
        return medalInfo;
    }


    /**
     * Prints all thirteen fields in declaration order. A null string shows as the text null inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "MedalInfo{" +
                "details='" + details + '\'' +
                ", detailsA='" + detailsA + '\'' +
                ", effectiveTime='" + effectiveTime + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", nameA='" + nameA + '\'' +
                ", state=" + state +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", urlMin='" + urlMin + '\'' +
                ", grade=" + grade +
                ", pit=" + pit +
                ", have=" + have +
                '}';
    }

    public String getDetails() {
        return details;
    }

    public String getDetailsA() {
        return detailsA;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public int getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameA() {
        return nameA;
    }

    public int getPit() {
        return pit;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlMin() {
        return urlMin;
    }

    public boolean isHave() {
        return have;
    }

    public boolean isState() {
        return state;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDetailsA(String detailsA) {
        this.detailsA = detailsA;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHave(boolean have) {
        this.have = have;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public void setPit(int pit) {
        this.pit = pit;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlMin(String urlMin) {
        this.urlMin = urlMin;
    }

    /**
     * Declared explicitly because the Parcel constructor below removes Java's implicit no-arg
     * constructor, and clone calls this one.
     */
    public MedalInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean goes out as one byte, 1 for true and 0 for false. A Parcel carries no field
     * names, so any change here must be mirrored at the same position in the Parcel constructor.
     * Swapping name and nameA on one side only would silently exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.details);
        dest.writeString(this.detailsA);
        dest.writeString(this.effectiveTime);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nameA);
        dest.writeByte(this.state ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.urlMin);
        dest.writeInt(this.grade);
        dest.writeInt(this.pit);
        dest.writeByte(this.have ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in writeToParcel's order, and any nonzero byte becomes true.
     */
    protected MedalInfo(Parcel in) {
        this.details = in.readString();
        this.detailsA = in.readString();
        this.effectiveTime = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.nameA = in.readString();
        this.state = in.readByte() != 0;
        this.type = in.readInt();
        this.url = in.readString();
        this.urlMin = in.readString();
        this.grade = in.readInt();
        this.pit = in.readInt();
        this.have = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray returns an array
     * of nulls of the given size.
     */
    public static final Creator<MedalInfo> CREATOR = new Creator<MedalInfo>() {
        @Override
        public MedalInfo createFromParcel(Parcel source) {
            return new MedalInfo(source);
        }

        @Override
        public MedalInfo[] newArray(int size) {
            return new MedalInfo[size];
        }
    };
}
