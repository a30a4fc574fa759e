/*
 * Mutable record of one invitation entry: uid and passiveUid, nick, avatar, a code, and createTime
 * and registerTime as longs. Each private field has a plain getter and setter with no checks, so
 * nulls and any long values are stored as given. toString renders every field on one line.
 */
package com.pelridor.xchat_core.invitation;

public class InvitationPeopleInfo {
    private String avatar;
    private String code;
    private long createTime;
    private String nick;
    /**
     * passiveUid sits beside uid as a second user id. The two are independent fields, and nothing
     * in this class requires them to differ.
     */
    private long passiveUid;
    private long registerTime;
    private long uid;

    public String getAvatar() {
        return this.avatar;
    }

    public String getCode() {
        return this.code;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getNick() {
        return this.nick;
    }

    public long getPassiveUid() {
        return this.passiveUid;
    }

    public long getRegisterTime() {
        return this.registerTime;
    }

    public long getUid() {
        return this.uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPassiveUid(long passiveUid) {
        this.passiveUid = passiveUid;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Fields appear in the order they are declared. String fields are quoted and a null one prints
     * as 'null', so nick null and uid 5 give "..., nick='null', ..., uid=5}".
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("InvitationPeopleInfo{avatar='");
        stringBuilder.append(this.avatar);
        stringBuilder.append('\'');
        stringBuilder.append(", code='");
        stringBuilder.append(this.code);
        stringBuilder.append('\'');
        stringBuilder.append(", createTime=");
        stringBuilder.append(this.createTime);
        stringBuilder.append(", nick='");
        stringBuilder.append(this.nick);
        stringBuilder.append('\'');
        stringBuilder.append(", passiveUid=");
        stringBuilder.append(this.passiveUid);
        stringBuilder.append(", registerTime=");
        stringBuilder.append(this.registerTime);
        stringBuilder.append(", uid=");
        stringBuilder.append(this.uid);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
