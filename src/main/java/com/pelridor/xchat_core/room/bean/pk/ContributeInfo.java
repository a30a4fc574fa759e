/*
 * Describes one user's contribution in a PK: uid, erbanNo, nickname, avatar, a double score and an
 * MVP flag, all exposed through getters and setters. PkValueInfo and PkResultInfo keep lists of
 * these as the senders for each of the two rooms.
 */
package com.pelridor.xchat_core.room.bean.pk;

public class ContributeInfo {
    private long uid;
    private long erbanNo;
    /**
     * Starts as an empty string rather than null, so getNick returns a non-null value unless
     * setNick is later given null.
     */
    private String nick = "";
    private String avatar;
    private double score;//贡献值
    private boolean mvpFlag;// 是否MVP

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public double getScore() {
        return score;
    }

    public long getUid() {
        return uid;
    }

    public boolean isMvpFlag() {
        return mvpFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setMvpFlag(boolean mvpFlag) {
        this.mvpFlag = mvpFlag;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "ContributeInfo{" +
                "uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", avatar='" + avatar + '\'' +
                ", score=" + score +
                ", mvpFlag=" + mvpFlag +
                '}';
    }
}
