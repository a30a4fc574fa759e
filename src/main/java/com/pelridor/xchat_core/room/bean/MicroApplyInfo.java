/*
 * Holds one user's request to join a room's mic, both as a list item and as a Parcelable for
 * passing between Android components. The parcel constructor and writeToParcel move seven fields
 * in one fixed order. getItemType splits entries by score into two adapter view types. hasOperator
 * is kept only in memory and is not written to the parcel.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MicroApplyInfo implements Parcelable, MultiItemEntity {

    /**
     * View types returned by getItemType: an entry whose score is 0 gets MICRO_APPLY_CONNECTING,
     * and any other score gets MICRO_APPLY_NORMAL.
     */
    public static final int MICRO_APPLY_NORMAL = 0;
    public static final int MICRO_APPLY_CONNECTING = 1;
    private String avatar;
    private int experLevel;
    private int gender;
    private String nick;
    private int score;

    /**
     * 0 = 音频连麦 1 = 视频连麦
     */
    private int type;
    private long uid;

    /**
     * Not part of the parcel, so an instance rebuilt from a Parcel always starts with this false,
     * whatever the sender held.
     */
    private boolean hasOperator = false;

    public MicroApplyInfo(){}

    /**
     * Reads must keep the exact order and types that writeToParcel writes (avatar, experLevel,
     * gender, nick, score, type, uid). Reordering or adding a field on one side only shifts every
     * later value.
     */
    protected MicroApplyInfo(Parcel in) {
        avatar = in.readString();
        experLevel = in.readInt();
        gender = in.readInt();
        nick = in.readString();
        score = in.readInt();
        type = in.readInt();
        uid = in.readLong();
    }

    public static final Creator<MicroApplyInfo> CREATOR = new Creator<MicroApplyInfo>() {
        @Override
        public MicroApplyInfo createFromParcel(Parcel in) {
            return new MicroApplyInfo(in);
        }

        @Override
        public MicroApplyInfo[] newArray(int size) {
            return new MicroApplyInfo[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public int getGender() {
        return gender;
    }

    @Override
    public int getItemType() {
        // For example, score 0 gives 1 (connecting), and score 5 or -3 gives 0 (normal).
        return score == 0 ? MICRO_APPLY_CONNECTING : MICRO_APPLY_NORMAL;
    }

    public String getNick() {
        return nick;
    }

    public int getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Only type 0 counts as audio; 1 and any other value return false.
     */
    public boolean isAudioType() {
        return type == 0;
    }

    public boolean isHasOperator() {
        return hasOperator;
    }

    public void setHasOperator(boolean hasOperator) {
        this.hasOperator = hasOperator;
    }

    @Override
    public String toString() {
        return "MicroApplyInfo{" +
                "avatar='" + avatar + '\'' +
                ", experLevel=" + experLevel +
                ", gender=" + gender +
                ", nick='" + nick + '\'' +
                ", score=" + score +
                ", type=" + type +
                ", uid=" + uid +
                ", hasOperator=" + hasOperator +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeInt(experLevel);
        dest.writeInt(gender);
        dest.writeString(nick);
        dest.writeInt(score);
        dest.writeInt(type);
        dest.writeLong(uid);
    }
}
