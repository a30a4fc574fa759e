/*
 * Holds one entry of LastWeekInfo's rankVoList: uid, nick, avatar and the two headwear URLs;
 * erbanNo and vipGrade are stored but have no getters here.
 */
package com.pelridor.xchat_core.rank;

public class LastWeekChildInfo {
    private long uid;

    private String nick;

    private String avatar;

    private String headwearUrl;

    private String headwearVggUrl;

    private long erbanNo;

    private int vipGrade;


    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }
}
