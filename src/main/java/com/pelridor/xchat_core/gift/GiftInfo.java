/*
 * Gift record filled from the gift list data, plus setters the app uses to change price, count,
 * type or the displayable flag on its copy. The type checks compare giftType to exactly one
 * constant each, so a gift matches at most one of them, and types other than 3, 6 and 12 match
 * none.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;
import java.util.List;

/**
 * A gift of the gift list: price, pictures and effect, and for package (type 3) and box gifts the
 * count the user holds.
 */
public class GiftInfo implements Serializable {

    /** gift types (giftType) */
    public static final int TYPE_PACKAGE = 3;
    /**
     * A gift of type 6 shows luckyGiftTips while selected; type 12 is the box gift whose held
     * count is kept like a package gift's.
     */
    public static final int TYPE_LUCKY = 6;
    public static final int TYPE_BOX = 12;

    private int giftId;
    private String giftName;
    private String giftCustomName;
    private int giftType;
    private int goldPrice;
    private String giftUrl;
    private List<String> subPicUrls;
    private String vggUrl;
    private String mp4OrVapUrl;
    private boolean hasMp4OrVap;
    private boolean hasEffect;
    private String giftVoiceUrl;
    private int seqNo;
    private int giftNum;
    /**
     * The count the user holds in the purse, meaningful for package and box gifts; updated through
     * the setter after a send.
     */
    private int userGiftPurseNum;
    /**
     * True unless the data or setDisplayable says otherwise.
     */
    private boolean displayable = true;
    private VapReplaceInfo fameGiftInfo;
    /** The subtitle shown while a lucky gift is selected */
    private String luckyGiftTips;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    /**
     * The id of the gift as text, for the keys of the gift voice and combo caches.
     */
    public String getGiftInfoId() {
        return String.valueOf(giftId);
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftCustomName() {
        return giftCustomName;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public List<String> getSubPicUrls() {
        return subPicUrls;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public String getMp4OrVapUrl() {
        return mp4OrVapUrl;
    }

    /**
     * Two getter names over the same field, so either bean-style or "is" access reads the same
     * value.
     */
    public boolean isHasMp4OrVap() {
        return hasMp4OrVap;
    }

    public boolean getHasMp4OrVap() {
        return hasMp4OrVap;
    }

    public boolean isHasEffect() {
        return hasEffect;
    }

    public String getGiftVoiceUrl() {
        return giftVoiceUrl;
    }

    /**
     * A null or empty voice url both mean no voice: "" gives false, "a.mp3" gives true.
     */
    public boolean hasGiftVoice() {
        return giftVoiceUrl != null && !giftVoiceUrl.isEmpty();
    }

    public boolean hasVoice() {
        return hasGiftVoice();
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public boolean isDisplayable() {
        return displayable;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    /**
     * Type 3 gives true here and false for isBoxGift and isLuckyGift.
     */
    public boolean isPackageGift() {
        return giftType == TYPE_PACKAGE;
    }

    public boolean isBoxGift() {
        return giftType == TYPE_BOX;
    }

    public boolean isLuckyGift() {
        return giftType == TYPE_LUCKY;
    }

    public String getLuckyGiftTips() {
        return luckyGiftTips;
    }

    public VapReplaceInfo getFameGiftInfo() {
        return fameGiftInfo;
    }

    public void setFameGiftInfo(VapReplaceInfo fameGiftInfo) {
        this.fameGiftInfo = fameGiftInfo;
    }
}
