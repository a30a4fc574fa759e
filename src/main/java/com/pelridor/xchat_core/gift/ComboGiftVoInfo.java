/*
 * Holds everything needed to show one combo (连击) gift entry: the sender's identity and headwear
 * images, the gift and its text, the combo counters and start time, and the current animation
 * state. It is a plain mutable bean with no checks. Each setter stores its argument as given, and
 * each getter returns it unchanged. Before any setter runs, the numeric fields read as 0 and every
 * reference field, including the animation state, reads as null.
 */
package com.pelridor.xchat_core.gift;

/**
 * 文件描述：连击礼物信息
 *
 */
public class ComboGiftVoInfo {
    private long uid;
    private long giftId;
    /**
     * A raw long timestamp; the class attaches no unit or clock to it, so the code that writes and
     * reads it must agree on one.
     */
    private long startTime;
    /**
     * This is an int while the two combo counters below are long. No code here links the three
     * values, so keeping them consistent is up to the callers.
     */
    private int currentNum;
    private String nick;
    private String avatar;
    private String headwearUrl;
    private String headwearVggUrl;
    private String content;
    private String giftUrl;
    private String comboId;
    private long comboCount;
    private long comboFrequencyCount;
    /**
     * Starts as null, so getGiftAnim returns null until setGiftAnim is called. Callers that switch
     * on the value must handle that case.
     */
    private GiftAnim giftAnim;

    /**
     * Three animation states in declared order. Nothing in this class enforces the order of
     * transitions; setGiftAnim accepts any state at any time.
     */
    public enum GiftAnim {
        LOADING, DISAPPEARING, DISAPPEARED
    }

    public String getAvatar() {
        return avatar;
    }

    public long getComboCount() {
        return comboCount;
    }

    public long getComboFrequencyCount() {
        return comboFrequencyCount;
    }

    public String getComboId() {
        return comboId;
    }

    public String getContent() {
        return content;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public GiftAnim getGiftAnim() {
        return giftAnim;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }
    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }


    public String getNick() {
        return nick;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComboCount(long comboCount) {
        this.comboCount = comboCount;
    }

    public void setComboFrequencyCount(long comboFrequencyCount) {
        this.comboFrequencyCount = comboFrequencyCount;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setGiftAnim(GiftAnim giftAnim) {
        this.giftAnim = giftAnim;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }
    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null'. The enum
        // prints its constant name, or the bare word null if it is unset.
        return "ComboGiftVoInfo{" + "uid=" + uid + ", giftId=" + giftId + ", startTime=" + startTime + ", currentNum=" + currentNum + ", nick='" + nick + '\'' + ", avatar='" + avatar + '\'' + ", headwearUrl='" + headwearUrl + '\'' + ", headwearVggUrl='" + headwearVggUrl + '\'' + ", content='" + content + '\'' + ", giftUrl='" + giftUrl + '\'' + ", comboId='" + comboId + '\'' + ", comboCount=" + comboCount + ", comboFrequencyCount=" + comboFrequencyCount + ", giftAnim=" + giftAnim + '}';
    }
}
