/*
 * Describes one dress-up item, a headwear or a car, with its price, purchase state, validity texts
 * and media links, and can be passed between Android components as a Parcelable. The purchase
 * state lives in isPurse as one of three int codes, which isPurchased and isPurchasedAndWear each
 * test. A Parcel round trip goes through writeToParcel, then CREATOR, then the protected Parcel
 * constructor, which must read fields in the same order and with the same types as they were
 * written.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DressUpInfo implements Parcelable {
    // 未购买
    public final static int NOT_PURCHASED = 0;
    // 已购买
    public final static int PURCHASED = 1;
    // 购买并且还在使用中
    public final static int PURCHASED_AND_WEAR = 2;


    /**
     * Android calls createFromParcel to rebuild an item and newArray to size arrays; both only
     * delegate, so all decoding sits in the Parcel constructor.
     */
    public static final Creator<DressUpInfo> CREATOR = new Creator<DressUpInfo>() {
        @Override
        public DressUpInfo createFromParcel(Parcel in) {
            return new DressUpInfo(in);
        }

        @Override
        public DressUpInfo[] newArray(int size) {
            return new DressUpInfo[size];
        }
    };

    /**
     * else -->头饰
     * 1-->特殊头饰
     */
    public int headwearType;
    public String headwearTextColor;

    private int headwearId;
    private String headwearName;
    private int carId;
    private String carName;
    private String picUrl;
    /**
     * Starts as an empty string rather than null, so a new object returns "" from getMarkPic until
     * a setter replaces it.
     */
    private String markPic = "";
    private int goldPrice;  //代金币数量
    private String vggUrl;
    public String days;    //几天
    private int isPurse;  //0未购买，1已购买,2购买并使用中
    private String effectiveTime; //有效使用时间
    private String daysRemaining;  //剩余多少天
    private int leftLevel; //靓号的等级限制
    /**
     * Defaults to true; it travels through a Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean allowPurse = true;

    //座驾
    public int id = -1;
    public String name;
    public String mp4OrVapUrl;
    public boolean hasMp4OrVap;

    public DressUpInfo() {
    }

    public int getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public String getDaysRemaining() {
        return daysRemaining;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public int getHeadwearId() {
        return headwearId;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public int getIsPurse() {
        return isPurse;
    }

    public int getLeftLevel() {
        return leftLevel;
    }

    public String getMarkPic() {
        return markPic;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public boolean isAllowPurse() {
        return allowPurse;
    }

    //是否已购买
    public boolean isPurchased() {
        // Matches only code 1, so an item being worn (code 2) returns false here; to ask whether
        // the user owns it at all, check isPurchased or isPurchasedAndWear.
        return isPurse == PURCHASED;
    }

    // 购买并且还在使用中
    public boolean isPurchasedAndWear() {
        return isPurse == PURCHASED_AND_WEAR;
    }

    public void setAllowPurse(boolean allowPurse) {
        this.allowPurse = allowPurse;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setDaysRemaining(String daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHeadwearId(int headwearId) {
        this.headwearId = headwearId;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
    }

    public void setIsPurse(int isPurse) {
        this.isPurse = isPurse;
    }

    public void setLeftLevel(int leftLevel) {
        this.leftLevel = leftLevel;
    }

    public void setMarkPic(String markPic) {
        this.markPic = markPic;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public boolean showNickBySvga() {
        // Only headwearType 1 returns true; the default 0 and any other value return false.
        return headwearType == 1;
    }

    @Override
    public String toString() {
        return "SyviNexInfo{" +
                "headwearType=" + headwearType +
                ", headwearTextColor='" + headwearTextColor + '\'' +
                ", headwearId=" + headwearId +
                ", headwearName='" + headwearName + '\'' +
                ", carId=" + carId +
                ", carName='" + carName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", markPic='" + markPic + '\'' +
                ", goldPrice=" + goldPrice +
                ", vggUrl='" + vggUrl + '\'' +
                ", isPurse=" + isPurse +
                ", effectiveTime='" + effectiveTime + '\'' +
                ", daysRemaining='" + daysRemaining + '\'' +
                ", leftLevel=" + leftLevel +
                ", allowPurse=" + allowPurse +
                ", days='" + days + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", mp4OrVapUrl='" + mp4OrVapUrl + '\'' +
                ", hasMp4OrVap=" + hasMp4OrVap +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes sixteen fields; headwearType, headwearTextColor, mp4OrVapUrl and hasMp4OrVap are
        // not written, so a copy rebuilt from the Parcel holds 0, null, null and false for them.
        // Adding a field here needs a matching read at the same position in the Parcel
        // constructor.
        parcel.writeInt(headwearId);
        parcel.writeString(headwearName);
        parcel.writeInt(carId);
        parcel.writeString(carName);
        parcel.writeString(picUrl);
        parcel.writeString(markPic);
        parcel.writeInt(goldPrice);
        parcel.writeString(vggUrl);
        parcel.writeInt(isPurse);
        parcel.writeString(effectiveTime);
        parcel.writeString(daysRemaining);
        parcel.writeInt(leftLevel);
        // The flag is written as byte 1 or 0 and read back with != 0, so true comes back as true.
        parcel.writeByte(allowPurse ? (byte) 1 : (byte) 0);
        parcel.writeString(days);
        parcel.writeInt(id);
        parcel.writeString(name);
    }

    protected DressUpInfo(Parcel parcel) {
        // Reads in exactly the order writeToParcel wrote, int for int and string for string; any
        // mismatch shifts every later field. Fields not read here keep their declared initial
        // values, so headwearType stays 0 while id takes the written value instead of -1.
        headwearId = parcel.readInt();
        headwearName = parcel.readString();
        carId = parcel.readInt();
        carName = parcel.readString();
        picUrl = parcel.readString();
        markPic = parcel.readString();
        goldPrice = parcel.readInt();
        vggUrl = parcel.readString();
        isPurse = parcel.readInt();
        effectiveTime = parcel.readString();
        daysRemaining = parcel.readString();
        leftLevel = parcel.readInt();
        allowPurse = parcel.readByte() != 0;
        days = parcel.readString();
        id = parcel.readInt();
        name = parcel.readString();
    }
}
