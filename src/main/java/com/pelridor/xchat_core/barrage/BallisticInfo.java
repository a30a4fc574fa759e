/*
 * Describes one barrage lane: its vertical position as a top margin, a duration and a boolean
 * state flag, each read and written through plain getters and setters. toString prints all three
 * fields.
 */
package com.pelridor.xchat_core.barrage;

public class BallisticInfo {
    /**
     * 时长
     */
    private long time;

    private boolean state;

    /**
     * 弹道位置
     */
    private int topMargin;

    public long getTime() {
        return time;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public String toString() {
        return "BallisticInfo{" +
                "time=" + time +
                ", state=" + state +
                ", topMargin=" + topMargin +
                '}';
    }
}
