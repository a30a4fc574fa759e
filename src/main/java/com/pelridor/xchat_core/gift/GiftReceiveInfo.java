/*
 * Two-way record of a room gift: it is parsed from room messages (BurstGiftAttachment) and from
 * the gift send reply, and the setters let the app build one before showing a gift it sent itself.
 * A single receiver is held in targetUid, targetNick and targetAvatar, several in the targetUids
 * and targetNicks lists; buildTargetNick reads either form. giftInfo carries the full gift record
 * so the display needs no second lookup.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A gift sent in a room: sender, receivers, gift and count, combo state; also the reply of a gift
 * send (the gold spent and the purse count left).
 */
public class GiftReceiveInfo implements Serializable {

    private long uid;
    private String nick;
    private String avatar;
    private String userNo;
    private String headwearUrl;
    private String headwearVggUrl;
    private long targetUid;
    private String targetNick;
    private String targetAvatar;
    /**
     * Start as empty lists, so their getters return non-null unless data or setTargetNicks puts
     * null there.
     */
    private List<Long> targetUids = new ArrayList<>();
    private List<String> targetNicks = new ArrayList<>();
    private int giftId;
    private int giftNum;
    private int personCount;
    private String roomId;
    private long comboId;
    private long comboCount;
    private long comboFrequencyCount;
    private boolean isCpMsg;
    /**
     * Gold spent from the purse, as reported by the send reply; a double because the data may
     * carry a fraction.
     */
    private double useGiftPurseGold;
    private int userGiftPurseNum;
    /**
     * Defaults to true; only data or setDisplayable set it false.
     */
    private boolean displayable = true;
    /**
     * The full gift record for giftId, filled by the data or by setGiftInfo.
     */
    private GiftInfo giftInfo;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public List<Long> getTargetUids() {
        return targetUids;
    }

    public List<String> getTargetNicks() {
        return targetNicks;
    }

    /**
     * May set null; buildTargetNick then falls back to targetNick.
     */
    public void setTargetNicks(List<String> targetNicks) {
        this.targetNicks = targetNicks;
    }

    /**
     * The receivers' nicks: the one receiver, or all of several joined by commas.
     */
    public String buildTargetNick() {
        // Several receivers win over the single one: ["Ann","Bo"] gives "Ann,Bo"; an empty or null
        // list with targetNick "Cy" gives "Cy"; both missing give "".
        if (targetNicks != null && !targetNicks.isEmpty()) {
            return String.join(",", targetNicks);
        }
        return targetNick != null ? targetNick : "";
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    /**
     * Same form as GiftInfo.getGiftInfoId, so gift 42 gives "42" on both and the two can key the
     * same cache.
     */
    public String getGiftInfoId() {
        return String.valueOf(giftId);
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getComboId() {
        return comboId;
    }

    public void setComboId(long comboId) {
        this.comboId = comboId;
    }

    public long getComboCount() {
        return comboCount;
    }

    public void setComboCount(long comboCount) {
        this.comboCount = comboCount;
    }

    public long getComboFrequencyCount() {
        return comboFrequencyCount;
    }

    public void setComboFrequencyCount(long comboFrequencyCount) {
        this.comboFrequencyCount = comboFrequencyCount;
    }

    public boolean isCpMsg() {
        return isCpMsg;
    }

    public double getUseGiftPurseGold() {
        return useGiftPurseGold;
    }

    public void setUseGiftPurseGold(double useGiftPurseGold) {
        this.useGiftPurseGold = useGiftPurseGold;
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

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }
}
