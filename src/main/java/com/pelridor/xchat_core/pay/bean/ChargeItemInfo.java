/*
 * Holds one recharge product offer as a serializable data bean: its cash price, gold exchange
 * rate, bonus gold amounts, channel, text labels and a selected flag. An instance starts from a
 * cash amount given to the constructor, and most other fields are filled through setters. Callers
 * must set the product id, names and bonuses before reading them, or they get null, zero or false
 * defaults. The hot flag is stored as an int and exposed only as a boolean test. There is no logic
 * beyond getters, setters and a descriptive toString.
 */
package com.pelridor.xchat_core.pay.bean;

import java.io.Serializable;

/**
 * <p> 充值支付参数 </p>
 */
public class ChargeItemInfo implements Serializable {

    /**
     * 应用内支付
     */
    public static final int CHANNEL_INAPP = 1;

    /**
     * 兑换比率
     */
    private int changeGoldRate;
    /**
     * 支付渠道
     */
    private int channel;
    /**
     * 充值产品id
     */
    private String chargeProdId;
    /**
     * 首次充值送的金币数
     */
    private int firstGiftGoldNum = 0;
    /**
     * 是否首次充值
     */
    private boolean isFirstRecharge;
    /**
     * 赠送的金币数
     */
    private int giftGoldNum;
    /**
     * 是否热门，1 为热门
     */
    private int hot;
    /**
     * 充值的现金数
     */
    private double money;
    /**
     * 产品描述
     */
    private String prodDesc;
    /**
     * 产品名称
     */
    private String prodName;

    /**
     * No setter is declared for it here; it is read by getProdNameNew and toString.
     */
    private String prodNameNew;

    /**
     * 特殊说明
     */
    private String specialDesc;

    /**
     * 是否选中
     */
    private boolean isSelected;

    /**
     * Stores the int price widened to double; since setMoney takes a double, a fractional price
     * such as 6.5 can only come from the setter. All other fields keep their defaults: null
     * strings, zero numbers and false flags.
     */
    public ChargeItemInfo(int money) {
        this.money = money;
    }

    public int getChangeGoldRate() {
        return changeGoldRate;
    }

    public int getChannel() {
        return channel;
    }

    public String getChargeProdId() {
        return chargeProdId;
    }

    public int getFirstGiftGoldNum() {
        return firstGiftGoldNum;
    }

    public int getGiftGoldNum() {
        return giftGoldNum;
    }

    public double getMoney() {
        return money;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdNameNew() {
        return prodNameNew;
    }

    public String getSpecialDesc() {
        return specialDesc;
    }

    public boolean isFirstRecharge() {
        return isFirstRecharge;
    }

    /**
     * Only the exact value 1 counts as hot: setHot(1) gives true, while 0 (the default) or 2 give
     * false.
     */
    public boolean isHot() {
        return hot == 1;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChangeGoldRate(int changeGoldRate) {
        this.changeGoldRate = changeGoldRate;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChargeProdId(String chargeProdId) {
        this.chargeProdId = chargeProdId;
    }

    public void setFirstGiftGoldNum(int firstGiftGoldNum) {
        this.firstGiftGoldNum = firstGiftGoldNum;
    }

    public void setFirstRecharge(boolean firstRecharge) {
        isFirstRecharge = firstRecharge;
    }

    public void setGiftGoldNum(int giftGoldNum) {
        this.giftGoldNum = giftGoldNum;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Labels the output ChargeBean and lists only some fields; changeGoldRate,
        // firstGiftGoldNum, isFirstRecharge and hot are left out.
        return "ChargeBean{" +
                "chargeProdId='" + chargeProdId + '\'' +
                ", prodName='" + prodName + '\'' +
                ", money=" + money +
                ", giftGoldNum=" + giftGoldNum +
                ", channel=" + channel +
                ", prodDesc='" + prodDesc + '\'' +
                ", isSelected=" + isSelected +
                ", prodNameNew='" + prodNameNew + '\'' +
                ", specialDesc='" + specialDesc + '\'' +
                '}';
    }

}
