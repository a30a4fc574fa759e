/*
 * Serializable data holder for box-claim state, carrying a diamond count, a list of long time
 * values and an unclaimed box count through plain accessors with no checks.
 */
package com.mivafen.mobile.room.avroom.widget.room;

import java.io.Serializable;
import java.util.ArrayList;

//宝箱领取信息
public class BoxInfo implements Serializable{
    private int diamond;//钻石数量
    /**
     * Stays null until setNeedTime is called, and the getter hands back this same list object, not
     * a copy.
     */
    private ArrayList<Long> needTime;
    private int noReceiveBox;//宝箱数量

    public int getDiamond() {
        return diamond;
    }


    public ArrayList<Long> getNeedTime() {
        return needTime;
    }

    public int getNoReceiveBox() {
        return noReceiveBox;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }


    public void setNeedTime(ArrayList<Long> needTime) {
        this.needTime = needTime;
    }

    public void setNoReceiveBox(int noReceiveBox) {
        this.noReceiveBox = noReceiveBox;
    }
}
