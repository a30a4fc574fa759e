/*
 * Holds a message, a gold count and four room fields (id, owner uid, type, owner nick) as a
 * serializable bean; each field has a plain getter and setter, and toString prints all six in
 * declaration order.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

public class RoomLuckyBoxAddGold implements Serializable {
    private String msg;
    /**
     * Stored as long, so counts above Integer.MAX_VALUE fit; it stays 0 until setGolds is called.
     */
    private long golds;
    private long roomId;
    private long roomUid;
    private int roomType;
    private String roomOwnerNick;

    public long getGolds() {
        return golds;
    }

    public String getMsg() {
        return msg;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomOwnerNick() {
        return roomOwnerNick;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setGolds(long golds) {
        this.golds = golds;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomOwnerNick(String roomOwnerNick) {
        this.roomOwnerNick = roomOwnerNick;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null prints as text, so an unset msg
        // shows as msg='null'.
        return "RoomLuckyBoxAddGold{" +
                "msg='" + msg + '\'' +
                ", golds=" + golds +
                ", roomId=" + roomId +
                ", roomUid=" + roomUid +
                ", roomType=" + roomType +
                ", roomOwnerNick='" + roomOwnerNick + '\'' +
                '}';
    }
}
