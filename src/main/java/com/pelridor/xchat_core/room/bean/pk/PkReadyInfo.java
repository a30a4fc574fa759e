/*
 * Holds the data of a successful PK match: the matched host's room ID, uid, nickname, avatar and
 * erbanNo, two tokens, the PK record id and a timestamp. For Gson, the two token fields use JSON
 * keys that differ from their Java names through @SerializedName; every other field maps by its
 * own name. The class is Serializable and has no logic beyond accessors and toString.
 */
package com.pelridor.xchat_core.room.bean.pk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p> PK匹配成功信息对象. </p>
 */
public class PkReadyInfo implements Serializable {

    /**
     * 匹配房主的聊天室id
     */
    private long pkRoomId;
    /**
     * 匹配房主的uid
     */
    private long pkRoomUid;
    /**
     * 匹配房主的昵称
     */
    private String nick;
    /**
     * 匹配房主的头像
     */
    private String avatar;
    /**
     * 匹配房主的ERBA号
     */
    private long erbanNo;

    /**
     * Gson reads and writes this field under the JSON key otherAgoraKey, so the Java name can
     * change freely, but editing the annotation value changes which JSON key fills it.
     */
    @SerializedName("otherAgoraKey")
    private String agoraDestToken;

    /**
     * Mapped to the JSON key agoraKey, in the same way that agoraDestToken is mapped to
     * otherAgoraKey.
     */
    @SerializedName("agoraKey")
    private String agoraSrcToken;

    /**
     * 本次PK的唯一PKID
     */
    private long runningRecordId;
    private long timeStamp;

    public String getAgoraDestToken() {
        return agoraDestToken;
    }

    public String getAgoraSrcToken() {
        return agoraSrcToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public long getPkRoomId() {
        return pkRoomId;
    }

    public long getPkRoomUid() {
        return pkRoomUid;
    }

    public long getRunningRecordId() {
        return runningRecordId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setAgoraDestToken(String agoraDestToken) {
        this.agoraDestToken = agoraDestToken;
    }

    public void setAgoraSrcToken(String agoraSrcToken) {
        this.agoraSrcToken = agoraSrcToken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPkRoomId(long pkRoomId) {
        this.pkRoomId = pkRoomId;
    }

    public void setPkRoomUid(long pkRoomUid) {
        this.pkRoomUid = pkRoomUid;
    }

    public void setRunningRecordId(long runningRecordId) {
        this.runningRecordId = runningRecordId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Prints every field except the two token fields.
     */
    @Override
    public String toString() {
        return "PkReadyInfo{" +
                "pkRoomId=" + pkRoomId +
                ", pkRoomUid=" + pkRoomUid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", erbanNo=" + erbanNo +
                ", runningRecordId=" + runningRecordId +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
