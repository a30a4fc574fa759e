/*
 * Holds a live PK snapshot for two rooms: each room's ID, score, diamond count and contributor
 * list, the duration, a treasure chest and the result code. conversionPercentage and
 * conversionNewPercentage turn the two scores, or the two diamond counts, into the own room's
 * share as a whole percent. That percent is clamped to 2..98, and an even or empty contest gives
 * 50. The private constants hold these bounds; the rest of the class is accessors and toString.
 */
package com.pelridor.xchat_core.room.bean.pk;

import java.io.Serializable;
import java.util.List;

public class PkValueInfo implements Serializable {
    /**
     * These bounds are shared by both conversion methods; the byte values widen to int when
     * returned.
     */
    private static final byte PROGRESS_MAX = 98;
    private static final byte PROGRESS_MIDDLE = 50;
    private static final byte PROGRESS_MIN = 2;
    private static final float PROGRESS_PERCENT = 100;
    private static final double PROGRESS_ZERO = 0;

    private List<ContributeInfo> otherRoomSenders;
    private List<ContributeInfo> roomSenders;

    private double otherDiamondNum;
    private double diamondNum;

    /**
     * 第二个房间id
     */
    private long otherRoomId;
    private long otherScore;
    /**
     * 本场PK的时长,单位秒
     */
    private int durationSecond;
    /**
     * 本房间id
     */
    private long roomId;
    private long score;
    /**
     * 宝箱信息
     */
    private TreasureChest treasureChest;
    /**
     * PK结果
     * <ul>
     * <li>{@value PkResultInfo#RESULT_DRAW} 平手</li>
     * <li>{@value PkResultInfo#RESULT_WIN} 自己房间赢</li>
     * <li>{@value PkResultInfo#RESULT_LOSE} 自己房间输</li>
     * <li>{@value PkResultInfo#RESULT_INVALID} 无效</li>
     * </ul>
     */
    private int pkResult;

    /**
     * 将双方钻石数转换为进度百分比,范围2~98，双方为0或相等时为50
     */
    public int conversionNewPercentage() {
        // When both sides are at or below zero, the method returns 50 before any division, which
        // also keeps 0/0 out of the ratio below.
        if (diamondNum <= PROGRESS_ZERO && otherDiamondNum <= PROGRESS_ZERO) {
            return PROGRESS_MIDDLE;
        }
        if (diamondNum == otherDiamondNum) {
            return PROGRESS_MIDDLE;
        }
        // This is reached only when the sides differ and not both are at or below zero, so a zero
        // here means the other side is positive and the own share is the minimum, 2.
        if (diamondNum == PROGRESS_ZERO) {
            return PROGRESS_MIN;
        }
        // Likewise, a zero on the other side means this side is positive, so the method returns 98
        // without dividing.
        if (otherDiamondNum == PROGRESS_ZERO) {
            return PROGRESS_MAX;
        }
        // Computes the own share of the total and rounds it up: 30 vs 10 gives 75, and 1 vs 2
        // gives 33.33, which ceil raises to 34.
        int percentage = (int) Math.ceil(diamondNum * PROGRESS_PERCENT / (diamondNum + otherDiamondNum));
        // Clamps the result to 2..98: 999 vs 1 gives ceil(99.9) = 100, lowered to 98, and 1 vs 99
        // gives 1, raised to 2.
        if (percentage <= PROGRESS_MIN) {
            percentage = PROGRESS_MIN;
        }
        if (percentage >= PROGRESS_MAX) {
            percentage = PROGRESS_MAX;
        }

        return percentage;

    }

    /**
     * 将双方分数转换为进度百分比,范围2~98，双方为0或相等时为50
     */
    public int conversionPercentage() {
        // Follows the same rules and order as conversionNewPercentage, applied to the long scores.
        if (score <= PROGRESS_ZERO && otherScore <= PROGRESS_ZERO) {
            return PROGRESS_MIDDLE;
        }
        if (score == otherScore) {
            return PROGRESS_MIDDLE;
        }
        if (score == PROGRESS_ZERO) {
            return PROGRESS_MIN;
        }
        if (otherScore == PROGRESS_ZERO) {
            return PROGRESS_MAX;
        }
        // PROGRESS_PERCENT is a float, so long times float makes this division run in float rather
        // than double; 1 vs 2 still gives about 33.33, and ceil makes it 34.
        int percentage = (int) Math.ceil(score * PROGRESS_PERCENT / (score + otherScore));
        if (percentage <= PROGRESS_MIN) {
            percentage = PROGRESS_MIN;
        }
        if (percentage >= PROGRESS_MAX) {
            percentage = PROGRESS_MAX;
        }

        return percentage;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public int getDurationSecond() {
        return durationSecond;
    }

    public double getOtherDiamondNum() {
        return otherDiamondNum;
    }

    public long getOtherRoomId() {
        return otherRoomId;
    }

    public List<ContributeInfo> getOtherRoomSenders() {
        return otherRoomSenders;
    }

    public long getOtherScore() {
        return otherScore;
    }

    public int getPkResult() {
        return pkResult;
    }

    public long getRoomId() {
        return roomId;
    }

    public List<ContributeInfo> getRoomSenders() {
        return roomSenders;
    }

    public long getScore() {
        return score;
    }

    public TreasureChest getTreasureChest() {
        return treasureChest;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public void setDurationSecond(int durationSecond) {
        this.durationSecond = durationSecond;
    }

    public void setOtherDiamondNum(double otherDiamondNum) {
        this.otherDiamondNum = otherDiamondNum;
    }

    public void setOtherRoomId(long otherRoomId) {
        this.otherRoomId = otherRoomId;
    }

    public void setOtherRoomSenders(List<ContributeInfo> otherRoomSenders) {
        this.otherRoomSenders = otherRoomSenders;
    }

    public void setOtherScore(long otherScore) {
        this.otherScore = otherScore;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomSenders(List<ContributeInfo> roomSenders) {
        this.roomSenders = roomSenders;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setTreasureChest(TreasureChest treasureChest) {
        this.treasureChest = treasureChest;
    }

    @Override
    public String toString() {
        return "PkValueInfo{" +
                "durationSecond=" + durationSecond +
                ", roomId=" + roomId +
                ", score=" + score +
                ", otherRoomId=" + otherRoomId +
                ", otherScore=" + otherScore +
                ", roomSenders=" + roomSenders +
                ", otherRoomSenders=" + otherRoomSenders +
                ", diamondNum=" + diamondNum +
                ", otherDiamondNum=" + otherDiamondNum +
                ", pkResult=" + pkResult +
                '}';
    }
}
