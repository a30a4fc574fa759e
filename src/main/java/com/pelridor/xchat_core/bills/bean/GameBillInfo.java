package com.pelridor.xchat_core.bills.bean;

/**
 * A room game record: the item played or won and the gold.
 */
public class GameBillInfo extends BaseBillInfo {

    private String itemName;
    private String itemPic;
    private String gold;

    public String getItemName() {
        return itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public String getGold() {
        return gold;
    }
}
