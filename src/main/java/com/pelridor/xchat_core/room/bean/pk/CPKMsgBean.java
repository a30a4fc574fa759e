/*
 * Holds one CP PK push message for a room: a text, a type code, a countdown in seconds and the
 * room ID. All state is read and written through plain getters and setters. The type is meant to
 * be one of the two int constants below, but nothing here checks it, and toString prints all four
 * fields.
 */
package com.pelridor.xchat_core.room.bean.pk;

/**
 * <p> CP PK系统消息推送对象. </p>
 */
public class CPKMsgBean {
    /**
     * CP PK内容
     */
    private String message;
    /**
     * CP PK类型 {@link #CPKMSG_TYPE_NORMAL}
     */
    private int type;
    /**
     * CP PK结束倒计时（秒）
     */
    private int expireSeconds;
    /**
     * 房间ID
     */
    private long roomId;

    /**
     * CP PK类型，说明：
     * <ul>
     * <li>{@value #CPKMSG_TYPE_NORMAL} 普通消息</li>
     * <li>{@value #CPKMSG_TYPE_START} CP PK比赛开始</li>
     * </ul>
     */
    public static final int CPKMSG_TYPE_NORMAL = 1;
    public static final int CPKMSG_TYPE_START = 2;

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public String getMessage() {
        return message;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    /**
     * No range check is made, so a zero or negative countdown is stored exactly as given.
     */
    public void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CPKMsgBean{" +
                "message='" + message + '\'' +
                ", type=" + type +
                ", expireSeconds=" + expireSeconds +
                ", roomId=" + roomId +
                '}';
    }
}
