package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

/**
 * Carries the state of a mic connection: an avatar, a connection count, a status code, a message
 * and a type. isAudioMicroType reads the type, and only 0 counts as audio. Being Serializable lets
 * the object go through Java serialization, where field changes alter its serialized form.
 */
public class LianMicroStatusInfo implements Serializable {
    /**
     * The status codes are 0 to 3. Because an unset status is 0, a new object reads as
     * STATUS_CLOSE.
     */
    public static final int STATUS_CLOSE = 0;//关闭
    public static final int STATUS_NO_CONNECTION = 1;//没有连接
    public static final int STATUS_CONNECTING = 2;//连接中
    public static final int STATUS_CONNECTED = 3;//已连接
    /**
     * avatar : image
     * connectNum : 0
     * status : 0
     * message : 字符提示
     * type : 0
     */

    private String avatar;
    private int connectNum;
    private int status;
    private String message;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public int getConnectNum() {
        return connectNum;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Only type exactly 0 gives true. Since the default type is 0, an object whose type was never
     * set reports itself as audio.
     */
    public boolean isAudioMicroType() {
        return type == 0;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConnectNum(int connectNum) {
        this.connectNum = connectNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LianMicroStatusInfo{" +
                "avatar='" + avatar + '\'' +
                ", connectNum=" + connectNum +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", type=" + type +
                '}';
    }
}
