/*
 * Holds one income bill record as Gson reads it from JSON and supplies it to a multi-item list
 * adapter. The numeric type code decides the record kind through the is-predicates. Separately,
 * itemType tells the adapter which layout to use and defaults to the normal one. Amounts arrive in
 * several forms: goldNum as text, money as a long, and diamondNum and diamondNumDeci as
 * BigDecimal.
 */
package com.pelridor.xchat_core.withdraw.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.bills.bean.BaseBillInfo;

import java.math.BigDecimal;

/**
 * @Description: 收入数据实体类
 */

public class IncomeInfo extends BaseBillInfo implements MultiItemEntity {

    /**
     * Type codes map one to one onto the predicates: 1 send to self, 2 send to other, 3 withdraw,
     * 4 bounty. Any other value makes all four return false.
     */
    public boolean isWithdraw() {
        return type == 3;
    }

    //判断是否是赏金获得
    public boolean isBountyTask() {
        return type == 4;
    }

    public boolean isSendToOther() {
        return type == 2;
    }

    public boolean isSendToSelf() {
        return type == 1;
    }

    private String userAvatar;

    private String userNick;

    private String targetAvatar;

    private String targetNick;

    private String goldNum;

    private long date;

    private int expendType;

    private int pageCount;

    private int giftNum;

    private long money;

    /**
     * Read from the JSON key giftPict, which differs from the field name; renaming the field is
     * harmless, but changing the annotation breaks parsing.
     */
    @SerializedName("giftPict")
    private String giftPic;

    /**
     * The annotation binds the capitalised field to the lowercase JSON key giftName, and
     * setGiftName assigns it directly.
     */
    @SerializedName("giftName")
    private String GiftName;

    /**
     * These public boxed ids start at 0, so a newly built instance reads 0 rather than null. Being
     * Long, they can still be assigned null, so callers that unbox them should allow for it.
     */
    @SerializedName("targetId")
    public Long targetId = 0l;
    @SerializedName("initiatorId")
    public Long initiatorId = 0l;

    /**
     * Holds the kind code read by the is-predicates above; setType changes which of them answers
     * true.
     */
    private int type;

    private String proportion;

    private BigDecimal diamondNum;

    /**
     * Public with no accessor and separate from diamondNum; neither the getters nor toString read
     * it.
     */
    public BigDecimal diamondNumDeci;

    private String showStr;

    private String unitGold;

    private int iconResId;
    /**
     * Defaults to ITEM_TYPE_NORMAL, so records that never call setItemType all share the normal
     * layout.
     */
    private int itemType = IncomeInfo.ITEM_TYPE_NORMAL;

    /**
     * These are the two values returned through getItemType; the adapter maps each one to a
     * layout.
     */
    public static final int ITEM_TYPE_NORMAL = 1001;
    public static final int ITEM_TYPE_OTHER = 1002;

    public BigDecimal getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(BigDecimal diamondNum) {
        this.diamondNum = diamondNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getUnitGold() {
        return unitGold;
    }

    public void setUnitGold(String unitGold) {
        this.unitGold = unitGold;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public long getMoney() {
        return money;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String getGiftName() {
        return GiftName;
    }

    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public int getExpendType() {
        return expendType;
    }

    public void setExpendType(int expendType) {
        this.expendType = expendType;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }


    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }



    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * The output is labelled ExpendInfo and lists only some of the fields. It leaves out type,
     * proportion, unitGold, the two ids, diamondNumDeci, iconResId and itemType, so a logged
     * record does not show its kind.
     */
    @Override
    public String toString() {
        return "ExpendInfo{"
                + "userAvatar='" + userAvatar + '\''
                + ", userNick='" + userNick + '\''
                + ", targetAvatar='" + targetAvatar + '\''
                + ", targetNick='" + targetNick + '\''
                + ", goldNum='" + goldNum + '\''
                + ", expendType=" + expendType
                + ", pageCount=" + pageCount
                + ", giftNum=" + giftNum
                + ", money=" + money
                + ", giftPic='" + giftPic + '\''
                + ", GiftName='" + GiftName + '\''
                + ", diamondNum=" + diamondNum
                + ", showStr='" + showStr + '\''
                + ", date=" + date
                + '}';
    }

    /**
     * Required by MultiItemEntity: the adapter calls it for each row to choose the view type, so
     * the value must match a type registered with that adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
