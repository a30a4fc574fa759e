/*
 * Bundles a couponList of InvitationCardInfo entries with the couponRemain and couponTotal counts,
 * each behind a plain getter and setter. Because the class is Serializable, the list object stored
 * in couponList must itself be serializable for Java serialization to succeed.
 */
package com.pelridor.xchat_core.invitation;

import java.io.Serializable;
import java.util.List;

public class InvitationCardResult implements Serializable {
    private List<InvitationCardInfo> couponList;
    private int couponRemain;
    private int couponTotal;

    public List<InvitationCardInfo> getCouponList() {
        return this.couponList;
    }

    public int getCouponRemain() {
        return this.couponRemain;
    }

    public int getCouponTotal() {
        return this.couponTotal;
    }

    public void setCouponList(List<InvitationCardInfo> couponList) {
        this.couponList = couponList;
    }

    public void setCouponRemain(int couponRemain) {
        this.couponRemain = couponRemain;
    }

    public void setCouponTotal(int couponTotal) {
        this.couponTotal = couponTotal;
    }
}
