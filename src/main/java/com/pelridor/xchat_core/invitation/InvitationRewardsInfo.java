/*
 * Holds dayOrNum, giftId, name, picUrl and type, but exposes only picUrl through a getter.
 */
package com.pelridor.xchat_core.invitation;

public class InvitationRewardsInfo {
    private int dayOrNum;
    private int giftId;
    private String name;
    private String picUrl;
    private int type;

    public String getPicUrl() {
        return this.picUrl;
    }
}
