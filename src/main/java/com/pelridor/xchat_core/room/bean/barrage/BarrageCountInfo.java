/*
 * Holds a single count, barrageNum, which stays 0 until set, plus a toString for logging.
 */
package com.pelridor.xchat_core.room.bean.barrage;

public class BarrageCountInfo {

    private int barrageNum;

    public int getBarrageNum() {
        return barrageNum;
    }

    public void setBarrageNum(int barrageNum) {
        this.barrageNum = barrageNum;
    }

    @Override
    public String toString() {
        return "BarrageCountInfo{" +
                "barrageNum=" + barrageNum +
                '}';
    }

}
