/*
 * Parcelable holder for an invitation summary: a code, the bonus and bonusTotal strings, the
 * number and numberTotal counts, and a list of InvitationRewardsInfo awards. Android copies an
 * instance across a Parcel through writeToParcel on one side and CREATOR, which calls the
 * protected Parcel constructor, on the other. The two sides must stay in matching order, because a
 * Parcel is read back by position.
 */
package com.pelridor.xchat_core.invitation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InvitationInfo implements Parcelable {
    /**
     * CREATOR is the static field the Parcelable contract looks up to rebuild instances. newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<InvitationInfo> CREATOR = new Creator<InvitationInfo>() {
        public InvitationInfo createFromParcel(Parcel in) {
            return new InvitationInfo(in);
        }

        public InvitationInfo[] newArray(int size) {
            return new InvitationInfo[size];
        }
    };
    /**
     * awardList is neither written nor read by the Parcel methods, so an instance rebuilt from a
     * Parcel has awardList set to null.
     */
    private List<InvitationRewardsInfo> awardList;
    private String bonus;
    private String bonusTotal;
    private String code;
    private int number;
    private int numberTotal;

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then two ints. Adding or
     * reordering a field on one side but not the other shifts every later read.
     */
    protected InvitationInfo(Parcel in) {
        this.bonus = in.readString();
        this.bonusTotal = in.readString();
        this.code = in.readString();
        this.number = in.readInt();
        this.numberTotal = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public List<InvitationRewardsInfo> getAwardList() {
        return this.awardList;
    }

    public String getBonus() {
        return this.bonus;
    }

    public String getBonusTotal() {
        return this.bonusTotal;
    }

    public String getCode() {
        return this.code;
    }

    public int getNumber() {
        return this.number;
    }

    public int getNumberTotal() {
        return this.numberTotal;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setBonusTotal(String bonusTotal) {
        this.bonusTotal = bonusTotal;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumberTotal(int numberTotal) {
        this.numberTotal = numberTotal;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("InvitationInfo{bonus='");
        stringBuilder.append(this.bonus);
        stringBuilder.append('\'');
        stringBuilder.append(", bonusTotal='");
        stringBuilder.append(this.bonusTotal);
        stringBuilder.append('\'');
        stringBuilder.append(", code='");
        stringBuilder.append(this.code);
        stringBuilder.append('\'');
        stringBuilder.append(", number=");
        stringBuilder.append(this.number);
        stringBuilder.append(", numberTotal=");
        stringBuilder.append(this.numberTotal);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bonus);
        dest.writeString(this.bonusTotal);
        dest.writeString(this.code);
        dest.writeInt(this.number);
        dest.writeInt(this.numberTotal);
    }
}
