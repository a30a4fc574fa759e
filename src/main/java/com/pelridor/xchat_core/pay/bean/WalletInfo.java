package com.pelridor.xchat_core.pay.bean;

import java.io.Serializable;

/**
 * The user's purse: gold (coins) and diamonds, the first-charge offer and its product.
 */
public class WalletInfo implements Serializable {

    private long uid;
    private double goldNum;
    private double diamondNum;
    private boolean isFirstCharge;
    private String url;
    private ChargeItemInfo chargeProd;
    private boolean nonPaymentPopUp;

    public long getUid() {
        return uid;
    }

    public double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public boolean isFirstCharge() {
        return isFirstCharge;
    }

    public String getUrl() {
        return url;
    }

    /** True when the server asks for the retention popup on leaving recharge unpaid. */
    public boolean getNonPaymentPopUp() {
        return nonPaymentPopUp;
    }

    public ChargeItemInfo getChargeProd() {
        return chargeProd;
    }
}
