/*
 * Carries the settings for one activity pop-up: an id and a name, whether the window should show,
 * its picture and location strings, a skip type with a target URL, and a version string. The class
 * has no logic. Each getter returns its field unchanged, each setter stores its argument
 * unchanged, and toString prints every field. Because the class is Serializable, renaming or
 * retyping a field changes its serialized form.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

public class ActionDialogInfo implements Serializable {
    public static final int TYPE_NEW_GIFT = 2;

    /**
     * actId : 12
     * actName : 全民K歌活动
     * alertWin : true
     * alertWinPic : image
     * alertWinLoc :
     */

    private int actId;
    private String actName;
    private boolean alertWin;
    private String alertWinPic;
    private String alertWinLoc;
    /**
     * skipType defaults to 0 and skipUrl to null when neither is set. No setter checks or
     * normalizes either value.
     */
    private int skipType;
    private String skipUrl;
    /**
     * The version is kept as a String, so any ordering between versions is left to the code that
     * reads it.
     */
    private String actAlertVersion;

    public String getActAlertVersion() {
        return actAlertVersion;
    }

    public int getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getAlertWinLoc() {
        return alertWinLoc;
    }

    public String getAlertWinPic() {
        return alertWinPic;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    /**
     * The setting defaults to false, so an object that never had setAlertWin called reads as "do
     * not show the window".
     */
    public boolean isAlertWin() {
        return alertWin;
    }

    public void setActAlertVersion(String actAlertVersion) {
        this.actAlertVersion = actAlertVersion;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setAlertWin(boolean alertWin) {
        this.alertWin = alertWin;
    }

    public void setAlertWinLoc(String alertWinLoc) {
        this.alertWinLoc = alertWinLoc;
    }

    public void setAlertWinPic(String alertWinPic) {
        this.alertWinPic = alertWinPic;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    @Override
    public String toString() {
        return "ActionDialogInfo{" +
                "actId=" + actId +
                ", actName='" + actName + '\'' +
                ", alertWin=" + alertWin +
                ", alertWinPic='" + alertWinPic + '\'' +
                ", alertWinLoc='" + alertWinLoc + '\'' +
                ", skipType=" + skipType +
                ", skipUrl='" + skipUrl + '\'' +
                ", actAlertVersion='" + actAlertVersion + '\'' +
                '}';
    }
}
