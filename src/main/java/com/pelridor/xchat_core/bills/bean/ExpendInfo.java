/*
 * Holds one spending or charge bill and inherits recordTime from BaseBillInfo. Every field has a
 * getter and none has a setter, so the private fields can only be filled by reflection, as a
 * deserializer does.
 */
package com.pelridor.xchat_core.bills.bean;

/**
 * A spending / charge record: the gold and diamonds moved, the gift and the other party.
 */
public class ExpendInfo extends BaseBillInfo {

    private long uid;
    private String showStr;
    /**
     * The amounts and the rate come as strings and are returned unparsed, so their format is
     * whatever was received.
     */
    private String goldNum;
    private String gold;
    private String diamondNum;
    private String unitGold;
    private String proportion;
    /**
     * 0, the field default, when the record has no gift.
     */
    private int giftNum;
    private String giftName;
    private String giftPic;
    /**
     * False unless the received data set it.
     */
    private boolean isSendByOther;
    private String userNick;
    private String userAvatar;
    private String targetNick;
    private String targetAvatar;

    public long getUid() {
        return uid;
    }

    public String getShowStr() {
        return showStr;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public String getGold() {
        return gold;
    }

    public String getDiamondNum() {
        return diamondNum;
    }

    public String getUnitGold() {
        return unitGold;
    }

    public String getProportion() {
        return proportion;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public boolean isSendByOther() {
        return isSendByOther;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }
}
