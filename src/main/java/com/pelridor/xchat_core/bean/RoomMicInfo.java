/*
 * Describes one mic seat and passes between Android components as a Parcelable. writeToParcel
 * writes the fields in one fixed order, and the Parcel constructor reads them back in that same
 * order, with booleans sent as bytes 1 or 0. The media type is checked through isVideoMedia and
 * isAudioMedia rather than exposed as a value.
 */
package com.pelridor.xchat_core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of one mic seat: position, lock and mute, media of the member on it.
 */
public class RoomMicInfo implements Parcelable {

    /** media type of the seat: audio only */
    public static final int MEDIA_AUDIO = 1;
    /** media type of the seat: audio and video */
    public static final int MEDIA_VIDEO = 2;

    private int position;
    private boolean micLock;
    private boolean micMute;
    private boolean videoLock;
    /**
     * A new seat starts as audio: both the no-argument constructor and the position constructor
     * leave it at MEDIA_AUDIO.
     */
    private int mediaType = MEDIA_AUDIO;
    /** the member on the seat has the app in the background */
    private boolean backgroundState;
    /** the seat was moved by a seat-count change */
    private boolean changeSeats;
    private long uid;

    public RoomMicInfo() {
    }

    public RoomMicInfo(int position) {
        this.position = position;
    }

    /**
     * Reads must mirror writeToParcel exactly. Adding a field means adding it at the same place in
     * both, or every later field is read from the wrong bytes.
     */
    protected RoomMicInfo(Parcel in) {
        position = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        micLock = in.readByte() != 0;
        micMute = in.readByte() != 0;
        videoLock = in.readByte() != 0;
        mediaType = in.readInt();
        backgroundState = in.readByte() != 0;
        changeSeats = in.readByte() != 0;
        uid = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeByte((byte) (micLock ? 1 : 0));
        dest.writeByte((byte) (micMute ? 1 : 0));
        dest.writeByte((byte) (videoLock ? 1 : 0));
        dest.writeInt(mediaType);
        dest.writeByte((byte) (backgroundState ? 1 : 0));
        dest.writeByte((byte) (changeSeats ? 1 : 0));
        dest.writeLong(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Creator<RoomMicInfo> CREATOR = new Creator<RoomMicInfo>() {
        @Override
        public RoomMicInfo createFromParcel(Parcel in) {
            return new RoomMicInfo(in);
        }

        @Override
        public RoomMicInfo[] newArray(int size) {
            return new RoomMicInfo[size];
        }
    };

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isMicLock() {
        return micLock;
    }

    public void setMicLock(boolean micLock) {
        this.micLock = micLock;
    }

    public boolean isMicMute() {
        return micMute;
    }

    public void setMicMute(boolean micMute) {
        this.micMute = micMute;
    }

    public boolean isVideoLock() {
        return videoLock;
    }

    public void setVideoLock(boolean videoLock) {
        this.videoLock = videoLock;
    }

    public boolean isVideoMedia() {
        return mediaType == MEDIA_VIDEO;
    }

    public boolean isAudioMedia() {
        // Any value other than MEDIA_VIDEO counts as audio, such as 0 or 3 as well as MEDIA_AUDIO.
        // Exactly one of isVideoMedia and isAudioMedia is therefore true.
        return mediaType != MEDIA_VIDEO;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isBackgroundState() {
        return backgroundState;
    }

    public void setBackgroundState(boolean backgroundState) {
        this.backgroundState = backgroundState;
    }

    /**
     * changeSeats has no setter; within this class only the parcel constructor sets it.
     */
    public boolean isChangeSeats() {
        return changeSeats;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
