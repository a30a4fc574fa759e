/*
 * Summarizes one user's lucky bag activity: the user's uid, nick and avatar, bag and grab counts,
 * a total gold figure, and a list of LuckyBagInfo entries. It is a plain holder with no logic, and
 * nothing here ties the counts to the size or contents of records.
 */
package com.pelridor.xchat_core.room.bean.lucky;

import java.util.List;

public class LuckyBagRecordInfo {

    private String avatar;
    private int bagNum;
    private int grabBagNum;
    private String nick;
    /**
     * An int here, while LuckyBagInfo keeps its totalGold as a long.
     */
    private int totalGold;
    private long uid;
    /**
     * Stays null until setRecords is called or a parser fills it, so callers should check before
     * iterating.
     */
    private List<LuckyBagInfo> records;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBagNum() {
        return bagNum;
    }

    public void setBagNum(int bagNum) {
        this.bagNum = bagNum;
    }

    public int getGrabBagNum() {
        return grabBagNum;
    }

    public void setGrabBagNum(int grabBagNum) {
        this.grabBagNum = grabBagNum;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<LuckyBagInfo> getRecords() {
        return records;
    }

    public void setRecords(List<LuckyBagInfo> records) {
        this.records = records;
    }

    /**
     * records is printed through List.toString, which calls LuckyBagInfo.toString for each entry,
     * so the output grows with the list; a null list prints as "null".
     */
    @Override
    public String toString() {
        return "LuckyBagRecordInfo{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", bagNum=" + bagNum +
                ", grabBagNum=" + grabBagNum +
                ", nick='" + nick + '\'' +
                ", totalGold=" + totalGold +
                ", records=" + records +
                '}';
    }
}
