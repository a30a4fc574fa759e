/*
 * Read-only prize record filled by deserialization, with no setters; Serializable so it can travel
 * in an Intent or Bundle.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;

/**
 * A prize of the lucky draw (egg, mining): the gift won and how many.
 */
public class EggGiftInfo implements Serializable {

    private int giftId;
    private String giftName;
    private String picUrl;
    private String vggUrl;
    private int giftNum;
    private int goldPrice;
    private int giftType;
    private long createTime;
    /**
     * Stays true when the data leaves the field out; only data that sets it false hides the prize.
     */
    private boolean isDisplayable = true;

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public int getGiftType() {
        return giftType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isDisplayable() {
        return isDisplayable;
    }
}
