/*
 * Gson-mapped data bean holding the state of a match screen: diamond balance, call id, per-call
 * price, online count, whether the current user is already matching, and a free-call count. Two
 * further fields, virtualTotal and waitList, carry no SerializedName annotation. It implements
 * Serializable so it can be passed between Android components.
 */
package com.mivafen.mobile.ui.match.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MatchInfo implements Serializable {

    // 钻石
    @SerializedName("diamond")
    private int diamond;

    /**
     * A long rather than an int, so ids beyond the 32-bit range are held without loss.
     */
    @SerializedName("callId")
    private long callId;

    // 通话单价
    @SerializedName("callPrice")
    private int callPrice;

    // 当前在线人数
    @SerializedName("total")
    private int total;

    // 当前用户是否已加入匹配
    @SerializedName("inMatch")
    private boolean inMatch;

    /**
     * Read straight from the "freeCount" JSON key; nothing in this class checks it against the
     * price or diamond fields.
     */
    @SerializedName("freeCount")
    private int freeCount;

    /**
     * Kept separate from total, which holds the current online count; the class never derives one
     * value from the other.
     */
    private int virtualTotal;

    /**
     * Left null unless the JSON supplies the list or a caller sets it, so readers should check for
     * null before iterating.
     */
    private List<MatchWaitUserInfo> waitList;


    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public int getCallPrice() {
        return callPrice;
    }

    public void setCallPrice(int callPrice) {
        this.callPrice = callPrice;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isInMatch() {
        return inMatch;
    }

    public void setInMatch(boolean inMatch) {
        this.inMatch = inMatch;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public int getVirtualTotal() {
        return virtualTotal;
    }

    public void setVirtualTotal(int virtualTotal) {
        this.virtualTotal = virtualTotal;
    }

    public List<MatchWaitUserInfo> getWaitList() {
        return waitList;
    }

    public void setWaitList(List<MatchWaitUserInfo> waitList) {
        this.waitList = waitList;
    }

}
