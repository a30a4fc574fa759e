package com.pelridor.xchat_core.bean;

/**
 * One mic seat and the member on it (none when the seat is empty).
 */
public class RoomQueueInfo {

    public RoomMicInfo mRoomMicInfo;
    public IMChatRoomMember mChatRoomMember;
    /** how the member is on the seat: 0 video, 1 audio */
    private int onMicType;
    /** an empty seat showing the owner's entry in its place */
    private boolean holderQueue;

    public RoomQueueInfo(RoomMicInfo roomMicInfo, IMChatRoomMember chatRoomMember) {
        this.mRoomMicInfo = roomMicInfo;
        this.mChatRoomMember = chatRoomMember;
    }

    public RoomMicInfo getRoomMicInfo() {
        return mRoomMicInfo;
    }

    public IMChatRoomMember getChatRoomMember() {
        return mChatRoomMember;
    }

    public int getOnMicType() {
        return onMicType;
    }

    public void setOnMicType(int onMicType) {
        this.onMicType = onMicType;
    }

    public boolean isVideoMicroType() {
        return onMicType == 0;
    }

    public boolean isHolderQueue() {
        return holderQueue;
    }

    public void setHolderQueue(boolean holderQueue) {
        this.holderQueue = holderQueue;
    }
}
