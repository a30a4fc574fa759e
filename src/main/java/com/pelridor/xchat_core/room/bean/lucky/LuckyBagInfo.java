/*
 * Describes one lucky bag: its sender's uid, nick and avatar, the bag and grab counts, gold
 * amounts, status, seconds remaining, the room it belongs to, and the hadGrab flag. It implements
 * MultiItemEntity so that a multi-type adapter can pick a row layout from itemType. It implements
 * Parcelable so that instances can be passed between Android components. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order.
 */
package com.pelridor.xchat_core.room.bean.lucky;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LuckyBagInfo implements Parcelable, MultiItemEntity {

    /**
     * Row-type codes returned by getItemType: HEADER is 1 and NORMAL is 0, the value every
     * constructed instance starts with.
     */
    public static final int LUCKY_BAG_DETAIL_HEADER = 0x01;
    public static final int LUCKY_BAG_DETAIL_NORMAL = 0;

    public static final String LUCKY_BAG_TYPE_ROOM = "ROOM";
    public static final String LUCKY_BAG_TYPE_ALL = "ALL";


    private String avatar;
    private int bagNum;
    private int bagStatus;
    private String bagType;
    private boolean hadGrab;
    private long luckyBagsId;
    private String nick;
    private int remainSecond;
    private long roomUid;
    private long totalGold;
    private long uid;
    private long recordTime;

    private int grabBagNum;
    private int gold;

    private int roomType;
    /**
     * Starts as NORMAL, so a row shows as normal unless setItemType marks it as the header. The
     * Parcel constructor replaces this value with the one that was written.
     */
    private int itemType = LUCKY_BAG_DETAIL_NORMAL;

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this one is
     * needed for plain construction. Because it exists, Gson calls it, and field initializers such
     * as itemType's run.
     */
    public LuckyBagInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBagNum() {
        return bagNum;
    }

    public void setBagNum(int bagNum) {
        this.bagNum = bagNum;
    }

    public int getBagStatus() {
        return bagStatus;
    }

    public void setBagStatus(int bagStatus) {
        this.bagStatus = bagStatus;
    }

    /**
     * 红包种类
     * ALL 全服
     * ROOM 房间
     */
    public String getBagType() {
        return bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public boolean isHadGrab() {
        return hadGrab;
    }

    public void setHadGrab(boolean hadGrab) {
        this.hadGrab = hadGrab;
    }

    public long getLuckyBagsId() {
        return luckyBagsId;
    }

    public void setLuckyBagsId(long luckyBagsId) {
        this.luckyBagsId = luckyBagsId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getRemainSecond() {
        return remainSecond;
    }

    public void setRemainSecond(int remainSecond) {
        this.remainSecond = remainSecond;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public long getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(long totalGold) {
        this.totalGold = totalGold;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getGrabBagNum() {
        return grabBagNum;
    }

    public void setGrabBagNum(int grabBagNum) {
        this.grabBagNum = grabBagNum;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return "LuckyBagInfo{" +
                "avatar='" + avatar + '\'' +
                ", bagNum=" + bagNum +
                ", bagStatus=" + bagStatus +
                ", bagType='" + bagType + '\'' +
                ", hadGrab=" + hadGrab +
                ", luckyBagsId=" + luckyBagsId +
                ", nick='" + nick + '\'' +
                ", remainSecond=" + remainSecond +
                ", roomUid=" + roomUid +
                ", totalGold=" + totalGold +
                ", uid=" + uid +
                ", recordTime=" + recordTime +
                ", grabBagNum=" + grabBagNum +
                ", gold=" + gold +
                ", roomType=" + roomType +
                ", itemType=" + itemType +
                '}';
    }

    /**
     * Required by MultiItemEntity; the adapter uses this value to choose the view type for the
     * row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field must be done in both places, or every later value is
     * read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeInt(this.bagNum);
        dest.writeInt(this.bagStatus);
        // A Parcel accepts null strings, and readString gives null back for them, so null nick or
        // bagType values survive the round trip.
        dest.writeString(this.bagType);
        // hadGrab is stored as a byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.hadGrab ? (byte) 1 : (byte) 0);
        dest.writeLong(this.luckyBagsId);
        dest.writeString(this.nick);
        dest.writeInt(this.remainSecond);
        dest.writeLong(this.roomUid);
        dest.writeLong(this.totalGold);
        dest.writeLong(this.uid);
        dest.writeLong(this.recordTime);
        dest.writeInt(this.grabBagNum);
        dest.writeInt(this.gold);
        dest.writeInt(this.roomType);
        // itemType is written too, so a header row is still a header after it crosses a Parcel.
        dest.writeInt(this.itemType);
    }

    /**
     * Reads in exactly the order of writeToParcel: String, int, int, String, byte, long, String,
     * int, then four longs and four ints.
     */
    protected LuckyBagInfo(Parcel in) {
        this.avatar = in.readString();
        this.bagNum = in.readInt();
        this.bagStatus = in.readInt();
        this.bagType = in.readString();
        this.hadGrab = in.readByte() != 0;
        this.luckyBagsId = in.readLong();
        this.nick = in.readString();
        this.remainSecond = in.readInt();
        this.roomUid = in.readLong();
        this.totalGold = in.readLong();
        this.uid = in.readLong();
        this.recordTime = in.readLong();
        this.grabBagNum = in.readInt();
        this.gold = in.readInt();
        this.roomType = in.readInt();
        this.itemType = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<LuckyBagInfo> CREATOR = new Parcelable.Creator<LuckyBagInfo>() {
        @Override
        public LuckyBagInfo createFromParcel(Parcel source) {
            return new LuckyBagInfo(source);
        }

        @Override
        public LuckyBagInfo[] newArray(int size) {
            return new LuckyBagInfo[size];
        }
    };
}
