/*
 * Holds the final result of one PK between two rooms, seen from one side. It stores the own room
 * and user, the other room and user, an operator, each side's score and diamond count, and the
 * contributor lists for both rooms. Most fields are public and set directly, while the win, lose,
 * other-room and result fields are private behind accessors. getResultDrawable and getResultTips
 * turn the result code into an image or string resource ID from R.
 */
package com.pelridor.xchat_core.room.bean.pk;

import com.pelridor.xchat_core.R;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PkResultInfo implements Serializable {

    /**
     * These are the result codes stored in result; both resource methods give DRAW and WIN their
     * own resources and map every other value to the lose resource.
     */
    public static final int RESULT_DRAW = 0;
    public static final int RESULT_WIN = 1;
    public static final int RESULT_LOSE = 2;
    public static final int RESULT_INVALID = 3;

    public String avatar;
    public double diamondNum;
    public String nick;
    public String operatorAvatar;
    public String operatorNick;
    public int operatorReward;
    public long operatorUid;
    public String otherAvatar;
    public double otherDiamondNum;
    public String otherNick;
    public String otherRoomAvatar;
    public String otherRoomName;
    public int otherScore;
    public long otherUid;
    public String roomAvatar;
    public long roomId;
    public String roomName;
    public long runningRecordId;
    public long score;
    public long uid;
    /**
     * Both sender lists hold ContributeInfo entries, for the other room and for the own room. They
     * are public and stay null until assigned.
     */
    public List<ContributeInfo> otherRoomSenders;
    public List<ContributeInfo> roomSenders;

    /**
     * 输的那个房间Id
     */
    private long loseRoomId;
    /**
     * 输的那个用户uid
     */
    private long loseUid;
    /**
     * 对面房间id
     */
    private long otherRoomId;
    /**
     * 本方 结果
     * <ul>
     * <li>{@value #RESULT_DRAW} 平局</li>
     * <li>{@value #RESULT_WIN} 赢</li>
     * <li>{@value #RESULT_LOSE} 失败</li>
     * <li>{@value #RESULT_INVALID} 无效</li>
     * </ul>
     */
    @PkResult
    private int result;
    /**
     * 赢的那个房间Id
     */
    private long winRoomId;
    /**
     * 赢的那个用户uid
     */
    private long winUid;

    public long getLoseRoomId() {
        return loseRoomId;
    }

    public long getLoseUid() {
        return loseUid;
    }

    public long getOtherRoomId() {
        return otherRoomId;
    }

    public int getResult() {
        return result;
    }

    /**
     * 根据结果获取对应的结果图
     */
    public int getResultDrawable() {
        // Checks DRAW first, then WIN; any other value, including RESULT_LOSE, RESULT_INVALID or
        // an unknown code such as 7, gets the lose image.
        if (result == RESULT_DRAW) {
            return R.mipmap.ic_pk_result_draw_big;
        } else if (result == RESULT_WIN) {
            return R.mipmap.ic_pk_result_win_big;
        } else {
            return R.mipmap.ic_pk_result_lose_big;
        }
    }

    /**
     * 根据不同结果显示不同的提示文字
     */
    public int getResultTips() {
        // Uses the same branching as getResultDrawable, so the tip always matches the image; for
        // example, result 3 (RESULT_INVALID) shows the lose tip.
        if (result == RESULT_DRAW) {
            return R.string.pk_result_tip_draw;
        } else if (result == RESULT_WIN) {
            return R.string.pk_result_tip_win;
        } else {
            return R.string.pk_result_tip_lose;
        }
    }

    public long getWinRoomId() {
        return winRoomId;
    }

    public long getWinUid() {
        return winUid;
    }

    public void setLoseRoomId(long loseRoomId) {
        this.loseRoomId = loseRoomId;
    }

    public void setLoseUid(long loseUid) {
        this.loseUid = loseUid;
    }

    public void setOtherRoomId(long otherRoomId) {
        this.otherRoomId = otherRoomId;
    }

    public void setResult(@PkResult int result) {
        this.result = result;
    }

    public void setWinRoomId(long winRoomId) {
        this.winRoomId = winRoomId;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }

    @Override
    public String toString() {
        return "PkResultInfo{" +
                "avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", operatorAvatar='" + operatorAvatar + '\'' +
                ", operatorNick='" + operatorNick + '\'' +
                ", operatorReward=" + operatorReward +
                ", operatorUid=" + operatorUid +
                ", otherAvatar='" + otherAvatar + '\'' +
                ", otherDiamondNum=" + otherDiamondNum +
                ", otherNick='" + otherNick + '\'' +
                ", otherRoomAvatar='" + otherRoomAvatar + '\'' +
                ", otherRoomName='" + otherRoomName + '\'' +
                ", otherScore=" + otherScore +
                ", otherUid=" + otherUid +
                ", roomAvatar='" + roomAvatar + '\'' +
                ", roomId=" + roomId +
                ", roomName=" + roomName +
                ", runningRecordId=" + runningRecordId +
                ", score=" + score +
                ", uid=" + uid +
                ", otherRoomSenders=" + otherRoomSenders +
                ", roomSenders=" + roomSenders +
                ", loseRoomId=" + loseRoomId +
                ", loseUid=" + loseUid +
                ", otherRoomId=" + otherRoomId +
                ", result=" + result +
                ", winRoomId=" + winRoomId +
                ", winUid=" + winUid +
                '}';
    }

    /**
     * Source-retention annotation that tags the result field and its setter; the compiler discards
     * it, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PkResult {
    }
}
