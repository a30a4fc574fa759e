/*
 * A serializable container for a gift list paired with two separately stored version values, one
 * int and one String. The setters keep whatever they are given.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;
import java.util.List;

public class GiftListInfo implements Serializable {

    private int newestGiftVersion;
    /**
     * Independent of the int newestGiftVersion field, because neither setter updates the other
     * field.
     */
    private String giftVersion;
    /**
     * Java serialization of this object also requires every GiftInfo element in the list to be
     * serializable.
     */
    private List<GiftInfo> gift;

    public List<GiftInfo> getGift() {
        return gift;
    }

    public String getGiftVersion() {
        return giftVersion;
    }

    public int getNewestGiftVersion() {
        return newestGiftVersion;
    }

    public void setGift(List<GiftInfo> gift) {
        this.gift = gift;
    }

    public void setGiftVersion(String giftVersion) {
        this.giftVersion = giftVersion;
    }

    public void setNewestGiftVersion(int newestGiftVersion) {
        this.newestGiftVersion = newestGiftVersion;
    }

}
