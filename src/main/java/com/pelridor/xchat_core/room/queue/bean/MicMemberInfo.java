/*
 * Holds one member's data for a mic seat (uid, avatar, nick, seat index, owner flag and a
 * selection flag) and lets instances travel between Android components as a Parcelable.
 * writeToParcel flattens the fields, and CREATOR rebuilds an instance through the protected Parcel
 * constructor, which reads them back in the same order.
 */
package com.pelridor.xchat_core.room.queue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MicMemberInfo implements Parcelable {
    private long uid;
    private String avatar;
    private String nick;
    private int micPosition;
    private boolean isRoomOwner;
    /**
     * A new instance starts unselected; only setSelect or the Parcel constructor changes this.
     */
    private boolean isSelect = false;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public boolean isRoomOwner() {
        return isRoomOwner;
    }

    public void setRoomOwner(boolean roomOwner) {
        isRoomOwner = roomOwner;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "MicMemberInfo{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", micPosition=" + micPosition +
                ", isRoomOwner=" + isRoomOwner +
                ", isSelect=" + isSelect +
                '}';
    }

    public MicMemberInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.avatar);
        dest.writeString(this.nick);
        dest.writeInt(this.micPosition);
        // Each boolean is written as a single byte, 1 for true and 0 for false; the reader treats
        // any nonzero byte as true.
        dest.writeByte(this.isRoomOwner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected MicMemberInfo(Parcel in) {
        // Reads must keep the exact order of writeToParcel: long, two strings, int, two bytes.
        // Reordering either side shifts every later field.
        this.uid = in.readLong();
        this.avatar = in.readString();
        this.nick = in.readString();
        this.micPosition = in.readInt();
        this.isRoomOwner = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<MicMemberInfo> CREATOR = new Creator<MicMemberInfo>() {
        @Override
        public MicMemberInfo createFromParcel(Parcel source) {
            return new MicMemberInfo(source);
        }

        @Override
        public MicMemberInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel uses when reading
            // arrays of this type.
            return new MicMemberInfo[size];
        }
    };
}
