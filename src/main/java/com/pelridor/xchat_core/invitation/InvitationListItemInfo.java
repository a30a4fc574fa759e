/*
 * Read-only entry for a ranking list, holding a uid, nick, avatar, erbanNo, rank, goldNum,
 * distancePrevious, and level values with picture strings. It declares only getters, with no
 * constructor or setters, so the shown code never assigns its fields.
 */
package com.pelridor.xchat_core.invitation;

public class InvitationListItemInfo {
    private String avatar;
    private int charmLevel;
    private String charmLevelPic;
    private long distancePrevious;
    private long erbanNo;
    private int experLevel;

    private String experLevelPic;
    private long goldNum;
    private String nick;
    private int rank;
    private long uid;

    public String getAvatar() {
        return this.avatar;
    }

    public String getCharmLevelPic() {
        return this.charmLevelPic;
    }

    public long getDistancePrevious() {
        return this.distancePrevious;
    }

    public long getErbanNo() {
        return this.erbanNo;
    }

    public String getExperLevelPic() {
        return this.experLevelPic;
    }

    public long getGoldNum() {
        return this.goldNum;
    }

    public String getNick() {
        return this.nick;
    }

    public int getRank() {
        return this.rank;
    }

    public long getUid() {
        return this.uid;
    }
}
