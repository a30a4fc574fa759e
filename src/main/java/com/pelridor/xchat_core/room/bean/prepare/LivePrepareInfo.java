/*
 * Plain mutable holder for a room type, a video channel number and an avatar string, with a getter
 * and setter per field and no checks, so the ints read 0 and the avatar null until set.
 */
package com.pelridor.xchat_core.room.bean.prepare;

public class LivePrepareInfo {

    private int roomType;
    private int videoChannel;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getVideoChannel() {
        return videoChannel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setVideoChannel(int videoChannel) {
        this.videoChannel = videoChannel;
    }

    /**
     * Wraps the avatar in single quotes, so an unset avatar prints as avatar='null'.
     */
    @Override
    public String toString() {
        return "LivePrepareInfo{" +
                "roomType=" + roomType +
                ", videoChannel=" + videoChannel +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
