/*
 * Pairs a user id with a diamond amount kept as a double and a list of ContributeInfo senders, and
 * turns that amount into a whole-number string.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.room.bean.pk.ContributeInfo;

import java.math.BigDecimal;
import java.util.List;

public class VideoMultiDiamondInfo {

    private long uid;
    private double diamondNum;
    private List<ContributeInfo> senders;

    public double getDiamondNum() {
        return diamondNum;
    }

    public List<ContributeInfo> getSenders() {
        return senders;
    }

    public void setSenders(List<ContributeInfo> senders) {
        this.senders = senders;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    @Override
    public String toString() {
        return "VideoMultiDiamondInfo{" +
                "uid=" + uid +
                ", diamondNum=" + diamondNum +
                ", senders=" + senders +
                '}';
    }

    /**
     * new BigDecimal(double) takes the exact binary value, and ROUND_DOWN truncates toward zero,
     * so 12.99 gives "12" and -3.7 gives "-3". A NaN or infinite amount throws
     * NumberFormatException.
     */
    public String transformDiamondNum() {
        BigDecimal diamond = new BigDecimal(diamondNum).setScale(0, BigDecimal.ROUND_DOWN);
        return diamond + "";
    }
}
