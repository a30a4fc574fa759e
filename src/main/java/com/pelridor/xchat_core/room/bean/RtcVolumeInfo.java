/*
 * Carries a mic info, a uid string and an int volume across Android Parcels. writeToParcel writes
 * the three fields and the protected Parcel constructor reads them back in the same order, while
 * CREATOR is what the platform calls to rebuild single instances and arrays.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelridor.xchat_core.bean.RoomMicInfo;

public class RtcVolumeInfo implements Parcelable {
    private RoomMicInfo roomMicInfo;
    private String uid;
    private int volume;

    public RtcVolumeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RoomMicInfo getRoomMicInfo() {
        return roomMicInfo;
    }

    public String getUid() {
        return uid;
    }

    public int getVolume() {
        return volume;
    }

    public void setRoomMicInfo(RoomMicInfo roomMicInfo) {
        this.roomMicInfo = roomMicInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "RtcVolumeInfo{" +
                "roomMicInfo=" + roomMicInfo +
                ", uid='" + uid + '\'' +
                ", volume=" + volume +
                '}';
    }

    /**
     * Android finds this field by its name, so it must stay public static final and be called
     * CREATOR.
     */
    public static final Parcelable.Creator<RtcVolumeInfo> CREATOR = new Parcelable.Creator<RtcVolumeInfo>() {
        @Override
        public RtcVolumeInfo createFromParcel(Parcel source) {
            return new RtcVolumeInfo(source);
        }

        @Override
        public RtcVolumeInfo[] newArray(int size) {
            return new RtcVolumeInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, roomMicInfo then uid then volume, must match the reads in the
        // constructor below, or each read picks up the wrong value.
        dest.writeParcelable(this.roomMicInfo, flags);
        dest.writeString(this.uid);
        dest.writeInt(this.volume);
    }

    protected RtcVolumeInfo(Parcel in) {
        // RoomMicInfo's class loader lets the parcel resolve the class name that writeParcelable
        // stored ahead of the object's data.
        this.roomMicInfo = in.readParcelable(RoomMicInfo.class.getClassLoader());
        this.uid = in.readString();
        this.volume = in.readInt();
    }
}
