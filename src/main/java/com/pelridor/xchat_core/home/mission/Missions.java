/*
 * Groups mission data: a top-level coin count and four lists of missions, one each for beginner,
 * check-in, continuous and daily missions. All four nested types carry the same ten fields: date,
 * reward id and type, coin amount, id, name, status, required days, picture URL and scheme. Only
 * CheckInMissions is Parcelable and has the derived isSignIn check; the other three are
 * Serializable. The outer class implements neither interface, so only a CheckInMissions entry can
 * be written to a Parcel.
 */
package com.pelridor.xchat_core.home.mission;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Missions {

    /**
     * Top-level coin count, separate from the per-mission mcoinAmount values; nothing here sums
     * those values into it.
     */
    private int mcoinNum;
    /**
     * Each list stays null until it is set. The getters return the stored list itself, so a
     * caller's changes to it show up here.
     */
    private List<BeginnerMissions> beginnerMissions;
    private List<CheckInMissions> checkInMissions;
    private List<ContinuousMissions> continuousMissions;
    private List<DailyMissions> dailyMissions;

    public List<BeginnerMissions> getBeginnerMissions() {
        return beginnerMissions;
    }

    public List<CheckInMissions> getCheckInMissions() {
        return checkInMissions;
    }

    public List<ContinuousMissions> getContinuousMissions() {
        return continuousMissions;
    }

    public List<DailyMissions> getDailyMissions() {
        return dailyMissions;
    }

    public int getMcoinNum() {
        return mcoinNum;
    }

    public void setBeginnerMissions(List<BeginnerMissions> beginnerMissions) {
        this.beginnerMissions = beginnerMissions;
    }

    public void setCheckInMissions(List<CheckInMissions> checkInMissions) {
        this.checkInMissions = checkInMissions;
    }

    public void setContinuousMissions(List<ContinuousMissions> continuousMissions) {
        this.continuousMissions = continuousMissions;
    }

    public void setDailyMissions(List<DailyMissions> dailyMissions) {
        this.dailyMissions = dailyMissions;
    }

    /**
     * Touches no list; the total and the entries are set independently.
     */
    public void setMcoinNum(int mcoinNum) {
        this.mcoinNum = mcoinNum;
    }

    /**
     * Check-in entry. Unlike its three siblings it is Parcelable, and it is the only one with
     * isSignIn. Its ten fields match theirs name for name, but a field added to one type is not
     * picked up by the others.
     */
    public static class CheckInMissions implements Parcelable {

        /**
         * Kept as a String, so no date parsing or format check happens in this class.
         */
        private String completeDate;
        private int freebiesId;
        private int freebiesType;
        private int mcoinAmount;
        private int missionId;
        private String missionName;
        /**
         * An int code; the only value this class tests is 1, in isSignIn.
         */
        private int missionStatus;
        private int needDays;
        /**
         * picUrl and scheme are plain strings; nothing here validates or parses them.
         */
        private String picUrl;
        private String scheme;

        /**
         * Needed because the protected Parcel constructor removes the implicit no-arg one; a new
         * entry starts with every int at 0 and every String null.
         */
        public CheckInMissions() {
        }

        public String getCompleteDate() {
            return completeDate;
        }

        public int getFreebiesId() {
            return freebiesId;
        }

        public int getFreebiesType() {
            return freebiesType;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public int getMissionId() {
            return missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public int getNeedDays() {
            return needDays;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getScheme() {
            return scheme;
        }

        /**
         * True for every missionStatus except 1. For example, status 0 (the default of a new
         * entry) gives true, 1 gives false and 2 gives true; negative or unknown codes also give
         * true.
         */
        public boolean isSignIn() {
            return missionStatus != 1;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }

        public void setFreebiesId(int freebiesId) {
            this.freebiesId = freebiesId;
        }

        public void setFreebiesType(int freebiesType) {
            this.freebiesType = freebiesType;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public void setNeedDays(int needDays) {
            this.needDays = needDays;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.completeDate);
            dest.writeInt(this.freebiesId);
            dest.writeInt(this.freebiesType);
            dest.writeInt(this.mcoinAmount);
            dest.writeInt(this.missionId);
            dest.writeString(this.missionName);
            dest.writeInt(this.missionStatus);
            dest.writeInt(this.needDays);
            dest.writeString(this.picUrl);
            dest.writeString(this.scheme);
        }

        /**
         * Reads fields back in writeToParcel's order. Because it is protected, code outside the
         * package and subclasses gets instances from CREATOR or the no-arg constructor.
         */
        protected CheckInMissions(Parcel in) {
            this.completeDate = in.readString();
            this.freebiesId = in.readInt();
            this.freebiesType = in.readInt();
            this.mcoinAmount = in.readInt();
            this.missionId = in.readInt();
            this.missionName = in.readString();
            this.missionStatus = in.readInt();
            this.needDays = in.readInt();
            this.picUrl = in.readString();
            this.scheme = in.readString();
        }

        /**
         * Delegates to the Parcel constructor; newArray only allocates, leaving every slot null.
         */
        public static final Creator<CheckInMissions> CREATOR = new Creator<CheckInMissions>() {
            @Override
            public CheckInMissions createFromParcel(Parcel source) {
                return new CheckInMissions(source);
            }

            @Override
            public CheckInMissions[] newArray(int size) {
                return new CheckInMissions[size];
            }
        };
    }

    /**
     * Same ten fields as CheckInMissions, but Serializable instead of Parcelable and without
     * isSignIn. No serialVersionUID is declared, so the serialization id is computed from the
     * class structure; adding, removing or retyping a field makes earlier serialized instances
     * unreadable.
     */
    public static class ContinuousMissions implements Serializable {

        /**
         * Fields mirror CheckInMissions one for one; a default instance has 0 for each int and
         * null for each String.
         */
        private String completeDate;
        private int freebiesId;
        private int freebiesType;
        private int mcoinAmount;
        private int missionId;
        private String missionName;
        /**
         * No derived status check exists here; callers read the raw int through getMissionStatus.
         */
        private int missionStatus;
        private int needDays;
        private String picUrl;
        private String scheme;

        public String getCompleteDate() {
            return completeDate;
        }

        public int getFreebiesId() {
            return freebiesId;
        }

        public int getFreebiesType() {
            return freebiesType;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public int getMissionId() {
            return missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public int getNeedDays() {
            return needDays;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getScheme() {
            return scheme;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }

        public void setFreebiesId(int freebiesId) {
            this.freebiesId = freebiesId;
        }

        public void setFreebiesType(int freebiesType) {
            this.freebiesType = freebiesType;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public void setNeedDays(int needDays) {
            this.needDays = needDays;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }

    /**
     * Daily variant, with the same structure as ContinuousMissions and BeginnerMissions. The three
     * are separate types, so a list of one cannot be assigned where another is expected.
     */
    public static class DailyMissions implements Serializable {

        /**
         * Kept as a String, as in the other mission types; no parsing happens here.
         */
        private String completeDate;
        private int freebiesId;
        private int freebiesType;
        private int mcoinAmount;
        private int missionId;
        private String missionName;
        /**
         * Raw status code with no helper here, unlike CheckInMissions.isSignIn, which returns true
         * for any value but 1.
         */
        private int missionStatus;
        private int needDays;
        private String picUrl;
        private String scheme;

        public String getCompleteDate() {
            return completeDate;
        }

        public int getFreebiesId() {
            return freebiesId;
        }

        public int getFreebiesType() {
            return freebiesType;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public int getMissionId() {
            return missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public int getNeedDays() {
            return needDays;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getScheme() {
            return scheme;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }

        public void setFreebiesId(int freebiesId) {
            this.freebiesId = freebiesId;
        }

        public void setFreebiesType(int freebiesType) {
            this.freebiesType = freebiesType;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public void setNeedDays(int needDays) {
            this.needDays = needDays;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }

    /**
     * Beginner variant, with the same ten fields and the same serialization rule: with no
     * serialVersionUID, the stored form follows the field layout.
     */
    public static class BeginnerMissions implements Serializable {

        private String completeDate;
        private int freebiesId;
        private int freebiesType;
        private int mcoinAmount;
        private int missionId;
        private String missionName;
        private int missionStatus;
        /**
         * Like the other ints, only stored; nothing in these classes compares it against a day
         * count.
         */
        private int needDays;
        private String picUrl;
        private String scheme;

        public String getCompleteDate() {
            return completeDate;
        }

        public int getFreebiesId() {
            return freebiesId;
        }

        public int getFreebiesType() {
            return freebiesType;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public int getMissionId() {
            return missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public int getNeedDays() {
            return needDays;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getScheme() {
            return scheme;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }

        public void setFreebiesId(int freebiesId) {
            this.freebiesId = freebiesId;
        }

        public void setFreebiesType(int freebiesType) {
            this.freebiesType = freebiesType;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public void setNeedDays(int needDays) {
            this.needDays = needDays;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }
}
