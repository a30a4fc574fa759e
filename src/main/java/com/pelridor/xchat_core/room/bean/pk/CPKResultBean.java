/*
 * Carries the outcome of one CP PK round: a result type marking a win or a draw, the winner's
 * nickname and uid, a list of avatar strings, the room ID and an id. The class is Serializable, so
 * an instance can go through Java serialization as a whole. All fields are set and read through
 * accessors with no validation, and toString prints every field.
 */
package com.pelridor.xchat_core.room.bean.pk;

import java.io.Serializable;
import java.util.List;

public class CPKResultBean implements Serializable {
    /**
     * 头像列表
     */
    List<String> avatarList;
    /**
     * 结果type
     * <ul>
     * <li>{@value #CPKRESULT_WIN} 获胜</li>
     * <li>{@value #CPKRESULT_DRAW} 和局</li>
     * </ul>
     */
    private int type;
    /**
     * 赢的用户的昵称
     */
    private String winNickName;
    /**
     * 赢的用户ID
     */
    private long winUid;
    /**
     * 房间id
     */
    private long roomId;
    /**
     * Set and read only through setId and getId; nothing in this class links it to roomId or to
     * the winner fields.
     */
    private long id;

    /**
     * 获胜
     */
    public static final int CPKRESULT_WIN = 1;
    /**
     * 和局
     */
    public static final int CPKRESULT_DRAW = 2;

    public List<String> getAvatarList() {
        return avatarList;
    }

    public long getId() {
        return id;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public String getWinNickName() {
        return winNickName;
    }

    public long getWinUid() {
        return winUid;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list also
     * show through getAvatarList.
     */
    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWinNickName(String winNickName) {
        this.winNickName = winNickName;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }

    @Override
    public String toString() {
        return "CPKResultBean{" +
                "avatarList=" + avatarList +
                ", type=" + type +
                ", winNickName='" + winNickName + '\'' +
                ", winUid=" + winUid +
                ", roomId=" + roomId +
                ", id=" + id +
                '}';
    }
}
