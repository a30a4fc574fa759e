/*
 * Data object for a pair of users, each with an avatar, nickname, uid and gender, plus a shared
 * sweet value and a rank. It is Parcelable, so it can be passed between Android components. The
 * requireValid methods ask IAuthCore for the current uid and return the partner's data.
 */
package com.pelridor.xchat_core.couple;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class CoupleInfo implements Parcelable {

    private String head1;
    private String nick1;
    private long uid1;
    private String head2;
    private String nick2;
    private long uid2;
    private String sweet;
    private int rank;
    private int gender1;
    private int gender2;

    /**
     * Android calls this to rebuild instances from a Parcel through the protected constructor, and
     * to allocate typed arrays.
     */
    public static final Creator<CoupleInfo> CREATOR = new Creator<CoupleInfo>() {
        @Override
        public CoupleInfo createFromParcel(Parcel in) {
            return new CoupleInfo(in);
        }

        @Override
        public CoupleInfo[] newArray(int size) {
            return new CoupleInfo[size];
        }
    };

    public CoupleInfo() {
    }

    public int getGender1() {
        return gender1;
    }

    public void setGender1(int gender1) {
        this.gender1 = gender1;
    }

    public int getGender2() {
        return gender2;
    }

    public void setGender2(int gender2) {
        this.gender2 = gender2;
    }

    public String getHead1() {
        return head1;
    }

    public void setHead1(String head1) {
        this.head1 = head1;
    }

    public String getNick1() {
        return nick1;
    }

    public void setNick1(String nick1) {
        this.nick1 = nick1;
    }

    public long getUid1() {
        return uid1;
    }

    public void setUid1(long uid1) {
        this.uid1 = uid1;
    }

    public String getHead2() {
        return head2;
    }

    public void setHead2(String head2) {
        this.head2 = head2;
    }

    public String getNick2() {
        return nick2;
    }

    public void setNick2(String nick2) {
        this.nick2 = nick2;
    }

    public long getUid2() {
        return uid2;
    }

    public void setUid2(long uid2) {
        this.uid2 = uid2;
    }

    public String getSweet() {
        return sweet;
    }

    public void setSweet(String sweet) {
        this.sweet = sweet;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. If one side's order changes
     * without the other, values land in the wrong fields, because Parcel keeps no field names.
     */
    protected CoupleInfo(Parcel in) {
        head1 = in.readString();
        nick1 = in.readString();
        uid1 = in.readLong();
        head2 = in.readString();
        nick2 = in.readString();
        uid2 = in.readLong();
        sweet = in.readString();
        rank = in.readInt();
        gender1 = in.readInt();
        gender2 = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format that the Parcel constructor reads back; keep the two
        // in step.
        dest.writeString(head1);
        dest.writeString(nick1);
        dest.writeLong(uid1);
        dest.writeString(head2);
        dest.writeString(nick2);
        dest.writeLong(uid2);
        dest.writeString(sweet);
        dest.writeInt(rank);
        dest.writeInt(gender1);
        dest.writeInt(gender2);
    }

    @Override
    public String toString() {
        // Debug text. uid1, uid2 and rank are wrapped in quotes although they are numbers.
        return "CoupleInfo{" +
                "head1='" + head1 + '\'' +
                ", nick1='" + nick1 + '\'' +
                ", uid1='" + uid1 + '\'' +
                ", head2='" + head2 + '\'' +
                ", nick2='" + nick2 + '\'' +
                ", uid2='" + uid2 + '\'' +
                ", sweet='" + sweet + '\'' +
                ", rank='" + rank + '\'' +
                ", gender1=" + gender1 +
                ", gender2=" + gender2 +
                '}';
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Returns the uid of the partner that is not the current user.
     */
    public long requireValidUid() {
        // Compares the current uid with uid1 by boxed value. For example, with current uid 5, uid1
        // 5 and uid2 9, it returns 9. If the current uid matches neither partner, the result falls
        // through to uid1.
        if (Long.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()).equals(uid1)) {
            return uid2;
        }
        return uid1;
    }

    /**
     * Returns the nick of the partner that is not the current user.
     */
    public String requireValidNick() {
        // Uses the same test as requireValidUid, so the nickname returned always belongs to the
        // same partner as that uid.
        if (Long.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()).equals(uid1)) {
            return nick2;
        }
        return nick1;
    }
}
