/*
 * Holds four binding flags, for phone, Google, Facebook and Apple, plus phone, country and Google
 * name strings, and moves them between Android components as a Parcelable. The only constructor
 * shown reads from a Parcel and CREATOR calls it, so instances are rebuilt from a parcel and can
 * then be changed through the setters.
 */
package com.pelridor.xchat_core.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class BindStatusInfo implements Parcelable {

    /**
     * Each of the four flags crosses the parcel as a single byte: 1 for true, 0 for false.
     */
    private boolean bindPhone;
    private boolean bindGoogle;
    private boolean bindFaceBook;
    private boolean bindApple;
    private String phone;
    private String country;
    private String googleName;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the four flags, then phone,
     * country and googleName. Reordering either side shifts every later field. Any non-zero byte
     * reads as true.
     */
    protected BindStatusInfo(Parcel in) {
        bindPhone = in.readByte() != 0;
        bindGoogle = in.readByte() != 0;
        bindFaceBook = in.readByte() != 0;
        bindApple = in.readByte() != 0;
        // These strings can come back null, because Parcel.writeString accepts null.
        phone = in.readString();
        country = in.readString();
        googleName = in.readString();
    }

    public static final Creator<BindStatusInfo> CREATOR = new Creator<BindStatusInfo>() {
        @Override
        public BindStatusInfo createFromParcel(Parcel in) {
            return new BindStatusInfo(in);
        }

        @Override
        public BindStatusInfo[] newArray(int size) {
            return new BindStatusInfo[size];
        }
    };

    public String getCountry() {
        return country;
    }

    public String getGoogleName() {
        return googleName;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isBindApple() {
        return bindApple;
    }

    public boolean isBindFaceBook() {
        return bindFaceBook;
    }

    public boolean isBindGoogle() {
        return bindGoogle;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindApple(boolean bindApple) {
        this.bindApple = bindApple;
    }

    public void setBindFaceBook(boolean bindFaceBook) {
        this.bindFaceBook = bindFaceBook;
    }

    public void setBindGoogle(boolean bindGoogle) {
        this.bindGoogle = bindGoogle;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGoogleName(String googleName) {
        this.googleName = googleName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay in step with the Parcel constructor above.
        dest.writeByte((byte) (bindPhone ? 1 : 0));
        dest.writeByte((byte) (bindGoogle ? 1 : 0));
        dest.writeByte((byte) (bindFaceBook ? 1 : 0));
        dest.writeByte((byte) (bindApple ? 1 : 0));
        dest.writeString(phone);
        dest.writeString(country);
        dest.writeString(googleName);
    }
}
