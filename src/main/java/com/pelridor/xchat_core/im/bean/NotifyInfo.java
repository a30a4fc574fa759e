/*
 * Carries a user id, a mic position and a foreground flag, and can travel two ways: through an
 * Android Parcel via writeToParcel and CREATOR, or as a JSON string built by the nested Builder.
 * Parcel reading and writing depend on the same field order, long then int then byte, so any
 * change to one side must be mirrored in the other.
 */
package com.pelridor.xchat_core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelridor.xchat_framework.util.util.json.JsonParser;

public class NotifyInfo implements Parcelable {
    private long uid;
    private int micPosition;
    private boolean isForeground;

    public NotifyInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would shift the bytes and corrupt every field after the change.
     */
    protected NotifyInfo(Parcel in) {
        uid = in.readLong();
        micPosition = in.readInt();
        // The boolean is stored as one byte, and any non-zero byte reads back as true.
        isForeground = in.readByte() != 0;
    }

    public static final Creator<NotifyInfo> CREATOR = new Creator<NotifyInfo>() {
        @Override
        public NotifyInfo createFromParcel(Parcel in) {
            return new NotifyInfo(in);
        }

        @Override
        public NotifyInfo[] newArray(int size) {
            return new NotifyInfo[size];
        }
    };

    /**
     * Collects the three values and then produces a JSON string rather than a NotifyInfo object,
     * so callers get text ready to send.
     */
    public static class Builder {
        private long uid;
        private int micPosition;
        private boolean isForeground;

        public Builder() {

        }

        public Builder setForeground(boolean foreground) {
            isForeground = foreground;
            return this;
        }

        public Builder setMicPosition(int micPosition) {
            this.micPosition = micPosition;
            return this;
        }

        public Builder setUid(long uid) {
            this.uid = uid;
            return this;
        }

        /**
         * Copies the builder's values into a fresh NotifyInfo and serialises it through
         * JsonParser; fields never set keep their defaults of 0, 0 and false.
         */
        public String build() {
            NotifyInfo notifyInfo = new NotifyInfo();
            notifyInfo.setForeground(this.isForeground);
            notifyInfo.setMicPosition(this.micPosition);
            notifyInfo.setUid(this.uid);
            return JsonParser.toJson(notifyInfo);
        }
    }

    public int getMicPosition() {
        return micPosition;
    }

    public long getUid() {
        return uid;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Shorthand for starting a builder chain, for example
     * create().setUid(5).setMicPosition(2).build().
     */
    public static Builder create() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "NotifyInfo{" +
                "uid=" + uid +
                ", micPosition=" + micPosition +
                ", isForeground=" + isForeground +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeInt(micPosition);
        // Writes 1 for true and 0 for false, matching the non-zero test in the Parcel constructor.
        dest.writeByte((byte) (isForeground ? 1 : 0));
    }
}
