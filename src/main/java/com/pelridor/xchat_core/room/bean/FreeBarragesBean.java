package com.pelridor.xchat_core.room.bean;

/**
 * Wraps a single barrage count that defaults to 0 when unset, with plain accessors and a toString.
 */
public class FreeBarragesBean {


    /**
     * barrageNum : 0
     */

    private int barrageNum;

    public int getBarrageNum() {
        return barrageNum;
    }

    public void setBarrageNum(int barrageNum) {
        this.barrageNum = barrageNum;
    }

    @Override
    public String toString() {
        return "FreeBarragesBean{" +
                "barrageNum=" + barrageNum +
                '}';
    }
}
