/*
 * Holds one country's id, dialing or lookup code, short code, icon, type and four localized names,
 * and picks the name to show for the current layout direction and default language. Instances
 * cross Android component boundaries as Parcelables. writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds them through the protected Parcel constructor, which reads that same
 * order back.
 */
package com.pelridor.xchat_core.home;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.androidx.international.utils.LayoutDirectionUtils;

import java.util.Locale;

public class CountryInfo implements Parcelable {

    private int countryId;
    private String countryName;
    private String countryNameAr;
    private String countryNameCn;
    private String countryCode;
    private String countryShort;
    private String countryIcon;
    private String countryNameVi;

    /**
     * type travels through the Parcel but is left out of toString.
     */
    private int type;

    /**
     * Leaves every String null and both ints 0, so each getter returns null or 0 until a setter or
     * a deserializer fills the field.
     */
    public CountryInfo() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryNameAr() {
        return countryNameAr;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    /**
     * Checks layout direction first, so any right-to-left context gets countryNameAr whatever the
     * language is. Otherwise the language of the process default Locale decides, not the context's
     * configuration. For example, a left-to-right layout with default locale zh_CN returns
     * countryNameCn, vi_VN returns countryNameVi, and fr_FR falls back to countryName. The result
     * is null when the chosen field was never set, because no other name is tried.
     */
    public String getCountryNameStr(Context context) {
        if (LayoutDirectionUtils.isRtl(context)) {
            return countryNameAr;
        } else {
            Locale locale = Locale.getDefault();
            if ("zh".equals(locale.getLanguage())) {
                return countryNameCn;
            } else if ("vi".equals(locale.getLanguage())) {
                return countryNameVi;
            }
            return countryName;
        }
    }

    public String getCountryNameVi() {
        return countryNameVi;
    }

    public String getCountryShort() {
        return countryShort;
    }

    /**
     * Returns the same countryShort field as getCountryShort.
     */
    public String getCountryShortCode() {
        return countryShort;
    }

    public int getType() {
        return type;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryNameAr(String countryNameAr) {
        this.countryNameAr = countryNameAr;
    }

    public void setCountryNameCn(String countryNameCn) {
        this.countryNameCn = countryNameCn;
    }

    public void setCountryNameVi(String countryNameVi) {
        this.countryNameVi = countryNameVi;
    }

    public void setCountryShort(String countryShort) {
        this.countryShort = countryShort;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CountryInfo{" +
                "countryId=" + countryId +
                ", countryName='" + countryName + '\'' +
                ", countryNameAr='" + countryNameAr + '\'' +
                ", countryNameCn='" + countryNameCn + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryShort='" + countryShort + '\'' +
                ", countryIcon='" + countryIcon + '\'' +
                ", countryNameVi='" + countryNameVi + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an int, seven Strings and an int in exactly the order the Parcel constructor
        // reads them. Adding, removing or reordering a field here without the same change there
        // shifts every later value.
        dest.writeInt(this.countryId);
        dest.writeString(this.countryName);
        dest.writeString(this.countryNameAr);
        dest.writeString(this.countryNameCn);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryShort);
        dest.writeString(this.countryIcon);
        dest.writeString(this.countryNameVi);
        dest.writeInt(this.type);
    }

    /**
     * Reads values back strictly in writeToParcel's order. CREATOR calls it for each object being
     * unparcelled.
     */
    protected CountryInfo(Parcel in) {
        this.countryId = in.readInt();
        this.countryName = in.readString();
        this.countryNameAr = in.readString();
        this.countryNameCn = in.readString();
        this.countryCode = in.readString();
        this.countryShort = in.readString();
        this.countryIcon = in.readString();
        this.countryNameVi = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild
     * instances. newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel source) {
            return new CountryInfo(source);
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };
}
