/*
 * Plain data holder for one bonus record: a uid and nick, an erbanNo, a rechargeUid, the amount,
 * goldNum and bonusNum values, and date, recordTime and time values. All state lives in private
 * fields reached through getters and setters, and toString joins the fields into one line for
 * debugging.
 */
package com.pelridor.xchat_core.invitation;

public class BonusInfo {
    /**
     * amount, goldNum and bonusNum are kept as strings, not numbers, so any arithmetic needs
     * parsing first, and the text is stored exactly as it was set.
     */
    private String amount;

    private String bonusNum;
    /**
     * date and recordTime are longs while time is a String, so one moment may be carried in two
     * forms; nothing in this class keeps them in step.
     */
    private long date;

    private long erbanNo;

    private String goldNum;
    private String nick;

    private long rechargeUid;
    private long recordTime;
    private String time;
    private long uid;

    public String getAmount() {
        return this.amount;
    }

    public String getBonusNum() {
        return this.bonusNum;
    }

    public long getDate() {
        return this.date;
    }

    public long getErbanNo() {
        return this.erbanNo;
    }

    public String getGoldNum() {
        return this.goldNum;
    }

    public String getNick() {
        return this.nick;
    }

    public long getRechargeUid() {
        return this.rechargeUid;
    }

    public long getRecordTime() {
        return this.recordTime;
    }

    public String getTime() {
        return this.time;
    }

    public long getUid() {
        return this.uid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBonusNum(String bonusNum) {
        this.bonusNum = bonusNum;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRechargeUid(long rechargeUid) {
        this.rechargeUid = rechargeUid;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Builds the text field by field and wraps each string field in single quotes. A null string
     * prints as null, so amount null and uid 7 give "..., uid=7, ..., amount='null', ...". erbanNo
     * is not included.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BonusInfo{, time='");
        stringBuilder.append(this.time);
        stringBuilder.append('\'');
        stringBuilder.append(", date=");
        stringBuilder.append(this.date);
        stringBuilder.append(", recordTime=");
        stringBuilder.append(this.recordTime);
        stringBuilder.append(", uid=");
        stringBuilder.append(this.uid);
        stringBuilder.append(", rechargeUid=");
        stringBuilder.append(this.rechargeUid);
        stringBuilder.append(", amount='");
        stringBuilder.append(this.amount);
        stringBuilder.append('\'');
        stringBuilder.append(", goldNum='");
        stringBuilder.append(this.goldNum);
        stringBuilder.append('\'');
        stringBuilder.append(", bonusNum='");
        stringBuilder.append(this.bonusNum);
        stringBuilder.append('\'');
        stringBuilder.append(", nick='");
        stringBuilder.append(this.nick);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
